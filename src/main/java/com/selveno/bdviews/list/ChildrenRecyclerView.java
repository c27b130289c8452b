/*
 * Keeps a nested RecyclerView's drags from being taken by its scrolling parent until the list
 * reaches an edge. The first touch blocks parent interception. Each move compares horizontal and
 * vertical travel, and then lets the parent block again or release based on whether this list can
 * still scroll along that axis. Lifting or cancelling the gesture always releases it.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ChildrenRecyclerView extends RecyclerView {

    public ChildrenRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * The gesture's start point, saved on down and compared with every move.
     */
    public int downX;
    public int downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Without this the parent could intercept the first move before this list decides.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int abs = Math.abs((int) ev.getX() - downX);
                int absY = Math.abs((int) ev.getY() - downY);
                // Direction is start minus current, so a finger moving up gives a positive value.
                // Example: down at y=300, now y=200, x unchanged gives 100 vertical travel and
                // canScrollVertically(100), which is true until the list shows its last item,
                // after which the parent may intercept.
                if (abs > absY) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - (int) ev.getX()));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - (int) ev.getY()));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Release on cancel as well as up, or the parent would stay blocked after an
                // interrupted gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public ChildrenRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildrenRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
