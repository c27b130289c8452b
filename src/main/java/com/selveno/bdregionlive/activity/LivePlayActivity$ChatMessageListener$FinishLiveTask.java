package com.selveno.bdregionlive.activity;

/**
 * Ends viewing: opens the finish screen with the anchor's details and the current viewer count,
 * then closes this activity.
 */
public class LivePlayActivity$ChatMessageListener$FinishLiveTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;

    public LivePlayActivity$ChatMessageListener$FinishLiveTask(LivePlayActivity$ChatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // getFans() is unboxed here, so a null fans value throws. Only 1 counts as following.
        LiveFinishActivity.startUser(listener.activity, LivePlayActivity.getLiveItem(listener.activity).getUserId(), LivePlayActivity.getLiveItem(listener.activity).getUserName(), LivePlayActivity.getLiveItem(listener.activity).getUserPhoto(), LivePlayActivity.getLiveItem(listener.activity).getFans().intValue() == 1, LivePlayActivity.getLookNum2(listener.activity));
        listener.activity.finish();
    }


}
