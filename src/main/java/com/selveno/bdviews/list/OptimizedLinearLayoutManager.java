/*
 * A LinearLayoutManager whose measuring height limit is tied to the screen instead of to the
 * parent. An EXACTLY height spec is passed on untouched. Any other mode, including UNSPECIFIED, is
 * replaced with an AT_MOST bound of twice the display height, read from the stored Context on each
 * measure.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OptimizedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Kept so onMeasure can read display metrics; both constructors set it.
     */
    public final Context context;

    public OptimizedLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // A fixed height from the parent is honoured as is, and the method returns so the capped
        // spec below is never built.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Unless it is exact, the parent's height spec is ignored; e.g. a 1920 px screen gives an
        // AT_MOST bound of 3840 px.
        super.onMeasure(recycler, state, widthSpec, View.MeasureSpec.makeMeasureSpec(
                context.getResources().getDisplayMetrics().heightPixels * 2,
                View.MeasureSpec.AT_MOST));
    }

    /**
     * The XML inflation constructor, which reads orientation and other settings from the
     * attributes.
     */
    public OptimizedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }
}
