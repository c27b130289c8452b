/*
 * Drives a bottom playback bar for a named PlayerManager. initViews must run before initListeners
 * and before any callback, since both use the views it looks up. Clicks toggle play, open the
 * speed dialog or switch full screen; a chosen speed goes to the manager and relabels speedText.
 * The seek bar is scaled by its own max, set through setMax, both when progress arrives and when a
 * drag ends. The listener registered under ACTION_WINDOW is told when the full-screen button
 * leaves full screen.
 */
package com.selveno.bdplayer.pannel;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selveno.bdplayer.R;
import com.selveno.bdplayer.dialog.SpeedDialog;
import com.selveno.bdplayer.view.VideoView;

import player.PlayerManager;
import utils.DurationFormatter;

/**
 * Bottom bar for a video: play and pause, position, seek bar, playback speed and full screen.
 * Action 1 reports the view whose window the full-screen button leaves.
 */
public class DigitalControlPanel extends AbsControlPanel implements SpeedDialog.SpeedSelectListener {
    /**
     * Key in actionListeners for the listener told when the full-screen button leaves full screen.
     */
    public static final int ACTION_WINDOW = 1;

    public CheckBox playButton;
    public TextView currentText;
    public SeekBar seekBar;
    public TextView totalText;
    public TextView speedText;
    public ImageView fullScreenButton;
    public SpeedDialog speedDialog;
    public ProgressBar loadingView;
    /**
     * Keyed by action number; put replaces any listener already set for the same number.
     */
    public SparseArray<ActionListener> actionListeners = new SparseArray<>();

    public DigitalControlPanel(Context context, String name) {
        super(context, name);
    }

    @Override
    public int getResourceId() {
        return R.layout.player_synthesis;
    }

    public void initViews() {
        playButton = findViewById(R.id.cbBottomPlay);
        currentText = findViewById(R.id.current);
        seekBar = findViewById(R.id.bottom_seek_progress);
        totalText = findViewById(R.id.total);
        speedText = findViewById(R.id.speed);
        fullScreenButton = findViewById(R.id.screen_full);
        speedDialog = findViewById(R.id.speed_dialog);
        loadingView = findViewById(R.id.loading);
    }

    public void initListeners() {
        playButton.setOnClickListener(this);
        speedText.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        speedDialog.setSelectListener(this);
    }

    public void setActionListener(int action, ActionListener listener) {
        actionListeners.put(action, listener);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMax(long max) {
        this.max = max;
        // The bar's max is the scale that onProgressUpdate and onStopTrackingTouch both use; 1000,
        // for instance, gives steps of a tenth of a percent.
        seekBar.setMax((int) max);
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
        PlayerManager manager = PlayerManager.getInstance(name);
        if (v == playButton) {
            manager.toggle(target);
            // The check state is read from the manager right after the toggle, so it shows the
            // state the toggle reached rather than simply flipping the box.
            playButton.setChecked(manager.getState() == PlayerManager.PlayerState.PLAYING);
        } else if (v == speedText) {
            speedDialog.setVisibility(VISIBLE);
        } else if (v == fullScreenButton && target != null) {
            if (target.getWindowType() == VideoView.WindowType.FULLSCREEN) {
                // The listener runs before goBack, so it still sees the view in its full-screen
                // window.
                ActionListener listener = actionListeners.get(ACTION_WINDOW);
                if (listener != null) {
                    listener.onAction(target);
                }
                target.goBack();
            } else {
                updateProgress(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    @Override
    public void onSpeedSelected(float speedType, String text) {
        PlayerManager.getInstance(name).setSpeed(speedType);
        speedText.setText(text);
    }

    @Override
    public void onProgressUpdate(int position, long videoPosition, long duration) {
        // Scales the position to the bar: 30000 ms of 120000 ms with max 1000 gives 30000 * 1000 /
        // 120000 = 250. A duration of 0 or less gives 0, which avoids a division by zero.
        seekBar.setProgress(duration > 0 ? (int) (videoPosition * seekBar.getMax() / duration) : 0);
        currentText.setText(DurationFormatter.stringForTime(videoPosition));
        totalText.setText(DurationFormatter.stringForTime(duration));
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        PlayerManager manager = PlayerManager.getInstance(name);
        // Inverse of onProgressUpdate: progress 250 of max 1000 on 120000 ms seeks to 30000 ms.
        // Math.max keeps a max of 0 from dividing by zero.
        manager.seekTo(manager.getDuration() * bar.getProgress() / Math.max(1, bar.getMax()));
    }

    @Override
    public void onPreparing() {
        showLoading(true);
    }

    @Override
    public void onLoading() {
        // Buffering mid-playback shows the same spinner as preparing; onPlaying and onError hide
        // it.
        showLoading(true);
    }

    @Override
    public void onPlaying() {
        showLoading(false);
        playButton.setChecked(true);
    }

    @Override
    public void onPaused() {
        playButton.setChecked(false);
    }

    @Override
    public void onPlaybackCompleted() {
        playButton.setChecked(false);
        // Fills the bar at completion, so it ends full even when the last progress update came
        // before the end.
        seekBar.setProgress(seekBar.getMax());
    }

    @Override
    public void onError() {
        showLoading(false);
        playButton.setChecked(false);
    }

    /**
     * Told the view the action concerns.
     */
    public interface ActionListener {
        void onAction(VideoView view);
    }
}
