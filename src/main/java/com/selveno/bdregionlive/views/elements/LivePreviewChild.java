/*
 * Fills one preview row from a PreLiveItem: the item title, the anchor's region name, and the
 * start time with a status label that depends on whether the start is still ahead.
 */
package com.selveno.bdregionlive.views.elements;

import utils.DurationFormatter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;

public class LivePreviewChild extends RelativeLayout {
    public TextView title;
    public TextView describe;
    public TextView time;
    public TextView status;

    public LivePreviewChild(Context context) {
        super(context);
        init(context);
    }

    public LivePreviewChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivePreviewChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_live_preview_child, this, true);
        title = (TextView) findViewById(R.id.preview_title);
        describe = (TextView) findViewById(R.id.preview_describe);
        status = (TextView) findViewById(R.id.preview_status);
        time = (TextView) findViewById(R.id.preview_time);
    }

    public void setData(PreLiveItem data) {
        describe.setText(data.getTitle());
        // With no anchor, the title line is left empty rather than failing.
        String regionName = data.getAnchor() == null ? "" : data.getAnchor().getRegionName();
        title.setText(regionName);

        long now = System.currentTimeMillis();
        Long start = data.getStartTime();
        // Only a start strictly after the current time counts as upcoming; a start equal to now
        // falls into the finished branch. The selected flag lets the layout style the two states
        // differently.
        if (start > now) {
            status.setText("开播时间");
            status.setSelected(true);
        } else {
            status.setText("已完播");
            status.setSelected(false);
        }
        // The formatted start time is shown in both branches.
        time.setText(DurationFormatter.formatDateTime(start));
    }
}
