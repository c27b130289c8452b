/*
 * A header view that plays one live room at a time and switches between a "hot" item and a
 * region-selected item through two tabs. setData, setSelect and a position presenter supply the
 * items. showItem then either plays the item or shows a cover with a pre-live list. Playable items
 * go through checkWifi, which starts playback only on Wi-Fi and otherwise shows a prompt whose
 * button calls startPlayback directly. hotItem, selectItem and regionSelected decide what the tabs
 * and the prompt play. The player itself lives in the PlayerManager entry keyed by TAG, which
 * every call here shares.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdconnector.data.PreferenceStore;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.life.LifeRelativeLayout;

import player.PlayerManager;

import listener.LiveAnchorListener;

import app.image.ImageLoader;

import network.NetworkUtil;

import live.room.PositionPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import tracker.PageTracker;

import display.DisplayUtils;

import imagesource.AssetImageSource;

public class LiveTopView extends LifeRelativeLayout implements View.OnClickListener {
    private TextView hotLiveText;
    private TextView liveCurrentText;
    private BaseImageView liveSelectImage;
    private TextView titleText;
    private BaseImageView playingImage;
    private PreLiveHorizontalView preLiveView;
    private VideoView player;
    private RelativeLayout noLiveLayout;
    private BaseImageView coverImage;
    private LinearLayout noWifiLayout;
    private TextView startNoWifiText;
    private LiveAnchorListener openLiveListener;


    /*******************  业务相关 *******************/
    private final String TAG = LiveTopView.class.getName();
    /**
     * Item given to setData; shown while the hot tab is active and read by getItemId and
     * getRegionId.
     */
    private LiveItem hotItem;
    /**
     * Region item; filled by the presenter callback only while empty, or set directly by
     * setSelectItem and setSelect.
     */
    private LiveItem selectItem;
    private PositionPresenter regionPresenter;
    /**
     * True while the region tab is active. Tab clicks act only when they change it, and the
     * no-Wi-Fi button uses it to pick which item to play.
     */
    private boolean regionSelected = false;

    public LiveTopView(Context context) {
        super(context);
        initView();
    }

    public LiveTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this view makes the layout's children direct children of it, so the
        // findViewById calls below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_top, this, true);
        playingImage = findViewById(R.id.playing);
        liveCurrentText = findViewById(R.id.live_current);
        player = findViewById(R.id.player);
        noLiveLayout = findViewById(R.id.no_live);
        titleText = findViewById(R.id.title);
        preLiveView = findViewById(R.id.pres);
        coverImage = findViewById(R.id.cover);
        hotLiveText = findViewById(R.id.hot_live);
        liveSelectImage = findViewById(R.id.live_select);
        noWifiLayout = findViewById(R.id.no_wifi);
        startNoWifiText = findViewById(R.id.start_no_wifi);

        AssetImageSource source = new AssetImageSource(getContext(), "playing_pic.png");
        APNGDrawable drawable = new APNGDrawable(source);
        playingImage.setImageDrawable(drawable);

        // Resets the shared manager entry for this TAG and clears its orientation listener, so a
        // new header does not inherit an earlier player's state.
        PlayerManager.getInstance(TAG).reset();
        PlayerManager.getInstance(TAG).setOnOrientationChangeListener(null);

        // Posted because the width is still 0 inside the constructor; it is only known after the
        // first layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                int w = getWidth();
                // The height is a 16:9 area for the width minus 24dp, plus 20dp. For example, with
                // a width of 1080px at density 3: (1080 - 72) * 9 / 16 = 567, plus 60 gives 627px.
                // Integer division truncates.
                int h = (w - DisplayUtils.dp2px(getContext(), 24)) * 9 / 16 + DisplayUtils.dp2px(getContext(), 20);
                ViewGroup.LayoutParams params1 = player.getLayoutParams();
                params1.width = w;
                params1.height = h;
                // The player, the no-live layout and the no-Wi-Fi layout get the same size, so
                // switching their visibility keeps the header the same height.
                ViewGroup.LayoutParams params2 = noLiveLayout.getLayoutParams();
                params2.width = w;
                params2.height = h;
                ViewGroup.LayoutParams params3 = noWifiLayout.getLayoutParams();
                params3.width = w;
                params3.height = h;
            }
        });

        // Names the video view with the same TAG used for PlayerManager and ExoPlayer, tying them
        // to one entry.
        player.setName(TAG);

        liveCurrentText.setOnClickListener(this);
        hotLiveText.setOnClickListener(this);
        liveSelectImage.setOnClickListener(this);
        startNoWifiText.setOnClickListener(this);

        // 区域相关
        regionPresenter = new PositionPresenter(getContext(), this, new PositionPresenter.PositionView() {
            @Override
            public void onPositionReceived(LiveItem item, boolean isear) {
                // Only the first position result is used, so a region already chosen through
                // setSelectItem or setSelect is not overwritten by a later result.
                if (selectItem == null) {
                    setSelectItem(item);
                }
            }

            @Override
            public void error(int error, String msg) {

            }
        });

        String locationRegionId = PreferenceStore.getString(getContext(), "liveregion", "regionId");
        // If no region id is stored, no request is made, and the region tab stays inert until
        // setSelectItem or setSelect supplies an item.
        if (locationRegionId != null) {
            regionPresenter.requestPositionForId(locationRegionId, true);
        }

    }

    /**
     * 检查网络，决定展示方式
     */
    private void checkWifi(LiveItem playingItem) {
        // Only Wi-Fi starts playback automatically. Any other network type shows the prompt, and
        // playback then waits for a click on start_no_wifi.
        if (NetworkUtil.getNetworkType(getContext()) == ConnectivityManager.TYPE_WIFI) {
            noWifiLayout.setVisibility(GONE);
            startPlayback(playingItem);
        } else {
            noWifiLayout.setVisibility(VISIBLE);
        }
    }

    public interface Listener {

    }

    public void setListener(Listener listener) {
    }

    /**
     * 展示传入的Item
     */
    private void showItem(LiveItem playingItem) {

        // A null item leaves the current display untouched, including any player already running.
        if (playingItem == null) {
            return;
        }
        // Stops the previous player before either branch runs, so switching tabs never leaves the
        // old stream playing behind the cover.
        if (PlayerManager.getInstance(TAG).getPlayer() != null) {
            PlayerManager.getInstance(TAG).getPlayer().stop(true);
        }
        // caster show
        if ((playingItem.getCasterType() == 1 && playingItem.getCaster() != null && playingItem.getCaster().getPlayStatus() == 1)
                || (playingItem.getPlayStatus() != null && playingItem.getPlayStatus() == 1)
                || (playingItem.getLookBackType() == 1 && playingItem.getLookBack() != null)
                ) {

            noLiveLayout.setVisibility(GONE);
            player.setVisibility(VISIBLE);
            playingImage.setVisibility(VISIBLE);
            checkWifi(playingItem);

        } else { // no live show
            noLiveLayout.setVisibility(VISIBLE);
            player.setVisibility(GONE);
            titleText.setVisibility(GONE);
            playingImage.setVisibility(GONE);

            // An empty cover URL falls back to the default cover image. Black is used as both the
            // placeholder and the error image.
            if (TextUtils.isEmpty(playingItem.getCover())) {
                ImageLoader.load(getContext(), R.mipmap.common_cover_default, coverImage, R.drawable.bg_black, R.drawable.bg_black);
            } else {
                ImageLoader.load(getContext(), playingItem.getCover(), coverImage, R.drawable.bg_black, R.drawable.bg_black);
            }
            // Clicking the cover opens the main page of the item's region.
            coverImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openLiveListener != null) {
                        openLiveListener.openMainPage(playingItem.getRegionId());
                    }
                }
            });
            // still show pres
            preLiveView.setOpenLiveListener(openLiveListener);
            // Loads the pre-live list with the item's id, shadow turned off and appendLiving
            // turned on.
            preLiveView.loadRegion(playingItem.getId(), false, true);
        }
    }


    public String getItemId() {
        // Returns null until setData has been given an item.
        return hotItem != null ? hotItem.getId() : null;
    }

    public String getRegionId() {
        return hotItem != null ? hotItem.getRegionId() : null;
    }

    public String getSelectRegionId() {
        return selectItem != null ? selectItem.getRegionId() : null;
    }

    private void startPlayback(LiveItem playingItem) {
        // Builds a new muted ExoPlayer on each call and registers it with autoplay in the TAG
        // manager entry. The control panel's title click opens the full live screen.
        if (playingItem == null) return;
        PageTracker.getInstance().track(getContext());
        noWifiLayout.setVisibility(GONE);
        ExoPlayer customExoVideo = new ExoPlayer(getContext(), TAG);
        customExoVideo.setMute(true);
        PlayerManager.getInstance(TAG).setPlayer(customExoVideo);
        PlayerManager.getInstance(TAG).setAutoPlay(true);
        LiveTopControl control = new LiveTopControl(getContext(), TAG);
        control.setListener(new LiveTopControl.TitleClickListener() {
            @Override
            public void onTitleClick() {
                LivePlayActivity.launchLive(getContext(), playingItem.getId());
            }
        });
        player.setControlPanel(control);

        String playUrl = "";
        // Repeats the two live cases from showItem. Inside, the caster case is checked first, so
        // when both hold, the caster's stream is used.
        if ((playingItem.getPlayStatus() != null && playingItem.getPlayStatus() == 1) || (playingItem.getCasterType() == 1 && playingItem.getCaster() != null && playingItem.getCaster().getPlayStatus() == 1)) {
            control.setStatus("直播中");
            control.setTitle(playingItem.getTitle());
            control.setCover(playingItem.getCover());
            try {
                if (playingItem.getCasterType() == 1 && playingItem.getCaster() != null && playingItem.getCaster().getPlayStatus() == 1) {
                    String pgmPullDomain = playingItem.getCaster().getPgmPullDomain();
                    // The pull domain is JSON. The caster path reads "rtm" from the nested "LHD"
                    // object, while the item path reads the top-level "rtm".
                    playUrl = new JSONObject(pgmPullDomain).getJSONObject("LHD").getString("rtm");
                } else {
                    String url = playingItem.getPullDomain();
                    JSONObject object = new JSONObject(url);
                    playUrl = object.getString("rtm");
                }
            } catch (JSONException e) {
                // an unparsable pull domain leaves the url empty
            }
            // If parsing failed, the player is set up with an empty URL.
            player.setUp(playUrl);
            player.start();
            player.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openLiveListener != null) {
                        openLiveListener.openLive(playingItem.getId());
                    }

                }
            });
        } else { // play log
            // Reached when neither live case holds; the title, cover and URL all come from the
            // item's look-back entry.
            PreLiveItem lookBack = playingItem.getLookBack();
            control.setTitle(lookBack.getTitle());
            control.setCover(lookBack.getCover());
            control.setStatus("回放中");
            player.setUp(lookBack.getBackUrl());
            player.start();
            player.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openLiveListener != null) {
                        openLiveListener.openReplay(lookBack);
                    }

                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_current) {
            // With no region item yet, tapping the region tab does nothing.
            if (selectItem == null) { // no region select

            } else {
                // Acts only when switching from the hot tab, so repeated taps do not restart the
                // stream.
                if (!regionSelected) { // selected region
                    regionSelected = true;
                    hotLiveText.setSelected(false);
                    liveCurrentText.setSelected(true);
                    showItem(selectItem);
                }
            }
        } else if (id == R.id.live_select) {

        } else if (id == R.id.hot_live) {
            // Switches back to hot only from the region tab; tapping the already active hot tab is
            // ignored.
            if (regionSelected) { // 从选定的内容切换到热门内容
                regionSelected = false;
                hotLiveText.setSelected(true);
                liveCurrentText.setSelected(false);
                showItem(hotItem);
            }
        } else if (id == R.id.start_no_wifi) {
            // Plays the active tab's item directly, skipping the Wi-Fi check, because the user has
            // chosen to play anyway.
            if (regionSelected) { // play select
                startPlayback(selectItem);
            } else {
                startPlayback(hotItem);
            }
        }
    }

    /**
     * 设置热门直播间
     */
    public void setData(LiveItem hotItem) {
        // Always returns to the hot tab and shows the new item, even if the region tab was active.
        hotLiveText.setSelected(true);
        liveCurrentText.setSelected(false);
        this.hotItem = hotItem;
        regionSelected = false;
        showItem(hotItem);
    }

    public void setOpenLiveListener(LiveAnchorListener openLiveListener) {
        this.openLiveListener = openLiveListener;
    }

    /**
     * 设置选择的城市，为后续被选中做准备
     */
    public void setSelectItem(LiveItem item) {
        // Null is ignored. This only stores the item and labels the tab; nothing is shown until
        // the region tab is tapped.
        if (item == null) {
            return;
        }
        this.selectItem = item;
        liveCurrentText.setText(item.getRegionName());
    }

    /**
     * 设置选中的城市
     */
    public void setSelect(LiveItem item) {
        // Unlike setSelectItem, this switches to the region tab at once and shows the item.
        this.selectItem = item;
        liveCurrentText.setText(item.getRegionName());
        regionSelected = true;
        hotLiveText.setSelected(false);
        liveCurrentText.setSelected(true);
        showItem(item);
    }
}
