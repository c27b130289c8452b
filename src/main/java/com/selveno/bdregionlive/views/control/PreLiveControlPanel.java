/*
 * Drives the on-screen controls of a video player panel: it looks up its child views and switches
 * their visibility as the player moves through the idle, preparing, playing, paused, completed and
 * error callbacks. Playback state comes from the PlayerManager instance keyed by name, while the
 * VideoView in target is what start, pause, goBack and the fullscreen copy act on. While playing,
 * the top and bottom bars hide after hideDelayMillis through hideRunnable. Each click cancels that
 * timer and arms it again, and a seek-bar drag stops the manager's progress timer until the touch
 * ends. Before starting, a click checks connectivity and, while NetworkConfig.showNonWifiTip is
 * set, shows a non-WiFi alert whose confirm clears that flag.
 */
package com.selveno.bdregionlive.views.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.BaseImageView;

import playback.NetworkConfig;
import player.PlayerManager;

import app.image.ImageLoader;

import gesture.GestureListener;

import engine.Player;

import network.NetworkUtil;
import utils.DurationFormatter;

/**
 * 视频播放控制面板
 */
public class PreLiveControlPanel extends AbsControlPanel {

    public final String tag = PreLiveControlPanel.class.getSimpleName();

    //视频大小
    public int videoWidth;
    public int videoHeight;
    /**
     * Delay in milliseconds before hideRunnable hides the bars; scheduleHide restarts this 3000 ms
     * window from the latest call.
     */
    public final long hideDelayMillis = 3000;

    //播放状态UI
    public BaseImageView startButton;
    public ImageView bottomPlayButton;
    public TextView currentTimeView, totalTimeView;
    public SeekBar seekBar;

    public LinearLayout progressTimeLayout;
    public View bottomLayout;
    public View topLayout;
    public ImageView volumeButton;
    public ProgressBar loadingBar;
    public BaseImageView coverImage;
    public LinearLayout alertLayout;
    public TextView alertText;
    public TextView confirmText;
    public ImageView fullscreenButton;//全屏
    public TextView titleText;
    public LinearLayout operationLayout;

    //手势处理
    public GestureDetector gestureDetector;
    public GestureListener gestureListener;

    //自动隐藏控制栏
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the bars and start button only if this panel's target is still the manager's
            // current video and it is still playing, so a timer that fires after a pause or a
            // switch of video does nothing.
            Player player = PlayerManager.getInstance(name).getPlayer();
            if (player instanceof ExoPlayer) {
                // For an ExoPlayer the check runs on its playback looper; with no looper, this
                // round hides nothing until scheduleHide posts the runnable again.
                Looper looper = ((ExoPlayer) player).getPlaybackLooper();
                if (looper == null) return;
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayerManager.getInstance(name).getCurrentVideoView() == target && PlayerManager.getInstance(name).isPlaying()) {
                            hideViews(bottomLayout, topLayout, startButton);
                        }
                    }
                });
            } else {
                if (PlayerManager.getInstance(name).getCurrentVideoView() == target) {
                    if (PlayerManager.getInstance(name).isPlaying()) {
                        hideViews(bottomLayout, topLayout, startButton);
                    }
                }
            }
        }
    };

    /**
     * With no Handler, as when the panel is not attached, nothing is removed here.
     */
    private void cancelHide() {
        Handler handler = getHandler();
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Cancels before posting, so repeated calls push the hide back to a full hideDelayMillis after
     * the latest call instead of letting an earlier post fire first.
     */
    private void scheduleHide() {
        cancelHide();
        postDelayed(hideRunnable, hideDelayMillis);
    }

    public PreLiveControlPanel(Context context, String name) {
        super(context, name);
    }

    // region 视图操作方法

    /**
     * 刷新音量和标题的选中状态
     */
    public void refreshVolumeAndTitle() {
        // Selected means muted: the button is selected exactly when the manager reports the volume
        // is off.
        volumeButton.setSelected(!PlayerManager.getInstance(name).isVolumeOn());
        // Copies the title shown by the parent video view's panel, which updateProgress sets to
        // the inline view this fullscreen copy came from, so both show the same title; null text
        // becomes an empty string.
        if (target != null && target.getParentVideoView() != null && target.getParentVideoView().getControlPanel() != null) {
            TextView text = (TextView) target.getParentVideoView().getControlPanel().findViewById(com.selveno.bdplayer.R.id.tvTitle);
            titleText.setText(text.getText() == null ? "" : text.getText());
        }
    }

    /**
     * 隐藏进度条及底部按钮
     */
    public void showSeekControls() {
        // Hides the seek bar, both time labels and the play, volume and fullscreen buttons;
        // hideSeekControls below shows the same six views.
        hideViews(seekBar, currentTimeView, totalTimeView, bottomPlayButton, volumeButton, fullscreenButton);
    }

    /**
     * 显示进度条及底部按钮
     */
    public void hideSeekControls() {
        showViews(seekBar, currentTimeView, totalTimeView, bottomPlayButton, volumeButton, fullscreenButton);
    }

    /**
     * 以全屏窗口打开当前视频
     */
    @Override
    public void updateProgress(int progress) {
        // Acts only when target is not already fullscreen. The copy shares name, so it talks to
        // the same PlayerManager instance, and its parent points back to target.
        if (target != null && target.getWindowType() != VideoView.WindowType.FULLSCREEN) {
            VideoView clone = new VideoView(getContext());
            clone.setName(name);
            clone.setParentVideoView(target);
            clone.setReqOrientation(target.getReqOrientation());
            clone.setChangeScreenListener(target.getChangeScreenListener());
            // Same data source and data as target, but with the FULLSCREEN window type; progress
            // goes to startFullscreen unchanged.
            clone.setUp(target.getDataSourceObject(), VideoView.WindowType.FULLSCREEN, target.getData());
            //替换控制器
            clone.setControlPanel(new PreLiveControlPanel(getContext(), name));
            //显示
            clone.startFullscreen(progress);
        }
    }
    // endregion

    // region 设置

    @Override
    public void init(Context context, String name) {
        // Every view field stays null until these lookups run; the listener calls just below need
        // each id to exist in the layout.
        super.init(context, name);
        startButton = findViewById(R.id.start);
        seekBar = findViewById(R.id.bottom_seek_progress);
        bottomLayout = findViewById(R.id.layout_bottom);
        topLayout = findViewById(R.id.layout_top);
        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        volumeButton = findViewById(R.id.ivVolume);
        loadingBar = findViewById(R.id.loading);
        coverImage = findViewById(R.id.video_cover);
        alertLayout = findViewById(R.id.llAlert);
        alertText = findViewById(R.id.tvAlert);
        confirmText = findViewById(R.id.tvConfirm);
        fullscreenButton = findViewById(R.id.screen_full);
        titleText = findViewById(R.id.tvTitle);
        operationLayout = findViewById(R.id.llOperation);
        progressTimeLayout = findViewById(R.id.llProgressTime);

        bottomPlayButton = findViewById(R.id.cbBottomPlay);

        // The panel itself handles these clicks in onClick and the seek-bar events in the SeekBar
        // callbacks.
        fullscreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        volumeButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        bottomPlayButton.setOnClickListener(this);

        //全屏背景添加点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the panel background toggle the bars only while this target is the
                // current video and the manager is PLAYING; any other tap is ignored.
                if (target == null) return;
                //初始化没有播放时不进行处理
                if (!target.isCurrent()) return;
                if (PlayerManager.getInstance(name).getState() != PlayerManager.PlayerState.PLAYING) return;

                // Only the bottom layout's visibility is checked and the top layout follows it;
                // the hide timer restarts after either toggle.
                cancelHide();
                if (bottomLayout.getVisibility() != View.VISIBLE) {
                    showViews(bottomLayout, topLayout);
                } else {
                    hideViews(topLayout, bottomLayout);
                }
                scheduleHide();
            }
        });

        // gestureCallback may still be null here; setGestureCallback later hands a new one to this
        // same listener.
        gestureListener = new GestureListener(this);
        gestureListener.setGestureCallback(gestureCallback);

        gestureDetector = new GestureDetector(getContext(), gestureListener);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The GestureDetector sees the event first; only when it does not consume it does
                // the GestureListener's own onTouch decide.
                if (gestureDetector.onTouchEvent(event)) return true;

                return gestureListener.onTouch(v, event);
            }
        });
    }

    @Override
    public void onStart() {
        showViews(topLayout);
        // onStart and onStop differ only in the fullscreen button's selected state; both resync
        // volume and title.
        fullscreenButton.setSelected(true);
        refreshVolumeAndTitle();
    }

    @Override
    public void onStop() {
        fullscreenButton.setSelected(false);
        refreshVolumeAndTitle();
    }

    // region 抽象方法

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onReady() {
        // Hides every other overlay so the non-WiFi alert stands alone.
        hideViews(startButton, bottomLayout, topLayout, loadingBar, coverImage);
        showViews(alertLayout);

        alertText.setText("当前为非WiFi环境");
        confirmText.setText("继续播放");
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a shared static flag, so after one confirm no panel that checks it shows
                // the non-WiFi alert again before starting.
                NetworkConfig.showNonWifiTip = false;
                if (target != null) {
                    hideViews(alertLayout);
                    target.start();
                }
            }
        });
    }

    @Override
    public int getResourceId() {
        return R.layout.salient_layout_video_control_panel;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void onProgressUpdate(final int progress, final long position, final long duration) {
        // Posting to the view's queue runs the view updates on the UI thread, whatever thread
        // calls this.
        post(new Runnable() {
            @Override
            public void run() {
                //设置进度
                seekBar.setProgress(progress);
                currentTimeView.setText(DurationFormatter.stringForTime(position));
                totalTimeView.setText(DurationFormatter.stringForTime(duration));
            }
        });
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A zero percent is ignored, so the secondary progress keeps its last value instead of
        // dropping to empty.
        if (percent != 0) {
            seekBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onIdle() {
        // Returns the panel to its pre-play look, with only the cover and the start button shown.
        hideViews(bottomLayout, topLayout, loadingBar, alertLayout);
        showViews(coverImage, startButton);

        bottomPlayButton.setSelected(false);

        // Same inverse mapping as refreshVolumeAndTitle: volume on leaves the button unselected.
        if (PlayerManager.getInstance(name).isVolumeOn()) {
            volumeButton.setSelected(false);
        } else {
            volumeButton.setSelected(true);
        }

        if (target != null && target.getParentVideoView() != null && target.getParentVideoView().getControlPanel() != null) {
            TextView text = (TextView) target.getParentVideoView().getControlPanel().findViewById(R.id.tvTitle);
            titleText.setText(text.getText() == null ? "" : text.getText());
        }
    }

    @Override
    public void onPreparing() {
        hideViews(startButton);
        showViews(loadingBar);
    }

    @Override
    public void onPrepared() {
        hideViews(loadingBar);
    }

    @Override
    public void onPlaying() {
        bottomPlayButton.setSelected(true);
        showViews(bottomLayout, topLayout);
        // Shows both bars and starts the hide countdown; onPaused schedules none, and hideRunnable
        // will not hide while the player is not playing.
        hideViews(startButton, coverImage, loadingBar, operationLayout,
                progressTimeLayout, alertLayout);
        scheduleHide();
    }

    @Override
    public void onPaused() {
        bottomPlayButton.setSelected(false);
        showViews(bottomLayout, startButton);
        hideViews(coverImage, loadingBar, operationLayout, progressTimeLayout);
    }

    @Override
    public void onPlaybackCompleted() {
        bottomPlayButton.setSelected(false);
        hideViews(bottomLayout, loadingBar);
        showViews(startButton);
        //根据场景切换
        if (this.target.getWindowType() != VideoView.WindowType.FULLSCREEN &&
                this.target.getWindowType() != VideoView.WindowType.TINY) {
            return;
        }
        // Reached only for FULLSCREEN and TINY windows; other window types returned above and left
        // the top bar as it was.
        showViews(topLayout);
    }

    @Override
    public void onError() {
        // Unlike onReady's confirm, retry leaves NetworkConfig.showNonWifiTip alone and calls
        // target.start directly, without checking connectivity again.
        hideViews(startButton, topLayout, bottomLayout, loadingBar, coverImage);
        showViews(alertLayout);

        alertText.setText("播放失败，请检查网络");
        confirmText.setText("重试");
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target != null) {
                    hideViews(alertLayout);
                    target.start();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        //每次操作重置超时时间为3s调用cancelHide里有个停止计时器
        cancelHide();
        // The hide is cancelled here and scheduled again at the end, so every click restarts the
        // countdown; the early returns below skip scheduleHide and leave the bars visible.
        int id = v.getId();
        if (id == R.id.screen_full) {
            if (this.target.getWindowType() == VideoView.WindowType.FULLSCREEN) {
                this.target.goBack();
            } else {
                // This fixed value goes through updateProgress to startFullscreen.
                final int progress = 6;
                updateProgress(progress);
            }
        } else if (id == R.id.ivVolume) {
            // Selected means muted, so the current selection is the volume state to set: selected
            // gives setVolumeOn(true) and then unselected; unselected gives setVolumeOn(false) and
            // then selected.
            PlayerManager.getInstance(name).setVolumeOn(volumeButton.isSelected());
            volumeButton.setSelected(!volumeButton.isSelected());
        } else if (id == R.id.start) {
            if (target == null) return;
            // Checks run in order: this target already playing does nothing; no network shows the
            // error alert; non-WiFi while the tip flag is set shows the WiFi alert; otherwise
            // playback starts.
            if (target.isCurrent()) {
                if (PlayerManager.getInstance(name).isPlaying()) {
                    return;
                }
            }

            if (!NetworkUtil.isConnected(getContext())) {
                onError();
                return;
            }

            if (NetworkConfig.showNonWifiTip && !NetworkUtil.isWifi(getContext())) {
                onReady();
                return;
            }

            target.start();
        } else if (id == R.id.cbBottomPlay) {
            if (target == null) return;
            // Selected means playing, as set in onPlaying, so a click pauses; otherwise the same
            // checks as the start button run before starting.
            if (bottomPlayButton.isSelected()) {
                target.pause();
            } else {
                if (target.isCurrent()) {
                    if (PlayerManager.getInstance(name).isPlaying()) {
                        return;
                    }
                }

                if (!NetworkUtil.isConnected(getContext())) {
                    onError();
                    return;
                }

                if (NetworkConfig.showNonWifiTip && !NetworkUtil.isWifi(getContext())) {
                    onReady();
                    return;
                }

                target.start();
            }
        }
        scheduleHide();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //拖动时更新当前时间显示
        if (fromUser) {
            // Progress is treated as a share of 100, and multiplying before dividing keeps
            // precision in long arithmetic: 25 with a 200000 ms duration gives 25*200000/100 =
            // 50000 ms.
            long duration = PlayerManager.getInstance(name).getDuration();
            currentTimeView.setText(DurationFormatter.stringForTime(progress * duration / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        hashCode();
        // Stopping the progress timer keeps onProgressUpdate from moving the thumb under the
        // finger, and each ancestor is told not to intercept, so a scrolling parent cannot take
        // over the drag.
        PlayerManager.getInstance(name).stopProgressTimer();
        cancelHide();
        ViewParent parent = getParent();
        while (parent != null) {
            // 阻止父视图拦截事件
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        hashCode();
        // Reverses onStartTrackingTouch: the progress timer and hide countdown restart, and
        // ancestors may intercept touches again.
        PlayerManager.getInstance(name).startProgressTimer();
        scheduleHide();
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }
        // A seek is sent only in PLAYING or PAUSED; in any other state the released thumb position
        // is not applied.
        if (PlayerManager.getInstance(name).getState() != PlayerManager.PlayerState.PLAYING &&
                PlayerManager.getInstance(name).getState() != PlayerManager.PlayerState.PAUSED)
            return;
        // Double arithmetic: progress 40 with a 90000 ms duration gives 40/100*90000 = 36000 ms.
        long newPosition = (long) (seekBar.getProgress() * 1d / 100 * PlayerManager.getInstance(name).getDuration());
        PlayerManager.getInstance(name).seekTo(newPosition);
        hashCode();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending hide so hideRunnable does not run for a detached panel.
        cancelHide();
    }
    // endregion

    public void setCover(String coverUrl) {
        // Any exception from the loader is caught and ignored, so a failure here never reaches the
        // caller.
        try {
            //设置封面
            ImageLoader.load(getContext(), coverUrl, coverImage);
        } catch (Exception e) {
        }
    }

    public void setGestureCallback(GestureListener.LiveGestureCallback gestureCallback) {
        // gestureListener is created in init, so this needs init to have run first.
        this.gestureCallback = gestureCallback;
        gestureListener.setGestureCallback(gestureCallback);
    }

    /**
     * Handed to the GestureListener in init and replaced through setGestureCallback; null until
     * that setter is called.
     */
    public GestureListener.LiveGestureCallback gestureCallback;
}
