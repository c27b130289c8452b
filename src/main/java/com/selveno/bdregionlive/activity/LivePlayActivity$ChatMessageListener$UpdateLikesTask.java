package com.selveno.bdregionlive.activity;

import util.ClipboardHelper;

import com.selveno.bdregion.entity.AnchorLive;

/**
 * Stores the like count from the push, then shows it formatted with a "likes this session" suffix.
 */
public class LivePlayActivity$ChatMessageListener$UpdateLikesTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final AnchorLive live;

    public LivePlayActivity$ChatMessageListener$UpdateLikesTask(LivePlayActivity$ChatMessageListener listener, AnchorLive live) {
        this.listener = listener;
        this.live = live;
    }

    @Override
    public void run() {
        // The view is filled from the stored value rather than the payload, so it shows exactly
        // what the activity holds.
        LivePlayActivity.setLikeNum(listener.activity, live.getLikeNum());
        LivePlayActivity.getLikeCountView(listener.activity).setText((new StringBuilder()).append(ClipboardHelper.formatCount(LivePlayActivity.getLikeNum2(listener.activity))).append("本场点赞").toString());
    }

}
