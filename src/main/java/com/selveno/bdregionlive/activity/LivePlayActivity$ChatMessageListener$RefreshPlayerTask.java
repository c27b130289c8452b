package com.selveno.bdregionlive.activity;

/**
 * Restarts playback on the UI thread after a caster change has been copied into the live item.
 */
public class LivePlayActivity$ChatMessageListener$RefreshPlayerTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;

    public LivePlayActivity$ChatMessageListener$RefreshPlayerTask(LivePlayActivity$ChatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LivePlayActivity.startPlaybackFor(listener.activity);
    }


}
