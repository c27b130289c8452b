/*
 * Drives the controls over an inline live-stream player. Player state callbacks show or hide the
 * play button, loading bar, cover and a non-WiFi alert, and the play button checks connectivity
 * and the shared WiFi setting before starting the target. The fullscreen button builds a separate
 * fullscreen VideoView with its own LiveControlFull, copying the live item, viewer count and both
 * callbacks into it. Later setters forward the view count, messages and follow state to that full
 * panel when one exists, so setData, setCallback and setGestureCallback should run before going
 * fullscreen.
 */
package com.selveno.bdregionlive.views.control;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.BaseImageView;

import playback.NetworkConfig;
import player.PlayerManager;

import app.image.ImageLoader;

import gesture.GestureListener;

import network.NetworkUtil;

/**
 * 直播控制界面
 */
public class LiveControl extends AbsControlPanel {
    public LiveItem liveItem;
    /**
     * Most recent fullscreen view built by updateProgress; this class never sets it back to null.
     */
    public VideoView fullscreenView;
    public LiveControlFull fullControl;
    /**
     * Viewer count copied into each newly built fullscreen panel.
     */
    public long lookNum = 0L;
    public boolean backVisible = false;
    public LinearLayout alertLayout;
    public TextView alertText;
    public TextView confirmText;
    public BaseImageView fullScreenButton;
    public BaseImageView playButton;
    public BaseImageView coverView;
    public BaseImageView backButton;
    public ProgressBar loadingBar;
    public TextView backText;
    public LinearLayout operationLayout;

    public GestureListener gestureListener;
    public GestureDetector gestureDetector;
    public GestureListener.LiveGestureCallback gestureCallback;
    public LiveControlFull.LiveControlCallback liveControlCallback;

    public LiveControl(Context context, String name) {
        super(context, name);
    }

    @Override
    public int getResourceId() {
        return R.layout.control_live;
    }

    @Override
    public void init(Context context, String name) {
        super.init(context, name);
        alertLayout = findViewById(R.id.llAlert);
        alertText = findViewById(R.id.tvAlert);
        confirmText = findViewById(R.id.tvConfirm);
        fullScreenButton = findViewById(R.id.full_screen);
        playButton = findViewById(R.id.play_btn);
        coverView = findViewById(R.id.cover);
        backButton = findViewById(R.id.back);
        loadingBar = findViewById(R.id.loading);
        backText = findViewById(R.id.back_text);
        operationLayout = findViewById(R.id.llOperation);
        playButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        gestureListener = new GestureListener(this);
        // Uses whatever callback the field holds at this point; setGestureCallback later applies a
        // new one to the same listener.
        gestureListener.setCallback(gestureCallback);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector gets the event first; only when it does not consume it does the
                // listener's own onTouch handle it.
                if (gestureDetector.onTouchEvent(event)) return true;
                return gestureListener.onTouch(v, event);
            }
        });
    }

    @Override
    public void onStart() {
    }

    /**
     * Only the text's visibility changes; the back button keeps its click handler either way.
     */
    public void setBack(boolean visible) {
        backVisible = visible;
        if (backVisible) {
            backText.setVisibility(View.VISIBLE);
        } else {
            backText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // LiveControlCallback has no stop hook; the panel only does its own part.
        super.onStop();
    }

    @Override
    public void onIdle() {
        hideViews(alertLayout, playButton, loadingBar);
    }

    @Override
    public void onReady() {
        hideViews(playButton);
        showViews(alertLayout);
        alertText.setText("当前为非WiFi环境");
        confirmText.setText("继续播放");
        // A new listener replaces the old one on each onReady, so only the latest confirm action
        // runs.
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户确认在非WiFi环境下继续播放，不再提示
                NetworkConfig.checkWifi = false;
                // The WiFi flag is cleared even without a target, so no later play click shows the
                // alert again.
                if (target != null) {
                    hideViews(alertLayout);
                    target.start();
                }
            }
        });
    }

    @Override
    public void onPaused() {
        showViews(playButton);
        hideViews(loadingBar, operationLayout);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play_btn) {
            // Ignores the click when this target is current and the player registered under this
            // panel's name is already playing.
            if (target != null && !(target.isCurrent() && PlayerManager
                    .getInstance(name).isPlaying())) {
                // Order matters: no connection shows the error state, a non-WiFi connection with
                // checkWifi still set shows the alert through onReady, and only otherwise does
                // playback start.
                if (!NetworkUtil.isConnected(getContext())) {
                    onError();
                } else if (NetworkConfig.checkWifi && !NetworkUtil.isWifi(getContext())) {
                    onReady();
                } else {
                    target.start();
                }
            }
        } else if (id == R.id.full_screen) {
            // Passes 6 as the value updateProgress hands on to startFullscreen.
            updateProgress(6);
        } else if (id == R.id.back) {
            target.goBack();
        }
    }

    @Override
    public void onPlaybackCompleted() {
        showViews(playButton);
    }

    @Override
    public void onPlaying() {
        // The cover loaded in setData stays visible until playback reaches the playing state.
        hideViews(playButton, alertLayout, coverView, loadingBar);
    }

    @Override
    public void onPrepared() {
        hideViews(loadingBar);
    }

    @Override
    public void onPreparing() {
        hideViews(playButton);
        showViews(loadingBar);
    }

    /**
     * 切换到全屏播放，为全屏窗口创建新的播放器和控制面板
     */
    @Override
    public void updateProgress(int to) {
        // Skipped when the target is already a fullscreen window, so repeated calls cannot stack
        // fullscreen views.
        if (target != null && target.getWindowType() !=
                VideoView.WindowType.FULLSCREEN) {
            fullscreenView = new VideoView(getContext());
            // Same name as this panel, which is also the key for the PlayerManager lookup on play
            // clicks.
            fullscreenView.setName(name);
            // The inline view is recorded as parent, and its orientation, data source, data and
            // screen-change listener are copied to the fullscreen view.
            fullscreenView.setParentVideoView(target);
            fullscreenView.setReqOrientation(target.
                    getReqOrientation());
            fullscreenView.setUp(target.getDataSourceObject(),
                    VideoView.WindowType.FULLSCREEN, target.getData());
            fullscreenView.setChangeScreenListener(target.
                    getChangeScreenListener());
            fullControl = new LiveControlFull(getContext(),
                    name);
            fullControl.setInfo(liveItem);
            fullControl.setViewCount(lookNum);
            fullControl.setCallback(liveControlCallback);
            fullControl.setGestureCallback(gestureCallback);
            // Called after the info, count and callbacks are set on the full panel.
            fullControl.setupMessageList();
            fullscreenView.setControlPanel(fullControl);
            fullscreenView.startFullscreen(to);
        }
    }

    public void setCallback(LiveControlFull.LiveControlCallback liveControlCallback) {
        this.liveControlCallback = liveControlCallback;
    }

    public void setData(LiveItem liveItem) {
        this.liveItem = liveItem;
        // Without an anchor-live record lookNum keeps its previous value; liveItem itself must not
        // be null.
        if (liveItem.getAnchorLive() != null)
            lookNum = liveItem.getAnchorLive().getLookNum();
        ImageLoader.load(getContext(), liveItem.getCover(), coverView);
    }

    public void setGestureCallback(GestureListener.LiveGestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
        // Also applied to the existing listener, because init passed it the field's value at that
        // earlier time.
        gestureListener.setCallback(gestureCallback);
    }

    public void setLookNum(long viewCount) {
        this.lookNum = viewCount;
        // Keeps a fullscreen panel's count in step; before fullscreen only the stored value
        // changes.
        if(fullControl != null){
            fullControl.setViewCount(viewCount);
        }
    }

    public void pauseVideo() {
        // Does nothing until a fullscreen view has been created.
        if (fullscreenView != null) {
            fullscreenView.goBack();
        }
    }

    public void hideFullScreenButton() {
        fullScreenButton.setVisibility(View.GONE);
    }

    public void resetFullControl() {
        // Does nothing until a fullscreen panel exists.
        if (fullControl != null)
            fullControl.refreshMessages();
    }

    public void showFullScreenButton() {
        fullScreenButton.setVisibility(View.VISIBLE);
    }

    public void setFullControlLocked(boolean follow) {
        // The flag is handed to the full panel's setFollowed; without a full panel it is dropped.
        if (fullControl != null)
            fullControl.setFollowed(follow);
    }
}
