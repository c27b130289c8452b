package com.selveno.bdregionlive.activity;

import com.selveno.bdregionlive.entity.CoversationItem;

/**
 * Appends a status line to the comment list on the UI thread. Used for the "closing" notice.
 */
public class LivePlayActivity$ChatMessageListener$ShowConversationTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final CoversationItem item;

    public LivePlayActivity$ChatMessageListener$ShowConversationTask(LivePlayActivity$ChatMessageListener listener, CoversationItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        LivePlayActivity.appendCommentFor(listener.activity, item);
    }


}
