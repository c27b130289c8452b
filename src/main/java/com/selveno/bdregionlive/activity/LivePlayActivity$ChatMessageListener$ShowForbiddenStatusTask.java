package com.selveno.bdregionlive.activity;

import com.selveno.bdregionlive.entity.CoversationItem;
import com.selveno.bdregionlive.entity.SingleForbiddenItem;

/**
 * Reports a mute change for a single user. The user concerned sees a type 1 system line with id
 * "001". Everyone else, which in practice is the owner given the filter in onText, sees a type 0
 * line carrying that user's name with id "002".
 */
public class LivePlayActivity$ChatMessageListener$ShowForbiddenStatusTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final SingleForbiddenItem forbiddenItem;

    public LivePlayActivity$ChatMessageListener$ShowForbiddenStatusTask(LivePlayActivity$ChatMessageListener listener, SingleForbiddenItem forbiddenItem) {
        this.listener = listener;
        this.forbiddenItem = forbiddenItem;
    }

    @Override
    public void run() {
        CoversationItem coversationitem = new CoversationItem();
        coversationitem.setUserId(forbiddenItem.getUserId());
        coversationitem.setUserName(forbiddenItem.getUserName());
        // A null userId in the payload would throw here.
        if (forbiddenItem.getUserId().equals(LivePlayActivity.getUserId3(listener.activity))) {
            coversationitem.setType(Integer.valueOf(1));
            // Status 0 means muted, and any other value means unmuted.
            int i = forbiddenItem.getStatus().intValue();
            if (i == 0) {
                coversationitem.setContent("您已被禁言");
            } else {
                coversationitem.setContent("您的禁言已解除");
            }
            coversationitem.setId("001");
        } else {
            coversationitem.setType(Integer.valueOf(0));
            int j = forbiddenItem.getStatus().intValue();
            if (j == 0) {
                coversationitem.setContent("已被禁言");
            } else {
                coversationitem.setContent("已解除禁言");
            }
            coversationitem.setId("002");
        }
        coversationitem.setCreateTime(System.currentTimeMillis());
        listener.activity.addComment(coversationitem, true);
    }


}
