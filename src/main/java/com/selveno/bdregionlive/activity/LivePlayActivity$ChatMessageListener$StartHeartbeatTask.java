package com.selveno.bdregionlive.activity;

import com.selveno.bdregionlive.entity.CoversationItem;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs on the UI thread once the socket opens. It starts the 30 second refresh schedule, then
 * shows the connection tip.
 */
public class LivePlayActivity$ChatMessageListener$StartHeartbeatTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final CoversationItem item;

    public LivePlayActivity$ChatMessageListener$StartHeartbeatTask(LivePlayActivity$ChatMessageListener listener, CoversationItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        // The pool is created only once and then reused across reconnects. Each open schedules a
        // new refresh task, and the future stored before it is overwritten.
        if (LivePlayActivity.getScheduler(listener.activity) == null) {
            LivePlayActivity.setScheduler(listener.activity, Executors.newScheduledThreadPool(2));
        }
        LivePlayActivity.setRefreshFuture(
                listener.activity,
                LivePlayActivity.getScheduler(listener.activity)
                        .scheduleAtFixedRate(
                                LivePlayActivity.getRefreshTask(listener.activity),
                                30,
                                30,
                                TimeUnit.SECONDS));
        LivePlayActivity.appendCommentFor(listener.activity, item);
    }


}
