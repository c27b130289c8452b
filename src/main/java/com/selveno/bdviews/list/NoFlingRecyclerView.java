/*
 * Makes a RecyclerView stop when the finger lifts, with no fling momentum, and tracks whether it
 * is scrolling. Every constructor installs a fling listener that consumes each fling and a scroll
 * listener that keeps the scrolling flag. onTouchEvent reads that flag on release. It stops any
 * scroll still moving, and it calls performClick only when the list was still.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoFlingRecyclerView extends RecyclerView {
    public NoFlingRecyclerView(Context context) {
        super(context);
        // Each constructor calls setupListeners, so any new constructor has to call it too.
        setupListeners();
    }

    public static void setScrolling(NoFlingRecyclerView view, boolean scrolling) {
        view.scrolling = scrolling;
    }

    private void setupListeners() {

        // Returning true reports each fling as handled, so RecyclerView starts no fling animation.
        setOnFlingListener(new OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return true;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle the flag is cleared so the next touch up is treated as a tap; any other
                // state, dragging or settling, marks the view as scrolling.
                if (newState == SCROLL_STATE_IDLE) {
                    stopScroll();
                    setScrolling(NoFlingRecyclerView.this, false);
                } else {
                    setScrolling(NoFlingRecyclerView.this, true);
                }
            }
        });
    }

    public boolean scrolling = false;

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Reports that no fling happened to callers that invoke fling directly.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stops motion that is still running when the finger lifts or the gesture is cancelled.
        if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && scrolling) {
            stopScroll();
        }
        // A release with no scroll in progress counts as a click; the event still goes on to
        // RecyclerView below.
        if (ev.getAction() == MotionEvent.ACTION_UP && !scrolling) {
            performClick();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public NoFlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public NoFlingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }
}
