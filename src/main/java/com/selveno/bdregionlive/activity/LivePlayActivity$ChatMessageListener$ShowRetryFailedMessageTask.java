package com.selveno.bdregionlive.activity;

import com.selveno.bdregionlive.entity.CoversationItem;

/**
 * Shows the "tap to retry" item, type -1, after repeated connection failures.
 */
public class LivePlayActivity$ChatMessageListener$ShowRetryFailedMessageTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final CoversationItem item;

    public LivePlayActivity$ChatMessageListener$ShowRetryFailedMessageTask(LivePlayActivity$ChatMessageListener listener, CoversationItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        listener.activity.addComment(item, true);
    }

}
