/*
 * Bottom control panel for a short-video player. It reacts to player state callbacks by showing or
 * hiding the play button, loading bar, cover and a non-WiFi alert, and drives a seek bar from
 * progress and buffering updates. Playback state is read from the PlayerManager instance looked up
 * by this panel's name, and playback is started through the inherited target. The seekState field
 * ties the seek bar's look to dragging: 0 is normal, 1 is while the user drags, and 2 is after
 * release until restoreNormalThumb runs two seconds later. While seekState is not 0, onPlaying and
 * onPaused leave the drawables alone.
 */
package com.selveno.bdarticles.view.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.view.TouchGestureListener;
import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.text.FontTextView;

import playback.NetworkConfig;
import player.PlayerManager;

import app.image.ImageLoader;

import network.NetworkUtil;

public class BottomView extends AbsControlPanel {

    public SeekBar seekBar;
    public BaseImageView playButton, coverView;
    public LinearLayout alertLayout;
    public FontTextView alertText, confirmButton;
    public ProgressBar loadingBar;
    /**
     * Paired thumb and track drawables for the normal, paused and seeking looks, loaded once in
     * init.
     */
    public Drawable thumbDefault, thumbPause, thumbSeek, progressDefault, progressSeek, progressPause;
    public GestureDetector gestureDetector;

    public int seekState = 0;

    public BottomView(Context context, String name) {
        super(context, name);
    }

    public BottomView(Context context) {
        super(context, (String) null);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, null);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, null);
    }

    @Override
    public void updateProgress(int state) {

    }

    @Override
    public void init(Context context, String name) {
        super.init(context, name);
        this.seekBar = (SeekBar) findViewById(R.id.progress);
        this.playButton = (BaseImageView) findViewById(R.id.play_btn);
        this.alertLayout = (LinearLayout) findViewById(R.id.llAlert);
        this.alertText = (FontTextView) findViewById(R.id.tvAlert);
        this.confirmButton = (FontTextView) findViewById(R.id.tvConfirm);
        this.coverView = (BaseImageView) findViewById(R.id.cover);
        this.loadingBar = (ProgressBar) findViewById(R.id.loading);

        thumbDefault = ResourcesCompat.getDrawable(getResources(), R.drawable.short_video_thumb,getContext().getTheme());
        thumbPause = ResourcesCompat.getDrawable(getResources(), R.drawable.short_video_thumb_pause,getContext().getTheme());
        thumbSeek = ResourcesCompat.getDrawable(getResources(), R.drawable.short_video_thumb_seek,getContext().getTheme());
        progressDefault = ResourcesCompat.getDrawable(getResources(), R.drawable.short_video_progressbar,getContext().getTheme());
        progressPause = ResourcesCompat.getDrawable(getResources(), R.drawable.short_video_progressbar_pause,getContext().getTheme());
        progressSeek = ResourcesCompat.getDrawable(getResources(), R.drawable.short_video_progressbar_seek,getContext().getTheme());

        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        TouchGestureListener listener = new TouchGestureListener(this);
        gestureDetector = new GestureDetector(getContext(),listener);

        // The gesture detector gets each event first; only events it does not consume go to the
        // TouchGestureListener's own onTouch.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return listener.onTouch(v, event);
            }
        });
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A zero buffering percent is ignored, so the secondary progress keeps its last value.
        if (percent != 0) {
            seekBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getResourceId() {
        return R.layout.short_video_player_bottom;
    }

    @Override
    public void onProgressUpdate(int progress, long pos, long total) {
        // Posted so the seek bar is updated on this view's UI thread, whatever thread reports the
        // progress.
        post(new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(progress);
            }
        });
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onIdle() {
        hideViews(alertLayout,playButton,loadingBar);
    }

    @Override
    public void onPaused() {
        showViews(playButton);
        hideViews(loadingBar);
        if (seekState == 0) {
            seekBar.setThumb(thumbPause);
            seekBar.setProgressDrawable(progressPause);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.play_btn) {
            if (target != null) {
                // Acts only when this target is not the current one or the player is not playing,
                // so a tap on a video that is already playing does nothing.
                if (!target.isCurrent() || !PlayerManager.getInstance(name).isPlaying()) {
                    // Offline shows the error state; on a non-WiFi connection with the check
                    // enabled, onReady shows the confirmation alert instead of playing.
                    if (!NetworkUtil.isConnected(getContext())) {
                        onError();
                        return;
                    }
                    if (NetworkConfig.wifiCheckEnabled && !NetworkUtil.isWifi(getContext())) {
                        onReady();
                        return;
                    }
                    target.play();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekState = 1;
        // Stops progress updates so they do not move the thumb under the finger, and asks every
        // ancestor not to intercept touches, so scrolling parents cannot steal the drag.
        PlayerManager.getInstance(name).stopProgressTimer();
        ViewParent p = getParent();
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(true);
            p = p.getParent();
        }

        this.seekBar.setThumb(thumbSeek);
        this.seekBar.setProgressDrawable(progressSeek);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekState = 2;
        // Restarts progress updates and lets ancestors intercept touches again.
        PlayerManager.getInstance(name).startProgressTimer();
        ViewParent p = getParent();
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(false);
            p = p.getParent();
        }

        if (PlayerManager.getInstance(name).getState() == PlayerManager.PlayerState.PLAYING ||
                PlayerManager.getInstance(name).getState() == PlayerManager.PlayerState.PAUSED) {
            // Progress is treated as a percentage of duration, so progress 25 on a 200000 ms video
            // seeks to 50000 ms; a seek happens only while playing or paused.
            long newPosition = (long) ((seekBar.getProgress() * 1.0 / 100) * PlayerManager.getInstance(name).getDuration());
            PlayerManager.getInstance(name).seekTo(newPosition);

            this.seekBar.setThumb(thumbPause);
            this.seekBar.setProgressDrawable(progressPause);

            // The paused look shows briefly after a seek; restoreNormalThumb runs two seconds
            // later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(this::restoreNormalThumb, 2000);
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {

        }
        return false;
    }

    @Override
    public void onPlaybackCompleted() {
        // Rewinds to the start when playback finishes.
        target.seekTo(0);
    }

    @Override
    public void onPlaying() {
        hideViews(playButton,alertLayout,coverView,loadingBar);
        // Skipped during and just after a drag, so the seek look is not overwritten.
        if (seekState == 0) {
            seekBar.setThumb(thumbDefault);
            seekBar.setProgressDrawable(progressDefault);
        }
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

    public void setData(Article textItem) {
        if(textItem == null) return;
        PlayerManager manager = PlayerManager.getInstance(getName());

        // The cover is hidden straight away if the named player is already playing.
        if(manager.getState() == PlayerManager.PlayerState.PLAYING){
            coverView.setVisibility(GONE);
        }

        String coverUrl = textItem.getCoverPath();
        if (coverUrl!=null && coverUrl.length()>0) {
            // The cover path may hold several comma-separated URLs; only the first one is loaded.
            String url = coverUrl.split(",")[0];
            ImageLoader.load(getContext(), url, coverView);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void onReady() {

        hideViews(playButton);
        showViews(alertLayout);

        alertText.setText("当前为非WiFi环境");
        confirmButton.setText("继续播放");
        // The confirm button's handler is set again each time the alert is shown.
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Called two seconds after a seek. It keeps the paused look if the player is paused and the
     * seek look if a new drag is under way, and otherwise restores the default drawables;
     * seekState returns to 0 in every case.
     */
    public final void restoreNormalThumb() {
        if (PlayerManager.getInstance(name).getState() != PlayerManager.PlayerState.PAUSED
                && seekState != 1){
            seekBar.setThumb(thumbDefault);
            seekBar.setProgressDrawable(progressDefault);
        }
        seekState = 0;
    }

    public final void onConfirmClick(View v) {
        // Clears a static flag in NetworkConfig, so later plays also skip the WiFi check, then
        // hides the alert and plays.
        NetworkConfig.wifiCheckEnabled = false;
        if (target != null) {
            hideViews(alertLayout);
            target.play();
        }
    }

}
