package com.selveno.bdregionlive.activity;

/**
 * Restarts playback on the UI thread after the anchor stream is restored and the caster type is
 * reset to 0.
 */
public class LivePlayActivity$ChatMessageListener$RefreshPlayerAfterCastTask
        implements Runnable {

    public final LivePlayActivity$ChatMessageListener listener;

    public LivePlayActivity$ChatMessageListener$RefreshPlayerAfterCastTask(LivePlayActivity$ChatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LivePlayActivity.startPlaybackFor(listener.activity);
    }


}
