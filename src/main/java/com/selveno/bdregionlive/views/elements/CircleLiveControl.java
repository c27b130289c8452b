/*
 * A player control panel for a small live-stream card. `init` binds the views from
 * `control_circle_live`, and the player state callbacks (idle, preparing, prepared, playing,
 * paused, completed) switch the play button, loading bar, alert and cover on or off. Tapping play
 * checks connectivity first. When the shared `NetworkConfig.showMobileDataAlert` flag is set and
 * the network is not Wi-Fi, the tap shows a confirm alert instead of starting, and confirming
 * clears that flag for later taps. The voice switch mutes both the `PlayerManager` registered
 * under the panel's name and its current player, and its selected state marks "muted".
 */
package com.selveno.bdregionlive.views.elements;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.BaseImageView;

import playback.NetworkConfig;

import player.PlayerManager;

import app.image.ImageLoader;

import theme.GrayModeUtil;

import network.NetworkUtil;

public class CircleLiveControl extends AbsControlPanel {
  public BaseImageView coverImage;
  public TextView titleText;
  public BaseImageView playButton;
  public ProgressBar loadingBar;
  public LinearLayout operationContainer;
  public LinearLayout alertContainer;
  public TextView alertText;
  public TextView confirmText;
  public TextView statusText;
  public BaseImageView voiceSwitch;
  public LinearLayout liveTagContainer;

  public CircleLiveControl(Context context, String instanceTag) {
    super(context, instanceTag);
  }

  /**
   * Every view lookup runs after `super.init`. The voice switch starts unselected, which this
   * panel treats as sound on.
   */
  @Override public void init(Context context, String name) {
    super.init(context, name);
    alertContainer = (LinearLayout) findViewById(R.id.llAlert);
    alertText = (TextView) findViewById(R.id.tvAlert);
    confirmText = (TextView) findViewById(R.id.tvConfirm);
    titleText = (TextView) findViewById(R.id.title);
    playButton = (BaseImageView) findViewById(R.id.play_btn);
    coverImage = (BaseImageView) findViewById(R.id.cover);
    loadingBar = (ProgressBar) findViewById(R.id.loading);
    operationContainer = (LinearLayout) findViewById(R.id.llOperation);
    playButton.setOnClickListener(this);
    titleText.setOnClickListener(this);
    statusText = (TextView) findViewById(R.id.status_text);
    voiceSwitch = (BaseImageView) findViewById(R.id.voice_switch);
    voiceSwitch.setOnClickListener(this);
    voiceSwitch.setSelected(false);
    liveTagContainer = (LinearLayout) findViewById(R.id.live_tag_container);
    // Only in gray mode does the live tag get the gray background; otherwise the layout's own
    // background stays.
    if (GrayModeUtil.isGrayMode(context)) {
      liveTagContainer.setBackgroundResource(R.drawable.live_status_bg_gray);
    }
  }

  @Override public int getResourceId() {
    return R.layout.control_circle_live;
  }

  @Override public void onIdle() {
    hideViews(alertContainer, playButton, loadingBar);
  }

  @Override public void updateProgress(int progress) {

  }

  @Override public void onPaused() {
    showViews(playButton);
    hideViews(loadingBar, operationContainer);
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.play_btn) {
      // Playback is attempted only when a target exists and either it is not the current item or
      // the player under `name` is not playing, so a tap on an already-playing current target does
      // nothing. With no connection the tap goes to `onError`; on mobile data with the alert flag
      // set it goes to `onReady`'s confirm prompt; otherwise the target starts.
      if (target != null && (!target.isCurrent() || !PlayerManager.getInstance(name).isPlaying())) {
        if (!NetworkUtil.isConnected(getContext())) {
          onError();
        } else if (NetworkConfig.showMobileDataAlert && !NetworkUtil.isWifi(getContext())) {
          onReady();
        } else {
          target.start();
        }
      }
    } else if (id == R.id.title) {
      // 标题点击不做处理
    } else if (id == R.id.voice_switch) {
      // Selected means muted. Tapping while selected re-enables sound on both the manager and its
      // player and clears the selection; tapping while unselected mutes both and selects.
      if (voiceSwitch.isSelected()) {
        PlayerManager.getInstance(name).setSoundEnabled(true);
        PlayerManager.getInstance(name).getPlayer().setVolumeEnabled(true);
        voiceSwitch.setSelected(false);
      } else {
        PlayerManager.getInstance(name).setSoundEnabled(false);
        PlayerManager.getInstance(name).getPlayer().setVolumeEnabled(false);
        voiceSwitch.setSelected(true);
      }
    }
  }

  @Override public void onPlaybackCompleted() {
    showViews(playButton);
  }

  /**
   * The cover is hidden once video plays, and no callback in this panel shows it again.
   */
  @Override public void onPlaying() {
    hideViews(playButton, alertContainer, coverImage, loadingBar);
  }

  @Override public void onPrepared() {
    hideViews(loadingBar);
  }

  @Override public void onPreparing() {
    hideViews(playButton);
    showViews(loadingBar);
  }

  /**
   * Doubles as the mobile-data prompt. Each call sets a new click listener on the confirm text,
   * replacing the previous one.
   */
  @Override public void onReady() {
    hideViews(playButton);
    showViews(alertContainer);
    alertText.setText("当前为非WiFi环境");
    confirmText.setText("继续播放");
    confirmText.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // The flag is static and shared, so clearing it lets later play taps on any panel skip the
        // prompt. It is cleared even when `target` is null.
        NetworkConfig.showMobileDataAlert = false;
        if (target == null) {
          return;
        }
        hideViews(alertContainer);
        target.start();
      }
    });
  }

  public void setStatus(String status) {
    statusText.setText(status);
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }

  public void setCover(String cover) {
    ImageLoader.load(getContext(), cover, coverImage);
  }

  public void setListener(ControlListener listener) {
  }

  public interface ControlListener {

  }
}
