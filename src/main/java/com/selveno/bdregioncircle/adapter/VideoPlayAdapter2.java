/*
 * Pages through circle videos from a caller-supplied list on three named PlayerManager players,
 * with position % 3 choosing the player, so the current row and its neighbours never share one.
 * The constructor takes the starting position, so the first bind of that row autoplays it and
 * preloads its neighbours. The list is kept as passed, and appendItems, setItems and the remove
 * methods change it in place. Like, comment and follow events update fields on the held items,
 * removals move currentPosition onto a valid row and restart playback, and setWidth reapplies the
 * crop rule to every player.
 */
package com.selveno.bdregioncircle.adapter;

import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import event.ApproveEvent;

import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.views.player.BottomView;
import com.selveno.bdregioncircle.views.player.RightView;

import follow.FollowEvent;

import player.PlayerManager;

import gesture.GestureListener;
import playerlistener.VideoSizeChangedListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import playerscale.ScaleMode;

public class VideoPlayAdapter2 extends RecyclerView.Adapter<VideoPlayAdapter2.VideoPlayViewHolder2> {

    public final Context context;
    public final String videoTag;
    /**
     * The caller's list is stored without copying; getItemCount reads null as empty.
     */
    public final List<CircleItem> items;
    public final VideoPlayAdapter.OnVideoPlayListener listener;
    public int currentPosition = -1;
    public Map<Integer, VideoPlayViewHolder2> holders = new HashMap<>();
    public int width;
    public int height;

    public VideoPlayAdapter2(Context context, int currentPosition,
                             String videoTag, VideoPlayAdapter.OnVideoPlayListener listener,
                             List<CircleItem> items,
                             int width, int height) {
        this.context = context;
        this.videoTag = videoTag;
        this.currentPosition = currentPosition;
        this.listener = listener;
        this.items = items;
        this.width = width;
        this.height = height;
        initPlayers();
        initListeners();
    }

    private void updateAllVideoScales() {
        updateVideoScale(0);
        updateVideoScale(1);
        updateVideoScale(2);
    }

    private void updateVideoScale(int position) {
        // Uses the size each player reports now, not a callback value, so it also covers videos
        // that are already loaded; the same 0.25 rule as the size listener decides between crop
        // and DEFAULT.
        Size videoSize = PlayerManager.getPlayer(videoTag + position).getVideoSize();
        double videoScale = (double) videoSize.getWidth() / (double) videoSize.getHeight();
        double controlScale = (double) width / (double) height;
        double differenceScale = Math.abs(videoScale - controlScale);
        if (differenceScale <= 0.25) {
            PlayerManager.getPlayer(videoTag + position).setScaleMode(ScaleMode.SCALE_CENTER_CROP);
        } else {
            PlayerManager.getPlayer(videoTag + position).setScaleMode(ScaleMode.DEFAULT);
        }
    }

    public void appendItems(List<CircleItem> list) {
        // Index of the first appended row, read before addAll.
        int newStartPosition = items.size();
        items.addAll(list);
        notifyItemRangeInserted(newStartPosition, list.size());
    }


    public static class VideoPlayViewHolder2 extends RecyclerView.ViewHolder {
        public VideoView player;
        public BottomView bottomView;
        public RightView rightView;

        public VideoPlayViewHolder2(@NonNull View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.player);
            bottomView = itemView.findViewById(R.id.bottom_view);
            rightView = itemView.findViewById(R.id.right_view);
        }
    }

    @NonNull
    @Override
    public VideoPlayViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_play_item, parent, false);
        return new VideoPlayViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPlayViewHolder2 holder, int position) {
        CircleItem data = items.get(position);
        // 三个播放器按位置取模轮流复用
        BottomView bottomView = new BottomView(context, videoTag + (position % 3));
        // The bottom panel's action is forwarded to the listener as onItemClick.
        bottomView.bind(data, new BottomView.OnCircleItemActionListener() {
            @Override
            public void onItemAction(CircleItem data) {
                listener.onItemClick(data);
            }
        });
        // Gestures on the bottom panel are handed to this row's side view.
        bottomView.setGestureCallback(new GestureListener.LiveGestureCallback() {
            @Override
            public void onGesture() {
                holder.rightView.handleGesture();
            }
        });
        holder.rightView.bind(data, listener);
        // Side buttons are enabled only for items whose status is 1.
        holder.rightView.setBtnEnable(data.getStatus() == 1);
        holder.player.setName(videoTag + (position % 3));
        holder.player.setControlPanel(bottomView);
        if (currentPosition == position) {
            // 需要自动播放
            holder.player.setUp(data.getVideo());
            PlayerManager.getPlayer(videoTag + (position % 3)).setAutoPlay(true);
            holder.player.start();
            holder.rightView.updatePlayState();
        } else if (position == currentPosition + 1 || position == currentPosition - 1) {
            // 可以预加载
            PlayerManager.getPlayer(videoTag + (position % 3)).releasePlayer();
            PlayerManager.getPlayer(videoTag + (position % 3))
                    .setPlayer(new ExoPlayer(context, videoTag + (position % 3)));
            holder.player.setUp(data.getVideo());
            holder.player.prepare();
        }
        // Kept per position so play, playPosition, seekToStart and pauseCurrent can reach the
        // row's views.
        holders.put(position, holder);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public void initListeners() {
        initVideoSizeListener(0);
        initVideoSizeListener(1);
        initVideoSizeListener(2);
    }

    public void initVideoSizeListener(int position) {
        // Width and height are read when the callback fires, so setWidth also affects later size
        // changes; a zero view size leaves the mode unchanged.
        PlayerManager.getPlayer(videoTag + position).setOnOrientationChangeListener(null);
        PlayerManager.getPlayer(videoTag + position).setVideoSizeChangedListener(new VideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                if (width == 0 || height == 0) {
                    return;
                }
                double videoScale = (double) videoWidth / (double) videoHeight;
                double controlScale = (double) width / (double) height;
                double differenceScale = Math.abs(videoScale - controlScale);
                // A ratio within 0.25 of the view's is cropped to fill. A zero video height yields
                // Infinity or NaN, which fails the test and selects DEFAULT.
                if (differenceScale <= 0.25) {
                    PlayerManager.getPlayer(videoTag + position).setScaleMode(ScaleMode.SCALE_CENTER_CROP);
                } else {
                    PlayerManager.getPlayer(videoTag + position).setScaleMode(ScaleMode.DEFAULT);
                }
            }
        });
    }

    public void pauseAll() {
        // Names built from "0" to "2" match those built from int positions.
        PlayerManager.getPlayer(videoTag + "0").pause();
        PlayerManager.getPlayer(videoTag + "1").pause();
        PlayerManager.getPlayer(videoTag + "2").pause();
        PlayerManager.getPlayer(videoTag + "0").setAutoPlay(false);
        PlayerManager.getPlayer(videoTag + "1").setAutoPlay(false);
        PlayerManager.getPlayer(videoTag + "2").setAutoPlay(false);

    }

    public void releaseAll() {
        PlayerManager.destroy(videoTag + "0", context);
        PlayerManager.destroy(videoTag + "1", context);
        PlayerManager.destroy(videoTag + "2", context);
    }

    public void initPlayers() {
        initPlayer(0);
        initPlayer(1);
        initPlayer(2);
    }

    public void initPlayer(int position) {
        // Resets one named player to a fresh looping ExoPlayer with autoplay off.
        PlayerManager.getPlayer(videoTag + position).setLooping(true);
        PlayerManager.getPlayer(videoTag + position).releasePlayer();
        PlayerManager.getPlayer(videoTag + position).setAutoPlay(false);

        PlayerManager.getPlayer(videoTag + position).setPlayer(new ExoPlayer(context, videoTag + position));
    }

    public void playPosition(int position) {
        // Unbound positions are ignored. Unlike play, this prepares a fresh engine but neither
        // starts it nor changes currentPosition.
        if (holders.get(position) == null) {
            return;
        }
        PlayerManager.getPlayer(videoTag + (position % 3)).releasePlayer();
        PlayerManager.getPlayer(videoTag + (position % 3))
                .setPlayer(new ExoPlayer(context, videoTag + (position % 3)));
        Objects.requireNonNull(holders.get(position)).player.setUp(items.get(position).getVideo());
        Objects.requireNonNull(holders.get(position)).player.prepare();
    }

    public void pauseCurrent() {
        if (holders.get(currentPosition) == null) {
            return;
        }
        // Only refreshes the side view's play state.
        Objects.requireNonNull(holders.get(currentPosition)).rightView.updatePlayState();
    }

    public void setItems(List<CircleItem> list) {
        // Clears and refills the caller's list in place and then rebinds all rows; currentPosition
        // is left unchanged.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(String itemId) {
        // Removes every item with this id; ids must be non-null because getId().equals is called
        // on them.
        for (Iterator<CircleItem> iterator = items.iterator(); iterator.hasNext(); ) {
            CircleItem item = iterator.next();
            if (item.getId().equals(itemId)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
        // Moves playback onto a valid row. With 5 items and currentPosition 4, removing one leaves
        // 4 items, so currentPosition becomes 3 and play(3) runs. An empty list leaves
        // currentPosition unchanged.
        if (items.isEmpty()) {
            return;
        } else {
            if (currentPosition >= items.size()) {
                currentPosition = items.size() - 1;
            }
            // play starts playback only if a holder was bound at that position.
            play(currentPosition);
        }
    }

    public void setWidth(int width) {
        // Stores the new width and at once recomputes all three scale modes from the reported
        // video sizes.
        this.width = width;
        updateAllVideoScales();
    }

    public void seekToStart() {
        // Throws NullPointerException when no holder was bound at currentPosition, including when
        // it is -1.
        Objects.requireNonNull(holders.get(currentPosition)).player.seekTo(0L);
    }

    public void play(int position) {
        // currentPosition changes even when the row is not yet bound, so that row autoplays when
        // it is bound later.
        currentPosition = position;
        if (holders.get(position) == null) {
            return;
        }
        Objects.requireNonNull(holders.get(position)).player.start();
    }

    public void onLikeChanged(ApproveEvent event) {
        for (CircleItem item : items) {
            if (item.getId().equals(event.getId())) {
                // A non-cancel event marks the item liked and adds one like; a cancel clears the
                // mark and subtracts one. This method sends no notification.
                if (!event.isCancel()) {
                    item.setMyLike(1);
                    item.setLikes(item.getLikes() + 1);
                } else {
                    item.setMyLike(0);
                    item.setLikes(item.getLikes() - 1);
                }
            }
        }
    }

    public void removeByStatus(String id, int status) {
        for (Iterator<CircleItem> iterator = items.iterator(); iterator.hasNext(); ) {
            CircleItem item = iterator.next();
            if (item.getId().equals(id)) {
                // Only matching items whose status differs from the given one are removed; a match
                // with the same status stays.
                if (item.getStatus() != status) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
        // Playback resumes at currentPosition without clamping it to the new size.
        play(currentPosition);
    }

    public void incrementComment(String contentId) {
        for (CircleItem item : items) {
            if (item.getId().equals(contentId)) {
                // Adds one comment to every item with this id and sends no notification.
                item.setComment(item.getComment() + 1);
            }
        }
    }

    public void onFollowChanged(FollowEvent event) {
        for (CircleItem item : items) {
            if (item.getUserId().equals(event.getUserId())) {
                // 1 - follow flips between 0 and 1 (a 1 becomes 0 and a 0 becomes 1) on every item
                // by this user.
                item.setFollow(1 - item.getFollow());
            }
        }
    }
}
