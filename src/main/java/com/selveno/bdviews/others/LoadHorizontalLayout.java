package com.selveno.bdviews.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * "Pull left for more" container of a horizontal list. When the list inside cannot scroll further
 * right, dragging left moves the list and the registered move views (hint text, line) with the
 * finger at half speed. Past the drag width the listener hears onPullReady, and a release there
 * gives onPullFinish; the caller then opens the next page and calls reset().
 */
public class LoadHorizontalLayout extends RelativeLayout {

    public final List<View> moveViews = new ArrayList<>();
    public int dragWidth;
    public OnPullToLeftListener listener;
    public final int touchSlop;
    public float downX, downY, offset;
    public boolean dragging, ready;

    public LoadHorizontalLayout(Context context) {
        this(context, null);
    }

    public LoadHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Default drag width is 50dp in pixels, e.g. 150 px at density 3.
        dragWidth = Math.round(50 * context.getResources().getDisplayMetrics().density);
    }

    /** Adds one more view that follows the drag; each call adds, none replaces. */
    public void setMoveViews(View view) {
        // Null and repeated views are ignored, so no view gets translated twice per move.
        if (view != null && !moveViews.contains(view)) {
            moveViews.add(view);
        }
    }

    /** @param dragWidth drag distance in px at which a release counts */
    public void setDragWidth(int dragWidth) {
        this.dragWidth = dragWidth;
    }

    public void setOnPullToLeftListener(OnPullToLeftListener listener) {
        this.listener = listener;
    }

    /** Slides everything back to rest and clears the ready state. */
    public void reset() {
        dragging = false;
        ready = false;
        offset = 0;
        // movingViews includes the list itself, so it slides back together with the move views.
        for (View v : movingViews()) {
            v.animate().translationX(0).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture from the children only for a leftward, mostly horizontal move past the
        // touch slop while the list is at its right end. Taps and the list's own scrolling pass
        // through.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!dragging && dx < -touchSlop && Math.abs(dx) > Math.abs(dy) && !contentCanScrollRight()) {
                    startDrag();
                    return true;
                }
                break;
            default:
                break;
        }
        // Once dragging, the rest of the gesture stays with this layout.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture from its start, so later moves reach this method even when no
                // child took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging) {
                    if (dx < -touchSlop && !contentCanScrollRight()) {
                        startDrag();
                    } else {
                        // Below the slop, or while the list can still scroll, the move is consumed
                        // but nothing moves.
                        return true;
                    }
                }
                // Half the finger distance and never positive. Dragging 120 px left gives -60, and
                // moving back right past the start gives 0.
                offset = Math.min(0, dx / 2f);
                for (View v : movingViews()) {
                    v.setTranslationX(offset);
                }
                // Ready at an offset of -dragWidth, which is a finger travel of twice the drag
                // width (100dp by default).
                boolean nowReady = -offset >= dragWidth;
                // The listener hears only changes of state, not every move.
                if (nowReady != ready) {
                    ready = nowReady;
                    if (listener != null) {
                        if (ready) {
                            listener.onPullReady();
                        } else {
                            listener.onPullNormal();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel never finishes, even past the drag width.
                    if (ready && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        // Stays pulled until the caller calls reset().
                        if (listener != null) {
                            listener.onPullFinish();
                        }
                    } else {
                        reset();
                        if (listener != null) {
                            listener.onPullNormal();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public final void startDrag() {
        dragging = true;
        ready = false;
        if (getParent() != null) {
            // Keeps parents from taking the gesture back while the drag runs.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
            listener.onPullStart();
        }
    }

    /** The list: the first child that is not a move view. */
    public final View content() {
        // Child order decides which view is the list. A move view that is not registered and comes
        // first is taken as the list.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!moveViews.contains(child)) {
                return child;
            }
        }
        // With no list, contentCanScrollRight is false, so a pull can start at once.
        return null;
    }

    public final boolean contentCanScrollRight() {
        View c = content();
        return c != null && c.canScrollHorizontally(1);
    }

    public final List<View> movingViews() {
        // A fresh list on each call. The list is added last unless it is also a move view.
        List<View> views = new ArrayList<>(moveViews);
        View c = content();
        if (c != null && !views.contains(c)) {
            views.add(c);
        }
        return views;
    }

    public interface OnPullToLeftListener {
        /** The drag is under the drag width (again). */
        void onPullNormal();

        /** The drag passed the drag width: a release now counts. */
        void onPullReady();

        /** A drag began. */
        void onPullStart();

        /** Released past the drag width. */
        void onPullFinish();
    }
}
