/*
 * Plays videos in a 16:9 area with a cover image and an optional horizontal list of more videos.
 * setConfig reads cover, title and video URL from JSON and shows the cover with the player hidden;
 * tapping the play button hides the cover and runs setupPlayer. setupPlayer wires orientation
 * handling and a new DigitalControlPanel through PlayerManager under TAG, then calls playVideo.
 * setListConfig instead reads a title and a list, starts the first video at once and fills the
 * horizontal list, whose clicks call playVideo. Playback pauses when the window turns invisible or
 * gone.
 */
package com.selveno.bdelements.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdelements.R;
import com.selveno.bdelements.adapter.DigitalHListAdapter;
import com.selveno.bdelements.entity.HorizontalDigital;
import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdplayer.pannel.DigitalControlPanel;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;

import player.PlayerManager;

import app.image.ImageLoader;

import orientation.OrientationChangeHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DigitalVideoView extends LinearLayout {

    // UI
    public VideoView player;

    public RelativeLayout videoContainer;
    public TextView title;

    public ImageView playButton;

    public DigitalControlPanel controlPanel;
    public RelativeLayout coverContainer;
    public ImageView cover;
    public DigitalHListView hList;
    public LinearLayout list;

    //Data
    public String config; //配置数据json
    public String coverUrl;//封面图链接
    public String videoUrl;//默认播放视频链接
    public String videoTitle;//视频标题

    /**
     * Key for every PlayerManager.getInstance call; it is the class name, so all instances of this
     * view pass the same key.
     */
    public String TAG = DigitalVideoView.class.getName();

    public List<HorizontalDigital> items;

    public DigitalVideoView(Context context) {
        super(context);
        init(context);
    }

    public DigitalVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DigitalVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        //加载布局layout
        LayoutInflater.from(context).inflate(R.layout.view_digital_video, this);
        player = (VideoView) findViewById(R.id.player);
        playButton = (ImageView) findViewById(R.id.play_btn);
        title = (TextView) findViewById(R.id.title);
        hList = (DigitalHListView) findViewById(R.id.digital_hlist);
        list = (LinearLayout) findViewById(R.id.list);
        cover = (ImageView) findViewById(R.id.cover);
        coverContainer = (RelativeLayout) findViewById(R.id.video_cover);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);

        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the width is known; height becomes 9/16 of it with integer division,
                // so 1080 wide gives 607.
                videoContainer.getLayoutParams().height = videoContainer.getWidth() * 9 / 16;
            }
        });

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cover and player visibility are swapped before setupPlayer so the player view is
                // shown when playback starts.
                coverContainer.setVisibility(View.GONE);
                player.setVisibility(View.VISIBLE);
                setupPlayer();
            }
        });
    }

    public final void setupPlayer() {
        PlayerManager.getInstance(TAG).setOnOrientationChangeListener(new OrientationChangeHandler());
        PlayerManager.getInstance(TAG).setOrientationEnabled(true);

        // A new panel is built on each call, replacing the previous one; both callback methods do
        // nothing.
        controlPanel = new DigitalControlPanel(getContext(), TAG);
        controlPanel.initViews();
        controlPanel.initListeners();
        controlPanel.setCallback(new AbsControlPanel.ControlPanelCallback() {
            @Override
            public void onPrimaryAction() {

            }

            @Override
            public void onSecondaryAction() {

            }
        });

        // The player view gets the same TAG that the PlayerManager calls above use.
        player.setName(TAG);
        playVideo(videoUrl);
    }

    public void hideList() {
        list.setVisibility(View.GONE);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only INVISIBLE and GONE act; becoming VISIBLE again does not resume playback.
        switch (visibility) {
            case VISIBLE:
                break;
            case INVISIBLE:
            case GONE:
                pausePlayback();
                break;
            default:
                break;
        }
    }

    public void pausePlayback() {
        PlayerManager.getInstance(TAG).pause();
    }

    public final void playVideo(String videoUri) {
        // Reads controlPanel, so setupPlayer must have run first. The player held under TAG is
        // released and a fresh non-looping ExoPlayer is installed before the view is pointed at
        // the new URI.
        controlPanel.showLoading(false);
        PlayerManager.getInstance(TAG).release();
        ExoPlayer exoPlayer = new ExoPlayer(getContext(), TAG);
        exoPlayer.setListener(null);
        PlayerManager.getInstance(TAG).setPlayer(exoPlayer);
        PlayerManager.getInstance(TAG).setLooping(false);
        controlPanel.setMax(100L);

        player.setControlPanel(controlPanel);
        player.setUp(videoUri);
        player.start();
    }

    /**
     * 设置播放器相关配置
     *
     * @param config 配置Json
     */
    public void setConfig(String config) {
        this.config = config;
        // Bad JSON or a missing key is caught and printed; fields read before the failure keep
        // their new values, and the visibility changes and cover load are skipped.
        try {
            JSONObject object = new JSONObject(config);
            coverUrl = object.getString("cover");
            videoTitle = object.getString("vtitle");
            videoUrl = object.getString("video");
            title.setText(videoTitle);

            // The cover stays up, with the player hidden, until the play button is tapped.
            player.setVisibility(GONE);
            coverContainer.setVisibility(VISIBLE);
            ImageLoader.load(getContext(), coverUrl, cover, com.selveno.bdviews.R.mipmap.pic_loading,
                    com.selveno.bdviews.R.mipmap.pic_loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListConfig(String config) {
        this.config = config;
        // The items list is rebuilt on every call.
        items = new ArrayList<HorizontalDigital>();
        HorizontalDigital item;
        // A JSON error is silently dropped: entries parsed before it stay in items, but hList and
        // the title are set only after the whole list parses.
        try {
            JSONObject object = new JSONObject(config);
            videoTitle = object.getString("etitle");
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i += 1) {
                JSONObject itemObj = array.getJSONObject(i);
                item = new HorizontalDigital();
                item.setUrl(itemObj.getString("video"));
                // The first entry becomes the default video and starts playing at once, before the
                // other entries are read.
                if (i == 0) {
                    videoUrl = itemObj.getString("video");
                    setupPlayer();
                }
                item.setTitle(itemObj.getString("vtitle"));
                item.setCover(itemObj.getString("cover"));
                items.add(item);
            }
            // Tapping an entry plays its URL through playVideo, reusing the control panel built by
            // setupPlayer.
            hList.setItems(items, new DigitalHListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String url) {
                    playVideo(url);
                }
            });

            title.setText(videoTitle);

        } catch (JSONException e) {

        }
    }

    public TextView getTitle() {
        return title;
    }

    public VideoView getPlayer() {
        return player;
    }

    public DigitalHListView getDigitalHListView() {
        return hList;
    }

    public String getConfig() {
        return config;
    }
}
