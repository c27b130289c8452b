/*
 * Inline speed picker: a LinearLayout that inflates six speed labels. On a tap it reports the
 * chosen rate and its display text to a SpeedSelectListener, then hides itself. Each constructor
 * runs init, which must inflate before looking up the labels so findViewById can find them.
 */
package com.selveno.bdplayer.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selveno.bdplayer.R;

/**
 * 选择倍速播放
 */
public class SpeedDialog extends LinearLayout implements View.OnClickListener {

    public TextView speed05View;
    public TextView speed075View;
    public TextView speed1View;
    public TextView speed125View;
    public TextView speed15View;
    public TextView speed2View;

    /**
     * Optional; when null, taps still hide the view but no speed is reported.
     */
    public SpeedSelectListener selectListener;

    public SpeedDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SpeedDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeedDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Inflates dialog_speed with this view as the parent, attaching the labels as its
        // children.
        inflate(context, R.layout.dialog_speed, this);
        speed05View = findViewById(R.id.speed0_5);
        speed075View = findViewById(R.id.speed0_75);
        speed1View = findViewById(R.id.speed1);
        speed125View = findViewById(R.id.speed1_25);
        speed15View = findViewById(R.id.speed1_5);
        speed2View = findViewById(R.id.speed2);

        // 设置点击事件
        speed05View.setOnClickListener(this);
        speed075View.setOnClickListener(this);
        speed1View.setOnClickListener(this);
        speed125View.setOnClickListener(this);
        speed15View.setOnClickListener(this);
        speed2View.setOnClickListener(this);
    }

    /**
     * Forwards the rate and label unchanged; a missing listener makes this a no-op.
     */
    public final void notifySpeedSelected(float speedTYpe, String speedText) {
        if (selectListener != null) {
            selectListener.onSpeedSelected(speedTYpe, speedText);
        }
    }

    /**
     * Matches the tapped view by identity against the six labels registered in init. The listener
     * is notified before the view is hidden.
     */
    @Override
    public void onClick(View view) {
        if (view == speed05View) {
            notifySpeedSelected(0.5f,"0.5x");
        } else if (view == speed075View) {
            notifySpeedSelected(0.75f,"0.75x");
        } else if (view == speed1View) {
            // Normal speed reports 1.0 with the generic speed label rather than a 1.0x label.
            notifySpeedSelected(1.0f,"倍速");
        } else if (view == speed125View) {
            notifySpeedSelected(1.25f,"1.25x");
        } else if (view == speed15View) {
            notifySpeedSelected(1.5f,"1.5x");
        } else if (view == speed2View) {
            notifySpeedSelected(2.0f,"2.0x");
        }
        // 隐藏弹窗
        setVisibility(GONE);
    }

    public void setSelectListener(SpeedSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 定义接口监听
     */
    public interface SpeedSelectListener {
        /**
         * speedType is the playback rate multiplier, and speedText is the label to display for it.
         */
        void onSpeedSelected(float speedType, String speedText);
    }
}
