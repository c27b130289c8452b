/*
 * Adds a fixed gap of bottomSpace under every RecyclerView item and no space on its other sides.
 */
package com.selveno.bdlive.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VertSpaceDecoration extends RecyclerView.ItemDecoration {
    public int bottomSpace;
    public VertSpaceDecoration(int bottomSpace){
        this.bottomSpace=bottomSpace;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left=0;
        outRect.right=0;
        // Item offsets are in pixels, so a dp value has to be converted before it is passed to the
        // constructor.
        outRect.bottom=bottomSpace;
        outRect.top=0;
    }

}
