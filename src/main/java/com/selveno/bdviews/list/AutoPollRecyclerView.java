/*
 * Scrolls a RecyclerView on its own by reposting one Runnable on the view's message queue.
 * startPolling records the step size, raises the polling and resumable flags and posts the task.
 * Each run scrolls and reposts itself while both flags hold. A touch down stops the loop, and
 * lifting or cancelling the touch restarts it at the last step.
 */
package com.selveno.bdviews.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自动轮播的recycler，每10ms滚动一次
 */
public class AutoPollRecyclerView extends RecyclerView{
    /**
     * Holds the view only weakly, so a pending task does not keep a detached view alive; run()
     * ends quietly once the view is collected.
     */
    public static class PollTask implements Runnable{
        //防止内存泄漏
        public final WeakReference viewRef;
        public PollTask(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference(view);
        }

        /**
         * Pixels per tick; startPolling copies pollStep here before posting.
         */
        public int step = 1;

        public void setStep(int step) {
            this.step = step;
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = (AutoPollRecyclerView) viewRef.get();
            // All three checks must pass to keep the loop going; clearing polling in stopPolling
            // is enough to end it at the next tick.
            if (recyclerView != null && isPolling(recyclerView) && isResumable(recyclerView)) {

                // Scrolls step px across and step px down on each tick, then posts itself again after
                // 10 ms.
                recyclerView.scrollBy(step, step);
                // Reposts the view's own poller, which is the same instance as this task, so at
                // most one chain runs per view.
                recyclerView.postDelayed(getPoller(recyclerView), 10);
            }
        }
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final PollTask poller = new PollTask(AutoPollRecyclerView.this);
    public int pollStep = 1;
    /**
     * Set by startPolling and never cleared by stopPolling, so a paused loop restarts on touch
     * release.
     */
    public boolean resumable;
    public boolean polling;

    public void resume() {
        startPolling(pollStep);
    }

    /**
     * 开始轮播
     *
     * @param pollStep 一次行走多少px
     */
    public void startPolling(int pollStep) {
        // Removing the pending callback first stops a second chain from starting beside the old
        // one when startPolling is called twice.
        if (polling) {
            stopPolling();
        }
        this.pollStep = pollStep;
        this.poller.setStep(pollStep);
        this.resumable = true;
        polling = true;
        postDelayed(poller, 10);
    }

    /**
     * Dropping the flag also stops a task that is already running, since it checks polling before
     * reposting.
     */
    public void stopPolling() {
        polling = false;
        removeCallbacks(poller);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // A finger on the list pauses the loop so it does not fight the user's drag.
            case MotionEvent.ACTION_DOWN:
                if (isPolling(this)) {
                    stopPolling();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Resumes with the stored pollStep; for example, after startPolling(3), a touch up
                // starts scrolling 3 px per tick again.
                if (this.resumable) {
                    resume();
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    public static boolean isPolling(AutoPollRecyclerView res) {
        return res.polling;
    }

    public static PollTask getPoller(AutoPollRecyclerView res) {
        return res.poller;
    }

    public static boolean isResumable(AutoPollRecyclerView res) {
        return res.resumable;
    }
}
