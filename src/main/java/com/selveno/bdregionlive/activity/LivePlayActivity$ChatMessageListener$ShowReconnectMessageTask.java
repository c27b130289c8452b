package com.selveno.bdregionlive.activity;

import com.selveno.bdregionlive.entity.CoversationItem;

/**
 * Shows the "reconnecting" notice after a socket failure.
 */
public class LivePlayActivity$ChatMessageListener$ShowReconnectMessageTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final CoversationItem item;

    public LivePlayActivity$ChatMessageListener$ShowReconnectMessageTask(LivePlayActivity$ChatMessageListener listener, CoversationItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        listener.activity.addComment(item, true);
    }


}
