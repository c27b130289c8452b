/*
 * A VideoView whose key and prepared-listener overrides only call the parent. Its single change is
 * in measuring, where the width is 100 pixels more than the measure spec's size.
 */
package com.selveno.bdelements.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {


    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 gives the spec size for exact and at-most specs and 0 for
        // unspecified ones; the video's own size is not consulted.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec)+100, getDefaultSize(0, heightMeasureSpec));
    }
}
