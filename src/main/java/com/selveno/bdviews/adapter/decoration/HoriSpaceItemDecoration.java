package com.selveno.bdviews.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gap in dp to the right of every item but the last (date strips, card rows).
 */
public class HoriSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int spaceDp;

    public HoriSpaceItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // dp is turned to px on each call: 8dp at density 2.75 is 22 px. The last item gets no
        // right gap, so the strip ends flush.
        int space = Math.round(spaceDp * view.getResources().getDisplayMetrics().density);
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.set(0, 0, last ? 0 : space, 0);
    }
}
