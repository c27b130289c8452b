package com.selveno.bdviews.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * Vertical scroll container of the element pages that reports every scroll change to one
 * listener (the pages use it to pause their auto-playing parts while the user scrolls).
 */
public class NestedScrollLayout extends NestedScrollView {

    /**
     * Only one listener is held: setting another replaces it, and null stops the reports.
     */
    public OnScrollChangeListener listener;

    public NestedScrollLayout(Context context) {
        super(context);
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Fires for every change, including fling frames and scrollTo calls, so the listener has to
     * stay cheap.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the listener sees the view already at the new offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
