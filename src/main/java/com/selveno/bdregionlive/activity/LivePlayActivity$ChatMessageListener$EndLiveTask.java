package com.selveno.bdregionlive.activity;

/**
 * Same as FinishLiveTask: shows the finish screen and closes. Comparing getFans() with 1 unboxes
 * it, so null throws.
 */
public class LivePlayActivity$ChatMessageListener$EndLiveTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;

    public LivePlayActivity$ChatMessageListener$EndLiveTask(LivePlayActivity$ChatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LiveFinishActivity.startUser(
                listener.activity,
                LivePlayActivity.getLiveItem(listener.activity).getUserId(),
                LivePlayActivity.getLiveItem(listener.activity).getUserName(),
                LivePlayActivity.getLiveItem(listener.activity).getUserPhoto(),
                LivePlayActivity.getLiveItem(listener.activity).getFans() == 1,
                LivePlayActivity.getLookNum2(listener.activity));
        listener.activity.finish();
    }


}
