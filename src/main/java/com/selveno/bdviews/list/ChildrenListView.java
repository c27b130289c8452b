/*
 * Lets a ListView scroll inside a scrolling parent without the parent stealing the gesture. On
 * ACTION_DOWN the parent is told not to intercept. On each move, the dominant axis is picked and
 * the parent may take over only once the list cannot scroll further that way. Up or cancel hands
 * control back.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ChildrenListView extends ListView {
    public ChildrenListView(Context context) {
        super(context);
    }

    /**
     * Where the gesture began, in the view's own coordinates, and read on every later move.
     */
    public int downX;
    public int downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Claims the whole gesture up front; the move branch may hand it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int abs = Math.abs((int) ev.getX() - downX);
                int absY = Math.abs((int) ev.getY() - downY);
                // Ties go to the vertical branch. Example: down at (100, 50), now (60, 55) gives
                // 40 against 5, so horizontal; direction 100 - 60 = 40 is positive, so the parent
                // is kept out only while the list can still scroll toward its end.
                if (abs > absY) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - (int) ev.getX()));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - (int) ev.getY()));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Both end actions release the parent so the next gesture starts without the
                // block.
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

    public ChildrenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildrenListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
