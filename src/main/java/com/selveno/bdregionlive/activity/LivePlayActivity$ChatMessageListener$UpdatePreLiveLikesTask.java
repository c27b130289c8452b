package com.selveno.bdregionlive.activity;

import util.ClipboardHelper;

import com.selveno.bdregion.entity.PreLiveItem;

/**
 * Same as UpdateLikesTask, but for the pre-live payload.
 */
public class LivePlayActivity$ChatMessageListener$UpdatePreLiveLikesTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final PreLiveItem preLive;

    public LivePlayActivity$ChatMessageListener$UpdatePreLiveLikesTask(LivePlayActivity$ChatMessageListener listener, PreLiveItem preLive) {
        this.listener = listener;
        this.preLive = preLive;
    }

    @Override
    public void run() {
        LivePlayActivity.setLikeNum(listener.activity, preLive.getLikeNum());
        LivePlayActivity.getLikeCountView(listener.activity).setText((new StringBuilder()).append(ClipboardHelper.formatCount(LivePlayActivity.getLikeNum2(listener.activity))).append("本场点赞").toString());
    }


}
