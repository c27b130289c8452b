/*
 * Drives an inline video panel for a named PlayerManager. initPanel routes taps, the three buttons
 * and the seek bar to this panel. onClick turns them into back, play toggle, full-screen switch or
 * bar show/hide. The player state callbacks swap the loading spinner, the cover and the play
 * button state. Progress comes in through onProgressUpdate, and a finished drag seeks by
 * percentage. init must run before initPanel or any hide method, since both use the views it
 * finds.
 */
package com.selveno.bdplayer.pannel;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selveno.bdplayer.R;
import com.selveno.bdplayer.view.VideoView;

import app.image.ImageLoader;
import player.PlayerManager;
import utils.DurationFormatter;

/**
 * Panel with a title bar (back, title), a play button in the middle, a cover shown until the
 * video plays, and a bottom bar (position, seek bar, full screen). The back button is the primary
 * action; a tap on the panel shows or hides the bars.
 */
public class ControlPanel extends AbsControlPanel {
    /**
     * Made visible by setCover and hidden at onPlaying, so the still picture covers the surface
     * until frames arrive.
     */
    public ImageView coverImage;
    public View topLayout;
    public ImageView backButton;
    public TextView titleText;
    public ImageView centerPlayButton;
    public ProgressBar loadingView;
    public View bottomLayout;
    public TextView currentText;
    public SeekBar seekBar;
    public TextView totalText;
    public ImageView fullScreenButton;

    public ControlPanel(Context context, String name) {
        super(context, name);
    }

    @Override
    public int getResourceId() {
        return R.layout.bdplayer_layout_video_control_panel;
    }

    /** The views are found here, in the constructor, so the hide calls work before initPanel. */
    @Override
    public void init(Context context, String name) {
        super.init(context, name);
        coverImage = findViewById(R.id.cover);
        topLayout = findViewById(R.id.layout_top);
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.tvTitle);
        centerPlayButton = findViewById(R.id.center_play);
        loadingView = findViewById(R.id.loading);
        bottomLayout = findViewById(R.id.bottom_container);
        currentText = findViewById(R.id.current);
        seekBar = findViewById(R.id.bottom_seek_progress);
        totalText = findViewById(R.id.total);
        fullScreenButton = findViewById(R.id.screen_full);
    }

    /**
     * Dereferences the views found in init, so it must follow it. The panel itself is registered
     * so that a tap on empty space reaches onClick's v == this branch.
     */
    public void initPanel() {
        setOnClickListener(this);
        backButton.setOnClickListener(this);
        centerPlayButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Hides the bars and the middle button together; onClick treats bottomLayout's visibility as
     * the state of this whole group.
     */
    public void hideControls() {
        hideViews(topLayout, bottomLayout, centerPlayButton);
    }

    public void hideTitleBar() {
        topLayout.setVisibility(GONE);
    }

    public void hideBackButton() {
        backButton.setVisibility(GONE);
    }

    public void hideFullScreenButton() {
        fullScreenButton.setVisibility(GONE);
    }

    public void hideProgressBar() {
        bottomLayout.setVisibility(GONE);
    }

    /**
     * Makes the cover visible before loading it, so calling this after playback has begun covers
     * the picture again until the next onPlaying.
     */
    public void setCover(String url) {
        coverImage.setVisibility(VISIBLE);
        ImageLoader.display(getContext(), url, coverImage);
    }

    /** Goes full screen in the given screen orientation, as the live panels do. */
    @Override
    public void updateProgress(int orientation) {
        if (target != null && target.getWindowType() != VideoView.WindowType.FULLSCREEN) {
            target.startFullscreen(orientation);
        }
    }

    @Override
    public void onClick(View v) {
        // Looked up by this panel's name on each click, so panels with different names drive
        // different players.
        PlayerManager manager = PlayerManager.getInstance(name);
        if (v == backButton) {
            // Without a callback the back button does nothing.
            if (callback != null) {
                callback.onPrimaryAction();
            }
        } else if (v == centerPlayButton) {
            manager.toggle(target);
        } else if (v == fullScreenButton && target != null) {
            // One button for both ways: in full screen it returns to the normal window, otherwise
            // it enters landscape full screen through updateProgress.
            if (target.getWindowType() == VideoView.WindowType.FULLSCREEN) {
                target.goBack();
            } else {
                updateProgress(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else if (v == this) {
            // Only bottomLayout's visibility decides the toggle; the title bar and middle button
            // follow it.
            if (bottomLayout.getVisibility() == VISIBLE) {
                hideControls();
            } else {
                showViews(topLayout, bottomLayout, centerPlayButton);
            }
        }
    }

    @Override
    public void onReady() {
        showViews(centerPlayButton);
    }

    @Override
    public void onProgressUpdate(int position, long videoPosition, long duration) {
        // position goes to the seek bar unscaled, so the caller must send it on the 0–100 scale
        // that onStopTrackingTouch reads back.
        seekBar.setProgress(position);
        currentText.setText(DurationFormatter.stringForTime(videoPosition));
        totalText.setText(DurationFormatter.stringForTime(duration));
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        PlayerManager manager = PlayerManager.getInstance(name);
        // Reads progress as a percentage of the duration: 200000 ms at progress 25 seeks to 200000
        // * 25 / 100 = 50000 ms. Multiplying before dividing keeps the precision.
        manager.seekTo(manager.getDuration() * bar.getProgress() / 100);
    }

    @Override
    public void onPreparing() {
        loadingView.setVisibility(VISIBLE);
        // The play button stays hidden while preparing until onReady, onPaused or a panel tap
        // shows it again.
        hideViews(centerPlayButton);
    }

    @Override
    public void onPlaying() {
        loadingView.setVisibility(GONE);
        coverImage.setVisibility(GONE);
        // Selected means playing; onPaused clears it.
        centerPlayButton.setSelected(true);
    }

    @Override
    public void onPaused() {
        centerPlayButton.setSelected(false);
        showViews(centerPlayButton);
    }

    @Override
    public void onPlaybackCompleted() {
        // A finished video looks like a paused one: play button unselected and shown.
        onPaused();
    }

    @Override
    public void onError() {
        // The spinner is cleared here because onPaused does not touch it.
        loadingView.setVisibility(GONE);
        onPaused();
    }
}
