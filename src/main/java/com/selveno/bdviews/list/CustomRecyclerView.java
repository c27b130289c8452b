/*
 * Scales the horizontal fling velocity by a settable factor before RecyclerView handles it, and
 * leaves the vertical velocity unchanged.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    /**
     * Defaults to 0.0, so until setflingScale is called every horizontal fling starts with zero
     * velocity.
     */
    public double flingScale;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment narrows back to int, truncating toward zero; for example, 333
        // times 0.5 gives 166.
        velocityX *= flingScale;
        return super.fling(velocityX, velocityY);
    }

    public void setflingScale(double flingScale) {
        this.flingScale = flingScale;
    }

    public CustomRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
