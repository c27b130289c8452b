/*
 * A StaggeredGridLayoutManager that caps the height it measures against at twice the screen
 * height, unless the parent fixes the height exactly. Unlike the linear and grid versions, its
 * second constructor takes span count and orientation directly. That constructor gets no Context
 * from its super call, so it stores the one it is given for reading display metrics.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class OptimizedStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Needed because the superclass is not given a Context in the span-count constructor, and
     * onMeasure reads the screen height from it.
     */
    public final Context context;

    public OptimizedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // A height the parent fixes (EXACTLY) is kept; any other becomes AT_MOST two screens, e.g.
        // 2400 px on a 1200 px screen.
        super.onMeasure(recycler, state, widthSpec, View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY
                ? heightSpec : View.MeasureSpec.makeMeasureSpec(
                context.getResources().getDisplayMetrics().heightPixels * 2,
                View.MeasureSpec.AT_MOST));
    }

    /**
     * Both constructors store the Context; omitting it here would leave onMeasure with a null
     * field.
     */
    public OptimizedStaggeredGridLayoutManager(Context context, int spanCount, int orientation) {
        super(spanCount, orientation);
        this.context = context;
    }
}
