/*
 * Wraps one Android MediaPlayer behind the engine's Player interface and rebuilds it for each
 * source. Looping, speed, volume, mute and surface are kept in fields and applied to the current
 * MediaPlayer. They are applied again to each new one, so they may be set before or after a
 * source. The expected order is setDataSource, prepareAsync, then start once the listener hears
 * onPrepared. MediaPlayer callbacks pass straight through to the listener, and the interrupted
 * flag blocks start until it is cleared.
 */
package com.selveno.bdplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.InfoBean;

import java.io.IOException;

import app.imagecache.CacheManager;
import engine.Player;

/**
 * The app's video decoder, playing on Android's MediaPlayer. Web addresses of files go through
 * the video cache; events reach the listener on the looper that created this player.
 */
public class ExoPlayer implements Player, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener {
    public final Context context;
    public final String tag;
    /**
     * The looper of the creating thread, or null when that thread has none.
     */
    public final Looper looper;
    public MediaPlayer mediaPlayer;
    public Listener listener;
    public Surface surface;
    public boolean looping;
    public float speed = 1.0f;
    public boolean volumeEnabled = true;
    public boolean mute;
    /**
     * While set, start does nothing; setDataSource clears it for each new source.
     */
    public boolean interrupted;

    public ExoPlayer(Context context, String tag) {
        // Keeps the application context, so a player that outlives an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
        this.tag = tag;
        this.looper = Looper.myLooper();
    }

    public Looper getPlaybackLooper() {
        return looper;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(Object source) throws IOException {
        // Frees any previous MediaPlayer first. Only the settings kept in this class's fields
        // carry over to the new one.
        release();
        interrupted = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        String address = String.valueOf(source);
        if (address.startsWith("http://") || address.startsWith("https://")) {
            // Web sources are swapped for the cache's proxy address, so the file is fetched
            // through the video cache.
            address = CacheManager.getInstance(context).getCache().getProxyUrl(address);
        }
        // An unchanged Uri source is passed as it is; a path, a URL or a proxied address is parsed
        // into a new Uri.
        mediaPlayer.setDataSource(context, source instanceof Uri && address.equals(source.toString())
                ? (Uri) source : Uri.parse(address));
        // A new MediaPlayer starts with defaults, so the kept looping, volume and surface are
        // copied onto it here. Speed waits for start.
        mediaPlayer.setLooping(looping);
        applyVolume();
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void prepareAsync() {
        if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void start() {
        // Does nothing before a source or while interrupted. The speed is applied after start
        // because of the PlaybackParams rule on applySpeed.
        if (mediaPlayer != null && !interrupted) {
            mediaPlayer.start();
            applySpeed();
        }
    }

    @Override
    public void pause() {
        // Skipped unless playing, so a pause in another state, such as preparing, never reaches
        // MediaPlayer.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop(boolean reset) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
        // reset returns MediaPlayer to its idle state, where it needs a data source again. Without
        // reset, it needs a new prepare before it can start.
        if (reset) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null) {
            // MediaPlayer takes an int position in milliseconds.
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        // While not playing, the value is only stored and takes effect at the next start.
        if (isPlaying()) {
            applySpeed();
        }
    }

    @Override
    public void setVolumeEnabled(boolean enabled) {
        volumeEnabled = enabled;
        applyVolume();
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    @Override
    public void setInterrupted(boolean interrupted) {
        // Pauses at once when set. Clearing it does not resume playback; a later start does.
        this.interrupted = interrupted;
        if (interrupted) {
            pause();
        }
    }

    /** Setting PlaybackParams also starts a paused MediaPlayer, so it is applied only while playing. */
    private void applySpeed() {
        // PlaybackParams exist from API 23; below that, playback stays at normal speed.
        if (Build.VERSION.SDK_INT >= 23) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            // Either switch silences playback: the volume is 1 only when enabled and not muted.
            float volume = volumeEnabled && !mute ? 1f : 0f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError(what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            // Wraps the what/extra pair into the InfoBean the listener takes.
            listener.onInfo(new InfoBean(what, extra));
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (listener != null) {
            listener.onVideoSizeChanged(width, height);
        }
    }
}
