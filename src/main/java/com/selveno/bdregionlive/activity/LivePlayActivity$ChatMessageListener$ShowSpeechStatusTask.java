package com.selveno.bdregionlive.activity;

import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.entity.CoversationItem;

/**
 * Builds a system line, type 1, for a room-wide mute change. Speech 0 means the room is muted, and
 * any other value means unmuted.
 */
public class LivePlayActivity$ChatMessageListener$ShowSpeechStatusTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final LiveItem liveItem;

    public LivePlayActivity$ChatMessageListener$ShowSpeechStatusTask(LivePlayActivity$ChatMessageListener listener, LiveItem liveItem) {
        this.listener = listener;
        this.liveItem = liveItem;
    }

    @Override
    public void run() {
        CoversationItem coversationitem = new CoversationItem();
        coversationitem.setType(Integer.valueOf(1));
        // Unboxing throws when speech is missing from the payload.
        int i = liveItem.getSpeech().intValue();
        if (i == 0) {
            coversationitem.setContent("直播间禁言中");
        } else {
            coversationitem.setContent("禁言已解除");
        }
        // Fixed ids let addComment tell these system lines apart from user messages.
        coversationitem.setId("000");
        coversationitem.setCreateTime(System.currentTimeMillis());
        listener.activity.addComment(coversationitem, true);
    }

}
