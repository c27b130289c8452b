/*
 * Base for the player's overlay control panels: a FrameLayout that inflates the subclass's layout,
 * listens for clicks, touches and seek bar changes, and turns PlayerManager state into hook calls.
 * dispatchState reads the state of the manager instance named by this panel and calls the matching
 * hook. The hooks do nothing by default, so subclasses override only what they need. The name
 * chosen at construction links the panel to its manager instance. target, max and portraitVideo
 * are plain fields that subclasses and callers read and set.
 */
package com.selveno.bdplayer.pannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.aliyun.player.bean.InfoBean;
import com.selveno.bdplayer.view.VideoView;


import player.PlayerManager;

public abstract class AbsControlPanel extends FrameLayout implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public ControlPanelCallback callback;
    public String name;
    /**
     * Starts at 0; this class only exposes it through getMax and never assigns it.
     */
    public long max = 0;
    public VideoView target;

    public boolean portraitVideo = false;

    public AbsControlPanel(Context context, String name) {
        super(context);
        init(context, name);
    }

    public AbsControlPanel(Context context, AttributeSet attrs, String name) {
        super(context, attrs);
        init(context, name);
    }

    public AbsControlPanel(Context context, AttributeSet attrs, int defStyleAttr, String name) {
        super(context, attrs, defStyleAttr);
        init(context, name);
    }

    public abstract int getResourceId();

    /**
     * Runs from the superclass constructor, so getResourceId is called before subclass field
     * initializers have run and must not depend on subclass instance fields. The name is stored
     * before inflating.
     */
    public void init(Context context, String name) {
        this.name = name;
        inflate(context, getResourceId(), this);
    }

    /**
     * A null state would make the switch throw NullPointerException, and any state not listed here
     * calls nothing. onReady, onStart, onStop and onRelease are never reached from this method.
     */
    public void dispatchState() {
        switch (PlayerManager.getInstance(getName()).getState()) {
            case IDLE:
                onIdle();
                break;
            case PLAYBACK_COMPLETED:
                onPlaybackCompleted();
                break;
            case LOADING:
                onLoading();
                break;
            case ERROR:
                onError();
                break;
            case PAUSED:
                onPaused();
                break;
            case PREPARING:
                onPreparing();
                break;
            case PREPARED:
                onPrepared();
                break;
            case PLAYING:
                onPlaying();
                break;
        }
    }

    public void onReady() {
    }

    public void onPreparing() {
    }

    public void onPrepared() {
    }

    public abstract void updateProgress(int mode);

    public void onPlaying() {
    }

    public void onBufferingUpdate(int percent) {
    }


    public void onLoading() {

    }

    public void onError() {
    }

    public void onIdle() {
    }

    public void onPaused() {
    }

    public void onStart() {
    }

    public void onStop() {
    }


    public void onRelease() {
    }

    @Override
    public void onClick(View v) {

    }

    public void onVideoSizeChanged(int width, int height) {

    }

    public void onProgressUpdate(int position, long duration, long bufferedPosition) {

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void onPlaybackCompleted() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Returning false leaves the touch unconsumed, so the view's normal handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    public void onInfo(InfoBean infoBean) {

    }

    public String getName() {
        return name;
    }

    /**
     * Unlike GONE, INVISIBLE keeps the views' layout space. Null entries are skipped, so callers
     * can pass views that a layout may lack.
     */
    public void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    public void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    public VideoView getTarget() {
        return target;
    }

    public void setTarget(VideoView target) {
        this.target = target;
    }

    public void setCallback(ControlPanelCallback callback) {
        this.callback = callback;
    }

    public long getMax() {
        return max;
    }

    public void setPortraitVideo(boolean portraitVideo) {
        this.portraitVideo = portraitVideo;
    }

    public interface ControlPanelCallback {
        void onPrimaryAction();

        void onSecondaryAction();
    }
}
