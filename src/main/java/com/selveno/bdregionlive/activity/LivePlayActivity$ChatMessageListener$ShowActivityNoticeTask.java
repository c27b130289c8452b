package com.selveno.bdregionlive.activity;

import com.selveno.bdregionlive.entity.CoversationItem;

/**
 * Notices are prepended rather than appended, so they sit at the head of the list instead of
 * following the chat flow.
 */
public class LivePlayActivity$ChatMessageListener$ShowActivityNoticeTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final CoversationItem item;

    public LivePlayActivity$ChatMessageListener$ShowActivityNoticeTask(LivePlayActivity$ChatMessageListener listener, CoversationItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        LivePlayActivity.prependCommentFor(listener.activity, item);
    }

}
