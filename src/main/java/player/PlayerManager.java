/*
 * Keeps one manager per name in a static map, created on first lookup and removed by
 * release(Context). setPlayer makes the manager the decoder's listener, so decoder events reach
 * onPrepared, onInfo and the other callbacks, which change state through setState and notify the
 * current view's control panel. open hands the view's surface and source to the decoder; play,
 * pause, toggle and resume then move between states, starting and stopping the progress task and
 * orientation listener alongside.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.OrientationEventListener;

import com.aliyun.player.bean.InfoBean;
import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdplayer.view.VideoView;

import java.util.HashMap;
import java.util.Map;

import engine.Player;
import orientation.OrientationChangeHandler;
import playerlistener.VideoSizeChangedListener;
import playerscale.ScaleMode;

/**
 * One player per name: the decoder (a Player), the VideoView it shows in and the state that the
 * view's control panel reads. Screens, views, panels and decoders that share a name share one
 * manager.
 */
public class PlayerManager implements Player.Listener {

    public enum PlayerState {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSED, LOADING, PLAYBACK_COMPLETED, ERROR
    }

    /**
     * Shared by all names; every read or write of it in this class happens while holding the
     * PlayerManager class lock.
     */
    public static final Map<String, PlayerManager> instances = new HashMap<>();

    public final String name;
    /**
     * Bound to the main looper, so progressTask and every panel progress update run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Player player;
    public VideoView videoView;
    public PlayerState state = PlayerState.IDLE;
    public boolean autoPlay;
    /**
     * Read in onPrepared: set by open from its start flag or autoPlay, set by play while
     * preparing, cleared by pause while preparing.
     */
    public boolean startOnPrepared;
    /**
     * looping, volumeOn and speed are kept here as well as on the decoder, so setPlayer can apply
     * them to a decoder attached later.
     */
    public boolean looping;
    public boolean volumeOn = true;
    public float speed = 1.0f;
    public ScaleMode scaleMode = ScaleMode.DEFAULT;
    /**
     * Stays 0 x 0 until the first onVideoSizeChanged, so setScaleMode before then passes zero
     * sizes to applyScale.
     */
    public Size videoSize = new Size(0, 0);
    public VideoSizeChangedListener videoSizeChangedListener;
    public OrientationChangeHandler orientationHandler;
    public OrientationEventListener orientationListener;
    public boolean orientationEnabled = true;
    public boolean progressTimerOn;

    /**
     * Reposts itself every 500 ms, even with no player or panel, until stopProgressTimer removes
     * it. Example: position 30000 of duration 120000 gives 30000*100/120000 = 25 percent; a
     * duration of 0 or less reports 0 instead of dividing by zero.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            AbsControlPanel panel = getPanel();
            if (player != null && panel != null) {
                long duration = player.getDuration();
                long position = player.getCurrentPosition();
                panel.onProgressUpdate(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
            }
            handler.postDelayed(this, 500);
        }
    };

    public PlayerManager(String name) {
        this.name = name;
    }

    public static synchronized PlayerManager getInstance(String name) {
        PlayerManager manager = instances.get(name);
        if (manager == null) {
            manager = new PlayerManager(name);
            instances.put(name, manager);
        }
        return manager;
    }

    public static PlayerManager get(String name) {
        return getInstance(name);
    }

    public static PlayerManager getPlayer(String name) {
        return getInstance(name);
    }

    /** Frees the player under this name; a later getInstance starts a new one. */
    public static synchronized void release(String name, Context context) {
        PlayerManager manager = instances.get(name);
        if (manager != null) {
            manager.release(context);
        }
    }

    public static void destroy(String name, Context context) {
        release(name, context);
    }

    public void init() {
        reset();
    }

    public void setPlayer(Player player) {
        // A different decoder releases the old one; the same decoder again is not released, and
        // null releases the old one and leaves none.
        if (this.player != null && this.player != player) {
            this.player.release();
        }
        this.player = player;
        if (player != null) {
            // This registration is what routes decoder events here; the stored looping, volume and
            // speed are then copied onto the new decoder.
            player.setListener(this);
            player.setLooping(looping);
            player.setVolumeEnabled(volumeOn);
            player.setSpeed(speed);
        }
    }

    /**
     * attach, and getPlayer, getEngine and getMediaPlayer on the reading side, are other names for
     * setPlayer and the player field.
     */
    public void attach(Player player) {
        setPlayer(player);
    }

    public Player getPlayer() {
        return player;
    }

    public Player getEngine() {
        return player;
    }

    public Player getMediaPlayer() {
        return player;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public VideoView getCurrentVideoView() {
        return videoView;
    }

    public PlayerState getState() {
        return state;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * Opens the view's source in the decoder. With start, or with auto-play on, playback begins
     * once it is prepared.
     */
    public void open(VideoView view, boolean start) {
        stopProgressTimer();
        videoView = view;
        startOnPrepared = start || autoPlay;
        // Without a decoder or a source the state becomes ERROR and orientation tracking is not
        // turned on.
        if (player == null || view.getDataSourceObject() == null) {
            setState(PlayerState.ERROR);
            return;
        }
        setState(PlayerState.PREPARING);
        try {
            player.setSurface(view.getSurface());
            player.setDataSource(view.getDataSourceObject());
            player.prepareAsync();
        } catch (Exception e) {
            setState(PlayerState.ERROR);
        }
        enableOrientation();
    }

    /** Starts a prepared or paused player; anything else opens the view's source again. */
    public void play(VideoView view) {
        // The same view in PREPARED or PAUSED starts at once; a different view, or the same view
        // in any state but PREPARING, opens the source again with start on; the same view still
        // PREPARING only asks for a start once prepared. Example: after PLAYBACK_COMPLETED, play
        // on the same view goes through open.
        if (view == videoView && (state == PlayerState.PREPARED || state == PlayerState.PAUSED)) {
            startPlayer();
        } else if (view != videoView || state != PlayerState.PREPARING) {
            open(view, true);
        } else {
            startOnPrepared = true;
        }
    }

    public void startPlayer() {
        // Needs a non-null player; it is reached only from PREPARED, PAUSED or onPrepared.
        player.start();
        setState(PlayerState.PLAYING);
        startProgressTimer();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void pause() {
        // LOADING counts as playing, so a pause during buffering takes effect; in PREPARING it
        // only cancels the pending start, and in other states nothing happens.
        if (state == PlayerState.PLAYING || state == PlayerState.LOADING) {
            player.pause();
            stopProgressTimer();
            setState(PlayerState.PAUSED);
        } else if (state == PlayerState.PREPARING) {
            startOnPrepared = false;
        }
    }

    /** The play button: pauses a playing view, resumes a paused one, plays any other. */
    public void toggle(VideoView view) {
        if (state == PlayerState.PLAYING) {
            pause();
        } else if (state == PlayerState.PAUSED) {
            resume();
        } else if (view != null) {
            view.start();
        }
    }

    public void resume() {
        if (state == PlayerState.PAUSED) {
            startPlayer();
        }
    }

    public void stop() {
        // Unlike reset, keeps the view and orientation tracking; the two pass different flags to
        // the decoder's stop.
        if (player != null) {
            player.stop(false);
        }
        stopProgressTimer();
        setState(PlayerState.IDLE);
    }

    /** Stops playback and forgets the view; the decoder stays, to be opened again. */
    public void reset() {
        if (player != null) {
            player.stop(true);
        }
        stopProgressTimer();
        disableOrientation();
        setState(PlayerState.IDLE);
        videoView = null;
    }

    public void releasePlayer() {
        // After this player is null, so open ends in ERROR until setPlayer gives a new decoder.
        stopProgressTimer();
        if (player != null) {
            player.release();
            player = null;
        }
        setState(PlayerState.IDLE);
    }

    public void release() {
        // Frees the decoder and drops the view and orientation listener, but leaves this manager
        // in the map under its name.
        releasePlayer();
        disableOrientation();
        videoView = null;
    }

    /** Frees the decoder and drops this name from the managers. */
    public void release(Context context) {
        release();
        synchronized (PlayerManager.class) {
            instances.remove(name);
        }
    }

    public boolean isVolumeOn() {
        return volumeOn;
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
        if (player != null) {
            player.setVolumeEnabled(volumeOn);
        }
    }

    public void setSoundEnabled(boolean enabled) {
        setVolumeOn(enabled);
    }

    public void setMute(boolean mute) {
        setVolumeOn(!mute);
    }

    public void setScaleMode(ScaleMode scaleMode) {
        // Applied at once with the last known video size; later size reports reuse the stored
        // mode.
        this.scaleMode = scaleMode;
        if (videoView != null) {
            videoView.applyScale(videoSize.getWidth(), videoSize.getHeight(), scaleMode);
        }
    }

    public Size getVideoSize() {
        return videoSize;
    }

    public void setVideoSizeChangedListener(VideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public void setOnOrientationChangeListener(OrientationChangeHandler handler) {
        // The current listener is dropped first; enableOrientation then makes a new one only if a
        // view is open and the new handler is not null.
        disableOrientation();
        orientationHandler = handler;
        enableOrientation();
    }

    public void setOrientationEnabled(boolean enabled) {
        orientationEnabled = enabled;
        if (enabled) {
            enableOrientation();
        } else {
            disableOrientation();
        }
    }

    /** Turns the device's rotation into the handler's calls while a view shows this player. */
    public void enableOrientation() {
        // Returns early unless tracking is allowed and a handler and view exist; the listener
        // check keeps each open from adding a second listener.
        if (!orientationEnabled || orientationHandler == null || videoView == null || orientationListener != null) {
            return;
        }
        orientationListener = new OrientationEventListener(videoView.getContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                // Reads the fields at each event, so it follows a later view or handler;
                // ORIENTATION_UNKNOWN and a cleared view are skipped.
                if (videoView != null && degrees != ORIENTATION_UNKNOWN) {
                    orientationHandler.onOrientationChanged(videoView, degrees, isPlaying());
                }
            }
        };
        // Without a usable sensor the listener is kept but not enabled, so later enableOrientation
        // calls return early until disableOrientation clears it.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void disableOrientation() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /** A full-screen view goes back to its place first; true when it did. */
    public boolean handleBackPressed() {
        if (videoView != null && videoView.getWindowType() == VideoView.WindowType.FULLSCREEN) {
            videoView.goBack();
            return true;
        }
        return false;
    }

    public void startProgressTimer() {
        // Removing first keeps a single copy of the task queued; post runs it at once and it then
        // repeats every 500 ms.
        stopProgressTimer();
        progressTimerOn = true;
        handler.post(progressTask);
    }

    public void stopProgressTimer() {
        progressTimerOn = false;
        handler.removeCallbacks(progressTask);
    }

    public void cancelProgressTimer() {
        stopProgressTimer();
    }

    public AbsControlPanel getPanel() {
        return videoView == null ? null : videoView.getControlPanel();
    }

    /** Records the state and lets the view's panel show it. */
    public void setState(PlayerState state) {
        // The field is set before the panel is notified, so what the panel reads from this manager
        // already holds the new state; with no view or panel only the field changes.
        this.state = state;
        AbsControlPanel panel = getPanel();
        if (panel != null) {
            panel.dispatchState();
        }
    }

    @Override
    public void onPrepared() {
        setState(PlayerState.PREPARED);
        if (startOnPrepared) {
            startPlayer();
        }
    }

    @Override
    public void onCompletion() {
        // With looping on, state and the progress timer are left as they are.
        if (!looping) {
            stopProgressTimer();
            setState(PlayerState.PLAYBACK_COMPLETED);
        }
    }

    @Override
    public void onError(int what, int extra) {
        stopProgressTimer();
        setState(PlayerState.ERROR);
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Buffering switches PLAYING to LOADING and back only from those exact states, so a
        // buffering end after a pause leaves PAUSED alone; every info event then goes to the panel
        // as well.
        if (infoBean.getCode() == MediaPlayer.MEDIA_INFO_BUFFERING_START && state == PlayerState.PLAYING) {
            setState(PlayerState.LOADING);
        } else if (infoBean.getCode() == MediaPlayer.MEDIA_INFO_BUFFERING_END && state == PlayerState.LOADING) {
            setState(PlayerState.PLAYING);
        }
        AbsControlPanel panel = getPanel();
        if (panel != null) {
            panel.onInfo(infoBean);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        AbsControlPanel panel = getPanel();
        if (panel != null) {
            panel.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // The size is stored first, so setScaleMode later reuses it; then the view rescales, the
        // panel hears it and the external listener is told last.
        videoSize = new Size(width, height);
        if (videoView != null) {
            videoView.applyScale(width, height, scaleMode);
        }
        AbsControlPanel panel = getPanel();
        if (panel != null) {
            panel.onVideoSizeChanged(width, height);
        }
        if (videoSizeChangedListener != null) {
            videoSizeChangedListener.onVideoSizeChanged(width, height);
        }
    }
}
