/*
 * Pages through circle videos read from the shared CircleListStore under one list type, playing
 * them on three named players held by PlayerManager. A position uses the player named videoTag
 * plus position % 3, so the current item and its two neighbours land on different players. The
 * constructor resets the three players and then attaches their size listeners. Callers move
 * playback with setCurrentPosition and playPosition, which reach rows through the holders map
 * filled during binding. pauseAll and releaseAll act on all three players together.
 */
package com.selveno.bdregioncircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.circle2.CircleListStore;

import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.views.player.BottomView;
import com.selveno.bdregioncircle.views.player.RightView;

import playerlistener.VideoSizeChangedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import player.PlayerManager;
import playerscale.ScaleMode;

public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.VideoPlayViewHolder> {

    public final Context context;
    public final String videoTag;
    public final OnVideoPlayListener listener;
    public final CircleListStore dataSource;
    public final CircleListStore.ListType sourceKey;
    /**
     * -1 means no item is current; position 0 then counts as the next neighbour and is preloaded
     * when bound.
     */
    public int currentPosition = -1;
    /**
     * Holds the last holder bound at each position, overwritten on rebind; playPosition,
     * pauseCurrent and setCurrentPosition reach views only through it.
     */
    public Map<Integer, VideoPlayViewHolder> holders = new HashMap<>();
    public int width;
    public int height;

    public VideoPlayAdapter(Context context,
                            String videoTag, OnVideoPlayListener listener,
                            CircleListStore.ListType sourceKey, int width, int height) {
        this.context = context;
        this.videoTag = videoTag;
        this.listener = listener;
        this.dataSource = CircleListStore.getInstance();
        this.sourceKey = sourceKey;
        this.width = width;
        this.height = height;
        initPlayers();
        initAllListeners();
    }

    /**
     * 初始化scale
     */
    private void initVideoSizeListener(int position) {
        // Each player loops and gets a size listener that picks its scale mode by comparing the
        // video's aspect ratio with the view's.
        PlayerManager.getPlayer(videoTag + position).setLooping(true);
        PlayerManager.getPlayer(videoTag + position).setOnOrientationChangeListener(null);
        PlayerManager.getPlayer(videoTag + position).setVideoSizeChangedListener(new VideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                // width and height are read when the callback fires, so later changes to them
                // apply on the next size change; a zero dimension leaves the mode as it is.
                if (width == 0 || height == 0) {
                    return;
                }
                double videoScale = (double) videoWidth / (double) videoHeight;
                double controlScale = (double) width / (double) height;
                double differenceScale = Math.abs(videoScale - controlScale);
                // A 1080x1920 video (0.5625) in a 1080x2160 view (0.5) differs by 0.0625 and is
                // cropped to fill; a 1920x1080 video (about 1.78) differs by about 1.28 and uses
                // DEFAULT. A zero video height gives Infinity or NaN, which fails this test and
                // also selects DEFAULT.
                if (differenceScale <= 0.25) {
                    PlayerManager.getPlayer(videoTag + position).setScaleMode(ScaleMode.SCALE_CENTER_CROP);
                } else {
                    PlayerManager.getPlayer(videoTag + position).setScaleMode(ScaleMode.DEFAULT);
                }
            }
        });
    }

    /**
     * Drops the engine the named player holds and installs a fresh ExoPlayer with autoplay off, so
     * nothing plays until a bind or start asks for it.
     */
    private void initPlayer(int position) {
        PlayerManager.getPlayer(videoTag + position).setLooping(true);
        PlayerManager.getPlayer(videoTag + position).releasePlayer();
        PlayerManager.getPlayer(videoTag + position).setAutoPlay(false);
        PlayerManager.getPlayer(videoTag + position).setPlayer(new ExoPlayer(context, videoTag + position));
    }

    public void appendItems(List<CircleItem> items) {
        // The count is taken before adding, so it is the index of the first new row.
        int newStartPosition = dataSource.getCount(sourceKey);
        dataSource.addItems(items, sourceKey);
        notifyItemRangeInserted(newStartPosition, items.size());
    }


    public static class VideoPlayViewHolder extends RecyclerView.ViewHolder {
        public VideoView player;
        public BottomView bottomView;
        public RightView rightView;

        public VideoPlayViewHolder(@NonNull View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.player);
            bottomView = itemView.findViewById(R.id.bottom_view);
            rightView = itemView.findViewById(R.id.right_view);
        }
    }

    @NonNull
    @Override
    public VideoPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_play_item, parent, false);
        return new VideoPlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPlayViewHolder holder, int position) {
        CircleItem data = dataSource.getItem(position, sourceKey);
        // 三个播放器按位置取模轮流复用
        BottomView bottomView = new BottomView(context, videoTag + (position % 3));
        bottomView.bind(data, null);
        holder.rightView.bind(data, listener);
        holder.player.setName(videoTag + (position % 3));
        holder.player.setControlPanel(bottomView);
        // For the current item the source is set, autoplay is enabled on its player and playback
        // starts; then the side view refreshes its play state.
        if (currentPosition == position) {
            holder.player.setUp(data.getVideo());
            PlayerManager.getPlayer(videoTag + (position % 3)).setAutoPlay(true);
            holder.player.start();
            holder.rightView.updatePlayState();
        } else if (position == currentPosition + 1 || position == currentPosition - 1) {
            PlayerManager.getPlayer(videoTag + (position % 3)).releasePlayer();
            PlayerManager.getPlayer(videoTag + (position % 3))
                    .setPlayer(new ExoPlayer(context, videoTag + (position % 3)));
            holder.player.setUp(data.getVideo());
            holder.player.prepare();
        }
        holders.put(position, holder);
    }

    @Override
    public int getItemCount() {
        return dataSource.getCount(sourceKey);
    }


    public void initAllListeners() {
        initVideoSizeListener(0);
        initVideoSizeListener(1);
        initVideoSizeListener(2);
    }

    public void pauseAll() {
        // The names built here from "0" to "2" equal those built from int positions, because
        // videoTag + 0 and videoTag + "0" give the same string.
        PlayerManager.getPlayer(videoTag + "0").pause();
        PlayerManager.getPlayer(videoTag + "1").pause();
        PlayerManager.getPlayer(videoTag + "2").pause();
        PlayerManager.getPlayer(videoTag + "0").setAutoPlay(false);
        PlayerManager.getPlayer(videoTag + "1").setAutoPlay(false);
        PlayerManager.getPlayer(videoTag + "2").setAutoPlay(false);
    }

    public void releaseAll() {
        // Destroys all three named players through PlayerManager with the adapter's context.
        PlayerManager.destroy(videoTag + "0", context);
        PlayerManager.destroy(videoTag + "1", context);
        PlayerManager.destroy(videoTag + "2", context);
    }

    public void initPlayers() {
        initPlayer(0);
        initPlayer(1);
        initPlayer(2);
    }

    public void playPosition(int position) {
        // Negative or unbound positions are ignored. Otherwise the player for position % 3 gets a
        // new engine and the item's video is prepared without starting.
        if (position < 0) {
            return;
        }
        if (holders.get(position) == null) {
            return;
        }
        PlayerManager.getPlayer(videoTag + (position % 3)).releasePlayer();
        PlayerManager.getPlayer(videoTag + (position % 3))
                .setPlayer(new ExoPlayer(context, videoTag + (position % 3)));
        Objects.requireNonNull(holders.get(position)).player.setUp(dataSource.getItem(position, sourceKey).getVideo());
        Objects.requireNonNull(holders.get(position)).player.prepare();
    }

    public void pauseCurrent() {
        if (holders.get(currentPosition) == null) {
            return;
        }
        // Only refreshes the current row's side-view play state; no player method is called here.
        Objects.requireNonNull(holders.get(currentPosition)).rightView.updatePlayState();
    }

    public void setItems(List<CircleItem> list) {
        // Empties the store's list for sourceKey before refilling it, then rebinds every row.
        dataSource.resetItems(sourceKey);
        dataSource.addItems(list, sourceKey);
        notifyDataSetChanged();
    }

    public void removeItem(String itemId) {
        // The store removes by id without sourceKey, and the full rebind then reads the new count.
        dataSource.removeItem(itemId);
        notifyDataSetChanged();
    }


    /**
     * Passed to each RightView when it is bound.
     */
    public interface OnVideoPlayListener {
        void onItemLike(CircleItem item);

        void onItemClick(CircleItem item);
    }

    /** The name the screens use for OnVideoPlayListener: onItemClick shares, onItemLike opens the menu. */
    public interface ItemListener extends OnVideoPlayListener {
    }

    /**
     * Adds no methods to OnVideoPlayListener.
     */
    public interface OnVideoActionListener extends OnVideoPlayListener {
    }


    public void setCurrentPosition(int position) {
        // The position is stored even when negative or not yet bound, so a later bind of that
        // position autoplays it; a holder already bound there is started at once.
        currentPosition = position;
        if (position < 0) {
            return;
        }
        if (holders.get(position) == null) {
            return;
        }
        Objects.requireNonNull(holders.get(position)).player.start();
    }

}
