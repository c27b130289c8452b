package live;

import android.content.Context;

import com.selveno.bdplayer.player.ExoPlayer;

/**
 * Plays a live stream (a channel whose article has urlType 1) on the app's player; a live stream
 * has no position to seek to.
 */
public class LivePlayer extends ExoPlayer {

    public LivePlayer(Context context, String tag) {
        super(context, tag);
    }

    /**
     * Left empty, so the player never seeks and any position is dropped.
     */
    @Override
    public void seekTo(long position) {
    }
}
