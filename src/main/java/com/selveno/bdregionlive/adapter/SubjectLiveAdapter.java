/*
 * Binds a two-column list of subject entries to cards showing a cover, a status tag, a title and a
 * time. onBindViewHolder reads each SubjectListItem and picks one of three bind methods: live,
 * preview/replay, or not live. Each bind method sets every view it touches, so a recycled holder
 * keeps no state from an earlier row. The same bind method also sets where a tap goes. Cover
 * height is computed once from the width passed to the constructor and applied on every bind.
 */
package com.selveno.bdregionlive.adapter;

import a7.DateFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdregionlive.entity.SubjectListItem;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

import display.DisplayUtils;

import router.LinkRouter;

public class SubjectLiveAdapter extends RecyclerView.Adapter<SubjectLiveAdapter.SubjectViewHolder> {

    /**
     * Caches the card's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        public CornerImageView cover;
        public BaseImageView tag;
        public TextView title;
        public TextView time;
        public LottieAnimationView playingIcon;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.subject_live_cover);
            tag = itemView.findViewById(R.id.subject_live_tag);
            title = itemView.findViewById(R.id.subject_live_title);
            time = itemView.findViewById(R.id.subject_live_time);
            playingIcon = itemView.findViewById(R.id.playing_icon);
        }
    }

    /**
     * Used for image loading and for click navigation, not for inflation.
     */
    public Context context;

    /**
     * Raw list whose elements onBindViewHolder casts to SubjectListItem, so anything else added
     * here fails at bind time.
     */
    public List items;
    public int itemSpacing;
    /**
     * Stays 0 only if the constructor's arithmetic yields 0, and onBindViewHolder then leaves the
     * inflated height alone.
     */
    public int coverHeight = 0;

    public SubjectLiveAdapter(Context context, int fullWidth) {
        this.context = context;
        this.items = new ArrayList();
        itemSpacing = DisplayUtils.dp2px(context, 12.0F);
        // two columns with three gaps; cover keeps a 17:10 ratio
        int itemWidth = (fullWidth -  (itemSpacing * 3)) / 2;
        // Division runs before multiplication, so the height is truncated to a multiple of 10:
        // with fullWidth 1080 and itemSpacing 36, itemWidth is (1080 - 108) / 2 = 486, and 486 /
        // 17 = 28, giving 280.
        coverHeight = itemWidth / 17 * 10;
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        SubjectListItem item = (SubjectListItem) items.get(position);
        // A non-positive height is never written, so a very small width leaves the layout's own
        // height in place.
        if (coverHeight > 0) {
            holder.cover.getLayoutParams().height = coverHeight;
        }
        // Type 0 reads the anchor object, and any other type reads the log entry. For an anchor,
        // either play-status flag equal to 1 counts as live and is checked before any replay.
        if (item.getType() == 0) {
            LiveItem anchor = item.getAnchor();
            if (anchor.getPlayStatus() == 1 || anchor.getCasterPlayStatus() == 1) {
                bindLive(anchor, holder);
            }
            else {
                // A non-live anchor shows its replay only when the replay type is 1 and a replay
                // object exists; otherwise it falls back to the not-live card.
                if (anchor.getLookBackType() == 1 && anchor.getLookBack() != null) {
                    bindPreLive(anchor.getLookBack(), holder);
                }
                else {
                    bindNotLive(anchor, holder);
                }
            }
        }
        else {
            PreLiveItem preLiveItem = item.getAnchorLog();
            bindPreLive(preLiveItem, holder);
        }
    }

    /**
     * Hides both the tag and the animation, which another bind method may have shown on this
     * recycled holder.
     */
    public final void bindNotLive(final LiveItem item, SubjectViewHolder holder) {
        holder.tag.setVisibility(View.GONE);
        holder.playingIcon.setVisibility(View.GONE);
        ImageLoader.loadImage(context, item.getCover(), holder.cover, R.mipmap.common_cover_default, R.mipmap.common_cover_default);
        holder.title.setText(item.getTitle());
        // Without a last play time, the card shows a fixed placeholder text instead of a formatted
        // date.
        if (item.getLastPlayTime() != null) {
            holder.time.setText(new DateFormatter(item.getLastPlayTime()).format("yyyy-MM-dd HH:mm"));
        }
        else {
            holder.time.setText("尚未开播");
        }
        // A tap opens the anchor's region through LinkRouter, not the player.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openRegion(context, item.getRegionId());
            }
        });
    }

    /**
     * Shows the tag with the live image and sets the Lottie asset by name, then formats the last
     * play time without a null check.
     */
    public final void bindLive(final LiveItem item, SubjectViewHolder holder) {
        holder.tag.setVisibility(View.VISIBLE);
        holder.playingIcon.setVisibility(View.VISIBLE);
        holder.tag.setImageResource(R.mipmap.hot_live_tag_no_icon);
        holder.playingIcon.setAnimation("zhibozhong.json");
        ImageLoader.loadImage(context, item.getCover(), holder.cover, R.mipmap.common_cover_default, R.mipmap.common_cover_default);
        holder.title.setText(item.getTitle());
        holder.time.setText(new DateFormatter(item.getLastPlayTime()).format("yyyy-MM-dd HH:mm"));
        // A tap starts live playback for this item's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePlayActivity.launchLive(context, item.getId());
            }
        });
    }

    /**
     * Shows the preview tag, hides the animation, and uses the item's start time as the card's
     * time.
     */
    public final void bindPreLive(final PreLiveItem item, SubjectViewHolder holder) {
        holder.tag.setVisibility(View.VISIBLE);
        holder.playingIcon.setVisibility(View.GONE);
        holder.tag.setImageResource(R.mipmap.hot_live_tag_pre);
        ImageLoader.loadImage(context, item.getCover(), holder.cover, R.mipmap.common_cover_default, R.mipmap.common_cover_default);
        holder.title.setText(item.getTitle());
        holder.time.setText(new DateFormatter(item.getStartTime()).format("yyyy-MM-dd HH:mm"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePlayActivity.launchPreLive(context, item.getId());
            }
        });
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_live_item, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing first and then delegating means only the one notifyDataSetChanged in addItems
     * fires.
     */
    public void replaceItems(List newItems) {
        items.clear();
        addItems(newItems);
    }

    /**
     * Refreshes the whole list rather than notifying an inserted range.
     */
    public void addItems(List moreItems) {
        items.addAll(moreItems);
        notifyDataSetChanged();
    }
}
