package com.selveno.bdviews.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between the items of a list, in dp: below each item of a vertical list, right of each item
 * of a horizontal one, and between the columns and rows of a grid. The last item gets no gap.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int spaceDp;

    public SpaceItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = Math.round(spaceDp * view.getResources().getDisplayMetrics().density);
        // May be NO_POSITION (-1) for a removed view, which never equals count - 1, so such a view
        // still gets a gap.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // An item is in the last column when its span reaches the span count, so a full-width
            // item counts as last column too.
            boolean lastColumn = lp.getSpanIndex() + lp.getSpanSize() >= spanCount;
            // Grid items always get a bottom gap, the last row included; only the right gap
            // depends on the column.
            outRect.set(0, 0, lastColumn ? 0 : space, space);
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, position == count - 1 ? 0 : space, 0);
        } else {
            outRect.set(0, 0, 0, position == count - 1 ? 0 : space);
        }
    }
}
