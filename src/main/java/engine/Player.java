package engine;

import android.view.Surface;

import com.aliyun.player.bean.InfoBean;

import java.io.IOException;

/**
 * The decoder a PlayerManager drives. ExoPlayer plays on Android's MediaPlayer; the manager
 * listens to it and turns its events into player states.
 */
public interface Player {

    void setListener(Listener listener);

    /** A Uri, a file path or a URL. */
    void setDataSource(Object source) throws IOException;

    void setSurface(Surface surface);

    /**
     * Pairs with Listener.onPrepared, which reports when the source is ready.
     */
    void prepareAsync();

    void start();

    void pause();

    /** Stops playback; with reset the decoder forgets its source and must be set up again. */
    void stop(boolean reset);

    void seekTo(long position);

    void release();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    void setLooping(boolean looping);

    void setSpeed(float speed);

    void setVolumeEnabled(boolean enabled);

    void setMute(boolean mute);

    /** An interrupted player does not start until it is set up again. */
    void setInterrupted(boolean interrupted);

    /**
     * The decoder's events, which the manager maps to player states. onError passes the decoder's
     * what/extra codes through.
     */
    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onInfo(InfoBean infoBean);

        /**
         * The share of the media buffered, 0 to 100 as MediaPlayer reports it.
         */
        void onBufferingUpdate(int percent);

        /**
         * Reports the video's size in pixels once it is known and again whenever it changes.
         */
        void onVideoSizeChanged(int width, int height);
    }
}
