/*
 * A GridLayoutManager created from XML attributes that keeps its Context so it can read the screen
 * height each time it measures.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caps measured height at twice the screen height, unless the parent gives an exact height spec.
 */
public class OptimizedGridLayoutManager extends GridLayoutManager {
    /**
     * Used only in onMeasure to get the current display height.
     */
    public final Context context;

    public OptimizedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Example: the parent passes AT_MOST 10000 on a 1080 px tall screen, and the grid receives
        // AT_MOST 2160; the width spec is never changed.
        super.onMeasure(recycler, state, widthSpec,
                View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY ? heightSpec
                        : View.MeasureSpec.makeMeasureSpec(
                context.getResources().getDisplayMetrics().heightPixels * 2,
                View.MeasureSpec.AT_MOST));
    }
}
