/*
 * Overlay panel for a live player with a title, cover, play button, loading bar, mute switch and a
 * mobile-data alert. The overridden state callbacks only show or hide these views, and clicks on
 * the play button, title and mute switch all go to onClick. Play checks connectivity and, on
 * mobile data, may show the alert before starting; muting acts on the player looked up by the
 * panel's name. Callers fill text and cover through setCover, setTitle and setStatus, and receive
 * title taps through setListener.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.BaseImageView;

import app.image.ImageLoader;
import network.NetworkUtil;
import playback.NetworkConfig;
import player.PlayerManager;

public class LiveTopControl extends AbsControlPanel {
    public ProgressBar loadingBar;
    public BaseImageView coverImage;
    public BaseImageView playButton;
    public BaseImageView voiceSwitch;
    public LinearLayout alertLayout;
    public TextView alertText;
    public TextView confirmText;
    public TextView titleText;
    public TextView statusText;
    public LinearLayout operationLayout;
    public TitleClickListener listener;

    public LiveTopControl(Context context, String controllerName) {
        super(context, controllerName);
    }

    @Override
    public int getResourceId() {
        return R.layout.control_live_top;
    }

    @Override
    public void init(Context context, String controllerName) {
        super.init(context, controllerName);
        alertLayout = findViewById(R.id.llAlert);
        alertText = findViewById(R.id.tvAlert);
        confirmText = findViewById(R.id.tvConfirm);

        titleText = findViewById(R.id.title);
        playButton = findViewById(R.id.play_btn);
        coverImage = findViewById(R.id.cover);
        loadingBar = findViewById(R.id.loading);
        operationLayout = findViewById(R.id.llOperation);
        statusText = findViewById(R.id.status_text);

        playButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        voiceSwitch = findViewById(R.id.voice_switch);
        voiceSwitch.setOnClickListener(this);
        // Starts selected, which onClick reads as sound on.
        voiceSwitch.setSelected(true);
    }

    @Override
    public void onIdle() {
        hideViews(alertLayout,playButton, loadingBar);
    }

    @Override
    public void onPreparing() {
        hideViews(playButton);
        showViews(loadingBar);
    }

    @Override
    public void onPrepared() {
        hideViews(loadingBar);
    }

    /**
     * Shows the mobile-data alert; confirming clears the shared static showMobileTip, so later
     * play taps skip the alert while that flag stays false.
     */
    @Override
    public void onReady() {

        hideViews(playButton);
        showViews(alertLayout);
        alertText.setText("当前为非WiFi环境");
        confirmText.setText("继续播放");
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkConfig.showMobileTip = false;
                // Without a target the alert stays up and nothing plays.
                if(target != null) {
                    hideViews(alertLayout);
                    target.startPlay();
                }
            }
        });
    }

    @Override
    public void onPlaying() {
        // Once playing, the cover is hidden along with every prompt.
        hideViews(playButton,alertLayout, coverImage, loadingBar);
    }

    @Override
    public void onPaused() {
        showViews(playButton);
        hideViews(loadingBar,operationLayout);
    }

    @Override
    public void onPlaybackCompleted() {
        showViews(playButton);
    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if(id == R.id.play_btn){

            // Acts only with a target that is either not current or whose named player is not
            // playing; tapping play on a current, playing stream does nothing.
            if (target != null && (!target.isCurrent() || !PlayerManager.getInstance(name).isPlaying())) {
                // When offline, onError runs and the method returns before any start.
                if(!NetworkUtil.isConnected(getContext())){
                    onError();
                    return;
                }
                // On mobile data, ask the user before starting playback
                if(NetworkConfig.showMobileTip && !NetworkUtil.isWifi(getContext())){

                    onReady();
                }else {

                    target.startPlay();
                }
            }
        }else if(id == R.id.title){

            if(listener != null) {
                listener.onTitleClick();
            }
        }else if(id == R.id.voice_switch){

            // Selected means sound on: a tap mutes both the manager and its media player and
            // deselects the switch, and the next tap reverses all three.
            if(voiceSwitch.isSelected()){
                PlayerManager.getInstance(name).setMute(true);
                PlayerManager.getInstance(name).getMediaPlayer().setMute(true);
                voiceSwitch.setSelected(false);
            }else{
                PlayerManager.getInstance(name).setMute(false);
                PlayerManager.getInstance(name).getMediaPlayer().setMute(false);
                voiceSwitch.setSelected(true);
            }

        }
    }

    public void setCover(String url){
        // Null checks cover calls made before init has found the views.
        if(coverImage != null) {
            ImageLoader.load(getContext(), url,coverImage);
        }
    }

    public void setTitle(String title){
        if(titleText != null) {
            titleText.setText(title);
        }
    }

    public void setStatus(String status){
        if(statusText != null) {
            statusText.setText(status);
        }
    }

    public void setListener(TitleClickListener listener){
        this.listener = listener;
    }

    public interface TitleClickListener{
        void onTitleClick();
    }
}
