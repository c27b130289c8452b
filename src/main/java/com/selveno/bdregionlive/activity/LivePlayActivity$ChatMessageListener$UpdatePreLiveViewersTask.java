package com.selveno.bdregionlive.activity;

import util.ClipboardHelper;

import com.selveno.bdregion.entity.PreLiveItem;

/**
 * Stores and shows the pre-live viewer count, and passes it to the live control when there is one.
 */
public class LivePlayActivity$ChatMessageListener$UpdatePreLiveViewersTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final PreLiveItem preLive;

    public LivePlayActivity$ChatMessageListener$UpdatePreLiveViewersTask(LivePlayActivity$ChatMessageListener listener, PreLiveItem preLive) {
        this.listener = listener;
        this.preLive = preLive;
    }

    @Override
    public void run() {
        LivePlayActivity.setLookNum(listener.activity, preLive.getLookNum());
        LivePlayActivity.getViewCountView(listener.activity).setText(ClipboardHelper.formatCount(LivePlayActivity.getLookNum2(listener.activity)));
        if (LivePlayActivity.getLiveControl(listener.activity) != null) {
            LivePlayActivity.getLiveControl(listener.activity).updateLookNum(LivePlayActivity.getLookNum2(listener.activity));
        }
    }

}
