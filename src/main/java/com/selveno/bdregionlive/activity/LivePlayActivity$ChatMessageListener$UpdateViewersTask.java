package com.selveno.bdregionlive.activity;

import util.ClipboardHelper;

import com.selveno.bdregion.entity.AnchorLive;
import com.selveno.bdregion.entity.LiveItem;

/**
 * Updates the viewer count. With no anchorLive in the payload, the stored count is kept and only
 * shown again.
 */
public class LivePlayActivity$ChatMessageListener$UpdateViewersTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;
    public final LiveItem liveItem;

    public LivePlayActivity$ChatMessageListener$UpdateViewersTask(LivePlayActivity$ChatMessageListener listener, LiveItem liveItem) {
        this.listener = listener;
        this.liveItem = liveItem;
    }

    @Override
    public void run() {
        AnchorLive anchorlive = liveItem.getAnchorLive();
        if (anchorlive != null) {
            LivePlayActivity.setLookNum(listener.activity, anchorlive.getLookNum());
        }
        LivePlayActivity.getViewCountView(listener.activity).setText(ClipboardHelper.formatCount(LivePlayActivity.getLookNum2(listener.activity)));
        // The live control may not exist, so it gets the count only when present.
        if (LivePlayActivity.getLiveControl(listener.activity) != null) {
            LivePlayActivity.getLiveControl(listener.activity).updateLookNum(LivePlayActivity.getLookNum2(listener.activity));
        }
    }


}
