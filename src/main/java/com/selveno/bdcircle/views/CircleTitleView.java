package com.selveno.bdcircle.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdcircle.R;

import display.DisplayUtils;
import statusbar.StatusBarUtil;

/**
 * Title bar of the circle main page, which draws behind a transparent status bar: a status part
 * (a space as high as the status bar) above the title. A host that already keeps its pages below
 * the status bar hides the status part.
 */
public class CircleTitleView extends LinearLayout {
    public View statusView;
    public TextView titleView;

    public CircleTitleView(Context context) {
        this(context, null);
    }

    public CircleTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the status part sits above the title.
        setOrientation(VERTICAL);
        // Inflated into this view itself, so both ids are found here.
        inflate(context, R.layout.bdcircle_view_circle_title, this);
        statusView = findViewById(R.id.circle_title_status);
        titleView = findViewById(R.id.circle_title_text);
    }

    /** Back to the start: no title, the status part shown at the status bar's height. */
    public void reset() {
        titleView.setText(null);
        statusView.setVisibility(VISIBLE);
        // The height is set in code because the status bar's height depends on the device.
        // requestLayout is needed because changing the layout params alone does not measure again.
        statusView.getLayoutParams().height = DisplayUtils.getStatusBarHeight(getContext());
        statusView.requestLayout();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * GONE moves the title up to the top. Only reset shows the status part again.
     */
    public void hideStatus() {
        statusView.setVisibility(GONE);
    }

    /**
     * The page shows again: the status bar goes back to this page's style (transparent, dark
     * icons), which another page may have changed meanwhile.
     */
    public void refresh() {
        // Acts only when hosted directly by an activity; any other context changes nothing.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            StatusBarUtil.setStatusBarColor(activity, com.selveno.bdviews.R.color.trans_0);
            StatusBarUtil.setDarkText(activity);
        }
    }
}
