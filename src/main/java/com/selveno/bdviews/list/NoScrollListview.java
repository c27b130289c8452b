/*
 * Makes a RecyclerView report a height large enough for its content, replacing the parent's height
 * limit with a very large AT_MOST bound. The outer container then scrolls, and overscroll effects
 * are switched off in every constructor.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoScrollListview extends RecyclerView {

    public NoScrollListview(@NonNull Context context) {
        super(context);
        // Stops the edge glow, since the list's own scrolling is not the one in use.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST Integer.MAX_VALUE >> 2, which is
        // 536870911 and the largest value that fits a MeasureSpec's size bits; the width spec
        // passes through unchanged.
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public NoScrollListview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
