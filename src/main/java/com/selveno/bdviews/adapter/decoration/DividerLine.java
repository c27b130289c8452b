package com.selveno.bdviews.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdviews.R;

/**
 * Hairline between the rows of a vertical list, inset from the left and right edges. The argument
 * reading is taken from the callers (CityFragment passes a pixel size, AlbumFragment
 * (0, 5, 0.5f, gray_f6)): insets in px, line height in dp, colour as a resource.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    public final int marginLeft, marginRight, height;
    public final Paint paint = new Paint();

    /**
     * @param marginPx inset on both sides, in px; the line is 0.5dp of gray_f6
     */
    public DividerLine(Context context, int marginPx) {
        this(context, marginPx, marginPx, 0.5f, R.color.gray_f6);
    }

    public DividerLine(Context context, int marginLeftPx, int marginRightPx, float heightDp, @ColorRes int colorRes) {
        this.marginLeft = marginLeftPx;
        this.marginRight = marginRightPx;
        // At least 1 px so thin lines survive rounding: 0.5dp at density 1.5 is 0.75, rounded to
        // 1; at density 3 it is 1.5, rounded to 2.
        this.height = Math.max(1, Math.round(heightDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Space is reserved under every row but the last, matching the rows onDraw skips.
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The line spans the list's inner width minus both insets.
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Follows the row's bottom margin and translation so lines move with animating rows.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
