/*
 * Shows a list of scheduled live entries, each with a title, an anchor region row, a start date, a
 * duration and a cover sized from the screen width. Callers fill the list through addItems or
 * replaceItems. Each bind reads one PreLiveItem and wires taps to open the region, follow it
 * through the presenter, or open the pre-live play screen. A successful follow is only posted as a
 * FollowEvent2 on the default EventBus and does not change the list. The list changes when
 * updateFollowState flips the matching anchors' fans value and rebinds everything, which swaps the
 * follow button for the arrow.
 */
package com.selveno.bdregionlive.adapter;

import a7.DateFormatter;
import utils.DurationFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import toast.ToastUtil;
import app.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import event.FollowEvent2;

import router.LinkRouter;

import display.DisplayUtils;

import v4.FollowPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommendPreLiveListAdapter extends RecyclerView.Adapter<CommendPreLiveListAdapter.PreLiveViewHolder> {

    /**
     * Raw list whose elements are cast to PreLiveItem on bind and in updateFollowState, so any
     * other element type throws a ClassCastException there.
     */
    public final List items = new ArrayList<>();
    private final Context context;
    /**
     * Cover container height in pixels. It is set by the constructor and updateCoverHeight and
     * applied on every bind.
     */
    public int coverHeight;
    private final FollowPresenter presenter;

    public static class PreLiveViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView regionView;
        public TextView dateView;
        public TextView durationView;
        public TextView followView;
        public BaseImageView arrowView;
        public CornerImageView coverView;
        public RelativeLayout topLayout;
        public RelativeLayout coverContainer;

        public PreLiveViewHolder(View itemView){
            super(itemView);
            titleView = itemView.findViewById(R.id.commend_pre_live_title);
            regionView = itemView.findViewById(R.id.commend_pre_live_region);
            dateView = itemView.findViewById(R.id.commend_pre_live_date);
            durationView = itemView.findViewById(R.id.commend_pre_live_time_long);
            followView = itemView.findViewById(R.id.commend_pre_live_follow);
            arrowView = itemView.findViewById(R.id.commend_pre_live_arrow);
            coverView = itemView.findViewById(R.id.commend_pre_live_cover);
            topLayout = itemView.findViewById(R.id.commend_pre_live_top);
            coverContainer = itemView.findViewById(R.id.cover_container);
        }
    }

    public CommendPreLiveListAdapter(Context context, int screenWidth){
        this.context = context;
        // Width minus 30dp of margins, scaled by 388/690 in integer pixels; multiplying before
        // dividing keeps precision. Example: width 1080 with dpToPx returning 90 gives 990*388/690
        // = 556.
        this.coverHeight = (screenWidth - DisplayUtils.dpToPx(context, 30)) * 388 / 690;
        // One presenter serves every row. Its callbacks do not touch items, so rows only change
        // once something calls updateFollowState.
        this.presenter = new FollowPresenter(context, null, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(String regionId) {
                EventBus.getDefault().post(new FollowEvent2(regionId, true));
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Appends and redraws the whole list. l must not be null, because addAll throws on a null
     * collection.
     */
    public void addItems(List l){
        items.addAll(l);
        notifyDataSetChanged();
    }

    /**
     * Clears first and then goes through addItems, so one full refresh covers both steps.
     */
    public void replaceItems(List l){
        items.clear();
        addItems(l);
    }

    public void updateCoverHeight(int width){
        this.coverHeight = (width - DisplayUtils.dpToPx(context, 30)) * 388 / 690;
        notifyDataSetChanged();
    }

    /**
     * Sets fans to 1 or 0 on every item whose anchor region id equals regionId, so several entries
     * by the same anchor all change together. Items without an anchor are skipped, and a null
     * regionId changes nothing but still triggers a full refresh.
     */
    public void updateFollowState(String regionId, boolean isFollowed){
        for (Object o : items){
            PreLiveItem item = (PreLiveItem) o;
            //获取到预约项的主播信息
            LiveItem anchor = item.getAnchor();

            if (anchor == null){
                continue;
            }

            if (regionId != null && regionId.equals(anchor.getRegionId())){
                anchor.setFans(isFollowed ? 1 : 0);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PreLiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commend_pre_live_item, parent, false);
        PreLiveViewHolder holder = new PreLiveViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PreLiveViewHolder holder, int position) {
        PreLiveItem item = (PreLiveItem) items.get(position);
        holder.titleView.setText(item.getTitle());

        LiveItem anchor = item.getAnchor();

        if (anchor != null){
            holder.regionView.setText(anchor.getRegionName());

            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinkRouter.openRegion(context, anchor.getRegionId());
                }
            });

            // A fans value of 1 means followed: the arrow is shown in place of the follow button.
            // A null or any other value shows the follow button.
            if (anchor.getFans() != null && anchor.getFans() == 1){
                holder.followView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
            }else{
                holder.followView.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.GONE);
                // Tapping asks the presenter to follow this region. The row itself changes only
                // after updateFollowState is called.
                holder.followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getAnchor() != null){
                            presenter.follow(anchor.getRegionId());
                        }
                    }
                });
            }
        }else{
            // Holders are recycled, so this case must reset the text, the click listener and both
            // follow views left by an earlier bind.
            holder.regionView.setText("");
            holder.topLayout.setOnClickListener(null);
            holder.followView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
        }

        // Date and duration are set even when the anchor is null. The region text and top click
        // listener are cleared in that case.
        holder.dateView.setText(new DateFormatter(item.getStartTime()).format("yyyy.MM.dd"));
        holder.durationView.setText(DurationFormatter.formatDuration(item.getLiveTime()));
        // Writes the height into the existing layout params on each bind, so a new coverHeight
        // from updateCoverHeight reaches recycled holders after the full refresh.
        holder.coverContainer.getLayoutParams().height = coverHeight;
        ImageLoader.load(context, item.getCover(), holder.coverView, R.mipmap.common_cover_default, R.mipmap.common_cover_default);
        // A cover tap opens the pre-live page by item id, whether or not the entry has an anchor.
        holder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到预约直播间详情页
                LivePlayActivity.launchPreLive(context, item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
