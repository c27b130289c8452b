package com.selveno.bdregionlive.activity;

import com.selveno.bdregionlive.entity.CoversationItem;

/**
 * Shows an ordinary chat message that belongs to this live room.
 */
public class LivePlayActivity$ChatMessageListener$ShowMessageTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final CoversationItem item;

    public LivePlayActivity$ChatMessageListener$ShowMessageTask(LivePlayActivity$ChatMessageListener listener, CoversationItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        listener.activity.addComment(item, true);
    }


}
