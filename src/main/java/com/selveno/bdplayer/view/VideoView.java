package com.selveno.bdplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.selveno.bdplayer.pannel.AbsControlPanel;

import player.PlayerManager;
import playerscale.ScaleMode;

/**
 * Shows the picture of the player under its name, with a control panel on top. setUp gives the
 * source (a Uri, path or URL); start, play and startPlay open it and play, prepare opens it and
 * plays only when the manager auto-plays.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public enum WindowType {
        NORMAL, FULLSCREEN, TINY
    }

    public String name;
    public Object dataSource;
    public AbsControlPanel controlPanel;
    public WindowType windowType = WindowType.NORMAL;
    public TextureView textureView;
    public Surface surface;
    /** Told when this view enters or leaves full screen. */
    public videolistener.ChangeScreenListener changeScreenListener;
    /** The inline view a full-screen copy was made from; null for an inline view. */
    public VideoView parentVideoView;
    /** Whether full screen follows the video's own orientation. */
    public boolean reqOrientation;
    /** What the screen attached to this view's source (a live item, for instance). */
    public Object data;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The texture view is added here, before any panel, so the control panel always sits above
        // the picture.
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The viewer agreed to play over mobile data (the caster player's non-WiFi prompt). */
    public boolean agreeMobile;

    public void setAgreeMobile(boolean agreeMobile) {
        this.agreeMobile = agreeMobile;
    }

    public String getName() {
        return name;
    }

    /** The panel sits over the picture and follows this view's player. */
    public void setControlPanel(AbsControlPanel panel) {
        // Only one panel is kept; the previous one is taken out of the view before the new one
        // goes in.
        if (controlPanel != null) {
            removeView(controlPanel);
        }
        controlPanel = panel;
        panel.setTarget(this);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AbsControlPanel getControlPanel() {
        return controlPanel;
    }

    public void setUp(Object source) {
        dataSource = source;
    }

    public Object getDataSourceObject() {
        return dataSource;
    }

    public Surface getSurface() {
        return surface;
    }

    public void start() {
        PlayerManager.get(name).play(this);
    }

    public void play() {
        start();
    }

    public void startPlay() {
        start();
    }

    public void prepare() {
        PlayerManager.get(name).open(this, false);
    }

    /** Whether this view shows its player now. */
    public boolean isCurrent() {
        return PlayerManager.get(name).getVideoView() == this;
    }

    public void seekTo(long position) {
        PlayerManager.get(name).seekTo(position);
    }

    /** Forgets the source and leaves full screen; the panel stays. */
    public void reset() {
        dataSource = null;
        // Only full screen is left here; normal and tiny windows keep their type.
        if (windowType == WindowType.FULLSCREEN) {
            goBack();
        }
    }

    /** The source, the window it opens in and the screen's data for it. */
    public void setUp(Object source, WindowType windowType, Object data) {
        dataSource = source;
        this.windowType = windowType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setParentVideoView(VideoView parent) {
        parentVideoView = parent;
    }

    public VideoView getParentVideoView() {
        return parentVideoView;
    }

    public void setReqOrientation(boolean reqOrientation) {
        this.reqOrientation = reqOrientation;
    }

    public boolean getReqOrientation() {
        return reqOrientation;
    }

    public void pause() {
        PlayerManager.get(name).pause();
    }

    /** Sizes this view to the given pixels (the video's display size). */
    public void setVideoDisplaySize(int width, int height) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        // Does nothing while the view has no layout params, as before it is added to a parent.
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setChangeScreenListener(videolistener.ChangeScreenListener listener) {
        changeScreenListener = listener;
    }

    public videolistener.ChangeScreenListener getChangeScreenListener() {
        return changeScreenListener;
    }

    public WindowType getWindowType() {
        return windowType;
    }

    /** Full screen in the given screen orientation (an ActivityInfo.SCREEN_ORIENTATION_ value). */
    public void startFullscreen(int orientation) {
        windowType = WindowType.FULLSCREEN;
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
            // Only a full-screen copy that is not yet attached is added to the screen. An inline
            // view only changes orientation and its window type.
            if (parentVideoView != null && getParent() == null) {
                // A full-screen copy covers the screen and takes the player over from its parent.
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                PlayerManager manager = PlayerManager.get(name);
                manager.videoView = this;
                // If the copy's texture is not ready yet, onSurfaceTextureAvailable hands its
                // surface over later, because the copy is now the current view.
                if (manager.getPlayer() != null && surface != null) {
                    manager.getPlayer().setSurface(surface);
                }
            }
        }
        // The listener hears about the change even when no activity was found.
        if (changeScreenListener != null) {
            changeScreenListener.onScreenChanged();
        }
    }

    public void goBack() {
        windowType = WindowType.NORMAL;
        // Only a copy that is attached to a parent is removed. The player's surface goes back to
        // the parent's, which may be null if that texture was destroyed.
        if (parentVideoView != null && getParent() instanceof android.view.ViewGroup) {
            // A full-screen copy leaves and gives the player back to its parent.
            ((android.view.ViewGroup) getParent()).removeView(this);
            PlayerManager manager = PlayerManager.get(name);
            manager.videoView = parentVideoView;
            if (manager.getPlayer() != null) {
                manager.getPlayer().setSurface(parentVideoView.getSurface());
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Leaving full screen always asks for portrait, whatever the orientation was before.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (changeScreenListener != null) {
            changeScreenListener.onScreenChanged();
        }
    }

    public Activity getActivity() {
        Context context = getContext();
        // Unwraps contexts until an activity is found; with none, null is returned and orientation
        // is left alone.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Sizes the picture in this view: all of it (DEFAULT) or filling it (SCALE_CENTER_CROP). */
    public void applyScale(int videoWidth, int videoHeight, ScaleMode scaleMode) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the view's size is 0; the call is then ignored and the earlier transform
        // stays.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // Undoes the stretch a TextureView applies by default, then rescales by the larger ratio
        // (fit whole) or the smaller (fill and crop). For example, 1920x1080 in a 1000x1000 view
        // gives 1.92 and 1.08. DEFAULT scales to 1 x 0.5625, which shows bars. SCALE_CENTER_CROP
        // scales to about 1.78 x 1, which cuts the sides.
        float scaleX = (float) videoWidth / width;
        float scaleY = (float) videoHeight / height;
        float fit = scaleMode == ScaleMode.SCALE_CENTER_CROP ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX / fit, scaleY / fit, width / 2f, height / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        PlayerManager manager = PlayerManager.get(name);
        // Only the view the manager currently shows gives its new surface to the player. Other
        // views keep theirs for when they take the player over.
        if (manager.getVideoView() == this && manager.getPlayer() != null) {
            manager.getPlayer().setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        // Forgotten here so that goBack and startFullscreen never hand the player a destroyed
        // surface.
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
