/*
 * A home-page card that shows one region's current live broadcast or look-back video in an inline
 * player, or a placeholder when neither is available. Construction inflates the layout, registers
 * a `PlayerManager` under a per-instance tag, and asks a `PositionPresenter` for the current
 * position. The result goes through `setData` into `bindLiveItem`, which picks the player or
 * placeholder branch. The player branch goes through `checkNetworkAndPlay`, which plays at once
 * only when `getNetworkType` returns 1 and otherwise shows a no-Wi-Fi panel whose button starts
 * playback anyway. `startPlayback` builds a fresh player and `CircleLiveControl` on each call and
 * defers the start until the card is fully on screen; hiding the window stops the player.
 */
package com.selveno.bdregionlive.views.elements;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import network.NetworkUtil;

import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.life.LifeRelativeLayout;

import playback.NetworkConfig;

import player.PlayerManager;

import app.image.ImageLoader;

import a7.DateFormatter;

import live.room.PositionPresenter;

import playerscale.ScaleMode;

import callback.WidthChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

import router.LinkRouter;
import tracker.PageTracker;

import display.DisplayUtils;

import imagesource.AssetImageSource;

public class CircleLiveView extends LifeRelativeLayout
    implements View.OnClickListener, WidthChangeListener {

  public BaseImageView playingIndicator;
  public TextView currentLiveText;
  public VideoView player;
  public RelativeLayout noLiveContainer;
  public TextView hotLiveText;
  public LinearLayout noWifiContainer;
  public TextView startNoWifiButton;
  public TextView moreButton;
  public CornerImageView coverImage;
  public BaseImageView transitionView;
  public TextView topText;
  public TextView bottomText;
  public LinearLayout textTopContainer;
  public TextView liveOnText;
  public TextView preLiveText;
  public TextView dividerLine;
  public RelativeLayout previewContainer;
  public TextView previewText;
  public RelativeLayout playerContainer;
  public LiveItem liveItem;
  public PositionPresenter liveItemLoader;
  /**
   * `initViews` appends the current time in milliseconds to this tag, giving each card its own
   * `PlayerManager` instance and player name.
   */
  public String instanceTag = CircleLiveView.class.getName();
  public boolean isInitialized = false;
  /**
   * These two flags are read only inside `initViews`. The four-argument constructor assigns them
   * before calling it, while the XML constructors keep both at true.
   */
  public boolean showMoreButton = true;
  public boolean showHotLiveTitle = true;
  public String hotLiveTitle;

  public CircleLiveView(Context context, String title, boolean showMoreButton, boolean showHotLiveTitle) {
    super(context);
    hotLiveTitle = title;
    this.showMoreButton = showMoreButton;
    this.showHotLiveTitle = showHotLiveTitle;
    initViews();
  }

  public CircleLiveView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public CircleLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_circle_live, this, true);
    playingIndicator = (BaseImageView) findViewById(R.id.playing);
    currentLiveText = (TextView) findViewById(R.id.live_current);
    player = (VideoView) findViewById(R.id.player);
    noLiveContainer = (RelativeLayout) findViewById(R.id.no_live);
    hotLiveText = (TextView) findViewById(R.id.hot_live);
    noWifiContainer = (LinearLayout) findViewById(R.id.no_wifi);
    startNoWifiButton = (TextView) findViewById(R.id.start_no_wifi);
    moreButton = (TextView) findViewById(R.id.more);
    coverImage = (CornerImageView) findViewById(R.id.cover);
    transitionView = (BaseImageView) findViewById(R.id.trans);
    topText = (TextView) findViewById(R.id.top_text);
    bottomText = (TextView) findViewById(R.id.bottom_text);
    textTopContainer = (LinearLayout) findViewById(R.id.text_top_container);
    liveOnText = (TextView) findViewById(R.id.live_on);
    preLiveText = (TextView) findViewById(R.id.pre_live);
    dividerLine = (TextView) findViewById(R.id.line);
    previewContainer = (RelativeLayout) findViewById(R.id.preview_container);
    previewText = (TextView) findViewById(R.id.preview);
    playerContainer = (RelativeLayout) findViewById(R.id.player_out);

    if (showMoreButton) {
      moreButton.setVisibility(View.VISIBLE);
    } else {
      moreButton.setVisibility(View.GONE);
    }

    moreButton.setOnClickListener(this);

    // When the title is shown but the given text is empty, the layout's own text stays.
    if (showHotLiveTitle) {
      if (!TextUtils.isEmpty(hotLiveTitle)) {
        hotLiveText.setText(hotLiveTitle);
      }
    } else {
      hotLiveText.setVisibility(View.GONE);
    }

    AssetImageSource source = new AssetImageSource(getContext(), "playing_pic.png");
    APNGDrawable drawable = new APNGDrawable(source);
    playingIndicator.setImageDrawable(drawable);
    instanceTag += System.currentTimeMillis();
    PlayerManager.getInstance(instanceTag).init();
    PlayerManager.getInstance(instanceTag).setOnOrientationChangeListener(null);
    PlayerManager.getInstance(instanceTag).setScaleMode(ScaleMode.SCALE_CENTER_CROP);

    // This is posted so that `getWidth()` returns the laid-out width. The player, no-live and
    // no-Wi-Fi panels all get the full width and a 16:9 height computed from the width minus 24dp.
    // For example, a 1080px width at density 3 gives (1080 − 72) × 9 / 16 = 567px.
    post(new Runnable() {
      @Override
      public void run() {
        int width = getWidth();
        int height = (width - DisplayUtils.dp2px(getContext(), 24.0F)) * 9 / 16;
        ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        params = noLiveContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        params = noWifiContainer.getLayoutParams();
        params.width = width;
        params.height = height;
      }
    });

    player.setName(instanceTag);
    startNoWifiButton.setOnClickListener(this);
    // The presenter's result flows into `setData`. Errors are ignored, which leaves the layout in
    // its inflated default state.
    liveItemLoader = new PositionPresenter(getContext(), this,
        new PositionPresenter.PositionView() {
          @Override public void onPositionReceived(LiveItem item, boolean isLoadMore) {
            setData(item);
          }

          @Override public void error(int code, String msg) {
          }
        });
    liveItemLoader.requestCurrentPosition(false);
  }

  /**
   * Same sizing as the posted runnable in `initViews`, applied each time the host reports a new
   * width.
   */
  @Override public void onWidthChanged(int width) {
    int height = (width - DisplayUtils.dp2px(getContext(), 24.0F)) * 9 / 16;
    ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
    params.width = width;
    params.height = height;
    params = noLiveContainer.getLayoutParams();
    params.width = width;
    params.height = height;
    params = noWifiContainer.getLayoutParams();
    params.width = width;
    params.height = height;
  }

  /**
   * Both getters return null until `setData` has stored an item.
   */
  public String getItemId() {
    if (liveItem != null) {
      return liveItem.getId();
    } else {
      return null;
    }
  }

  public String getRegionId() {
    if (liveItem != null) {
      return liveItem.getRegionId();
    } else {
      return null;
    }
  }

  /**
   * A network type of 1 hides the no-Wi-Fi panel and plays immediately. Any other value only
   * reveals the panel, and playback waits for its button.
   */
  public final void checkNetworkAndPlay(LiveItem liveItem) {
    if (NetworkUtil.getNetworkType(getContext()) == 1) {
      noWifiContainer.setVisibility(View.GONE);
      startPlayback(liveItem);
    } else {
      noWifiContainer.setVisibility(View.VISIBLE);
    }
  }

  public void stopPlayback() {
    PlayerManager.getInstance(instanceTag).stop();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Accepting mobile data clears the shared alert flag, so the control panel's play button later
    // starts without its own prompt. It then plays the item stored by `setData`.
    if (id == R.id.start_no_wifi) {
      NetworkConfig.showMobileDataAlert = false;
      startPlayback(liveItem);
    } else if (id == R.id.more) {
      LinkRouter.open("bdy://main?tab=6&type=1&sel=4", getContext());
    }
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Only INVISIBLE and GONE have an effect: both stop the player under `instanceTag`. Becoming
    // visible again does not restart playback.
    switch (visibility) {
      case VISIBLE:
        break;
      case INVISIBLE:
      case GONE:
        stopPlayback();
        break;
      default:
        break;
    }
  }

  /**
   * 播放直播或回看视频
   */
  public final void startPlayback(LiveItem data) {
    PageTracker.getInstance().track(getContext());
    noWifiContainer.setVisibility(GONE);
    // Every call creates a new `ExoPlayer` and control panel, registered under `instanceTag`,
    // which replace the previous ones. Sound is re-enabled here, so a mute from the panel's voice
    // switch does not survive a restart.
    ExoPlayer player = new ExoPlayer(getContext(), instanceTag);
    player.setVolumeEnabled(true);
    PlayerManager.getInstance(instanceTag).setPlayer(player);
    PlayerManager.getInstance(instanceTag).setSoundEnabled(true);
    String url = "";
    final CircleLiveControl controller = new CircleLiveControl(getContext(), instanceTag);
    this.player.setControlPanel(controller);
    // The live branch is chosen when the item's own play status is 1, or when its caster type is 1
    // and it has a caster whose play status is 1. Any other case falls through to the look-back
    // branch, which reads `getLookBack()`.
    if ((data.getPlayStatus() != null && data.getPlayStatus().intValue() == 1) ||
        (data.getCasterType().intValue() == 1 && data.getCaster() != null && data.getCaster()
            .getPlayStatus().intValue() == 1)) {
      controller.setTitle(data.getTitle());
      controller.setCover(data.getCover());
      controller.setStatus("直播中");
      try {
        // When the caster is live, its stream takes precedence: the caster's pull-domain JSON is
        // read at `LHD.rtm`, while the item's own is read at top-level `rtm`. A `JSONException` is
        // swallowed, and `url` keeps its initial value for `setUp`.
        if (data.getCasterType().intValue() == 1 && data.getCaster() != null && data.getCaster()
            .getPlayStatus().intValue() == 1) {
          url = new JSONObject(data.getCaster().getPgmPullDomain()).getJSONObject("LHD")
              .getString("rtm");
        } else {
          url = new JSONObject(data.getPullDomain()).getString("rtm");
        }
      } catch (JSONException e) {
      }
      this.player.setUp(url);
      // The start is posted and then skipped if `isOffScreen` reports the card as not fully
      // visible at that moment. Nothing in this class retries it later.
      post(new Runnable() {
        @Override
        public void run() {
          if (isOffScreen()) {
            return;
          }
          CircleLiveView.this.player.start();
        }
      });
      // Tapping the live player opens the full live page using the id of the `liveItem` field, not
      // the `data` argument.
      this.player.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View view) {
          LivePlayActivity.launchLive(getContext(), liveItem.getId());
        }
      });
      return;
    }
    PreLiveItem item = data.getLookBack();
    controller.setTitle(item.getTitle());
    controller.setCover(item.getCover());
    controller.setStatus("回看中");
    url = item.getBackUrl();
    this.player.setUp(url);
    post(new Runnable() {
      @Override
      public void run() {
        if (isOffScreen()) {
          return;
        }
        CircleLiveView.this.player.start();
      }
    });
    // Tapping during look-back opens the look-back page with the look-back item's own id.
    this.player.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        LivePlayActivity.launchPreLive(getContext(), item.getId());
      }
    });
  }

  /**
   * Returns true when the view has no visible area, or when its visible rect is narrower or
   * shorter than its measured size. For example, a 1080×600 card with 200px scrolled off reports a
   * 1080×400 rect and counts as off-screen.
   */
  public boolean isOffScreen() {
    Rect rect = new Rect();
    boolean visible = getGlobalVisibleRect(rect);
    return !visible || rect.width() < getMeasuredWidth() || rect.height() < getMeasuredHeight();
  }

  /**
   * 绑定数据
   */
  private void bindLiveItem(final LiveItem liveItem) {
    // The heading is the region name followed by a fixed suffix. Tapping it opens that region's
    // main page.
    currentLiveText.setText(liveItem.getRegionName() + "正在直播");
    currentLiveText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        RegionMainPageActivity.launch(getContext(), liveItem.getRegionId());
      }
    });
    // If an earlier `startPlayback` set a player, it is flagged as interrupted before the new item
    // is bound.
    if (PlayerManager.getInstance(instanceTag).getPlayer() != null) {
      PlayerManager.getInstance(instanceTag).getPlayer().setInterrupted(true);
    }
    // Playback is tried when the caster is live, the item itself is live, or the look-back type is
    // 1 with a look-back item present. The first two cases match `startPlayback`'s live test, and
    // the third lands in its look-back branch.
    if ((liveItem.getCasterType().intValue() == 1 && liveItem.getCaster() != null
        && liveItem.getCaster().getPlayStatus().intValue() == 1) || (liveItem.getPlayStatus() != null
        && liveItem.getPlayStatus().intValue() == 1) || (
        liveItem.getLookBackType().intValue() == 1 && liveItem.getLookBack() != null)) {
      //有直播或者回看视频时尝试播放
      noLiveContainer.setVisibility(View.GONE);
      playerContainer.setVisibility(View.VISIBLE);
      playingIndicator.setVisibility(View.VISIBLE);
      checkNetworkAndPlay(liveItem);
    } else {
      noLiveContainer.setVisibility(View.VISIBLE);
      playerContainer.setVisibility(View.GONE);
      playingIndicator.setVisibility(View.GONE);
      // With an empty cover URL the default image loads directly; otherwise the default serves as
      // the placeholder for the real cover.
      if (TextUtils.isEmpty(liveItem.getCover())) {
        ImageLoader.load(getContext(), R.mipmap.common_cover_default, coverImage);
      } else {
        ImageLoader.loadWithPlaceholder(getContext(), liveItem.getCover(), coverImage, R.mipmap.common_cover_default,
            R.mipmap.common_cover_default);
      }
      transitionView.setVisibility(View.VISIBLE);
      bottomText.setVisibility(View.VISIBLE);
      liveOnText.setVisibility(View.GONE);
      // Placeholder text is chosen in priority order: a notice (type 1 with a non-empty synopsis)
      // shows the synopsis preview; otherwise a known last end time shows an ended message with
      // that time; otherwise a not-yet-started message appears. In every branch, tapping the
      // placeholder opens the region page.
      if (liveItem.getNoticeType().intValue() == 1 && !TextUtils.isEmpty(liveItem.getSynopsis())) {
        preLiveText.setVisibility(View.GONE);
        dividerLine.setVisibility(View.VISIBLE);
        textTopContainer.setVisibility(View.GONE);
        bottomText.setVisibility(View.GONE);
        previewContainer.setVisibility(View.VISIBLE);
        previewText.setText(liveItem.getSynopsis());
        noLiveContainer.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            RegionMainPageActivity.launch(getContext(), liveItem.getRegionId());
          }
        });
      } else if (liveItem.getLastEndPlayTime() != null) {
        preLiveText.setVisibility(View.GONE);
        textTopContainer.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.GONE);
        topText.setText("直播已结束");
        // The pattern uses HH, so the end time is shown on a 24-hour clock.
        bottomText.setText(new DateFormatter(liveItem.getLastEndPlayTime())
            .format("yyyy-MM-dd HH:mm:ss"));
        noLiveContainer.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            RegionMainPageActivity.launch(getContext(), liveItem.getRegionId());
          }
        });
      } else {
        preLiveText.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        topText.setText("暂未开启直播");
        bottomText.setText("关注主播，了解更多精彩内容");
        noLiveContainer.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            RegionMainPageActivity.launch(getContext(), liveItem.getRegionId());
          }
        });
      }
    }
  }

  /**
   * Stores the item first, so that `getItemId`, `getRegionId` and the start-without-Wi-Fi button
   * read it later.
   */
  public void setData(LiveItem item) {
    liveItem = item;
    bindLiveItem(liveItem);
  }
}
