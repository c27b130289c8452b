/*
 * Binds region rows, and each row's follow button toggles the follow through one FollowPresenter
 * shared by the adapter. A successful toggle does not touch the row; it posts a FollowEvent2. The
 * row's state changes only when the hosting page hands that event back to onFollowChanged, which
 * also adjusts the fans count. Taps elsewhere on a row open RegionMainPageActivity for that
 * region.
 */
package com.selveno.bdregion.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.R;
import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregion.entity.RegionItem;
import com.selveno.bdviews.image.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import event.FollowEvent2;
import helper.ClipboardHelper;
import toast.ToastUtil;
import v4.FollowPresenter;

/**
 * Rows of regions: photo, name, fans count and a follow button. The button toggles the follow
 * and posts a {@link FollowEvent2}; the list's page passes the event back through
 * {@link #onFollowChanged(FollowEvent2)}, so every row of that region changes. A row opens the
 * region's main page.
 */
public class RegionListAdapter extends RecyclerView.Adapter<RegionListAdapter.ViewHolder> {
    public final Activity activity;
    public List<RegionItem> items = new ArrayList<>();
    public final FollowPresenter followPresenter;

    public RegionListAdapter(Activity activity) {
        this.activity = activity;
        followPresenter = new FollowPresenter(activity, null, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(String id) {
                // The callback only gets the id, so the follow state sent in the event is read
                // from the presenter's followed field.
                EventBus.getDefault().post(new FollowEvent2(id, followPresenter.followed));
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Keeps the given list itself, not a copy, so onFollowChanged writes into the caller's
     * RegionItem objects. Null gives an empty list, and each call redraws all rows.
     */
    public void setList(List<RegionItem> list) {
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Sets the follow state (and fans count) of the rows of the event's region. */
    public void onFollowChanged(FollowEvent2 event) {
        // Changes only rows whose state differs from the event, so a repeated event is not counted
        // twice. With fans 10, a follow event gives 1 and 11, and a second one leaves 11. A null
        // count is taken as 0, and an unfollow never goes below 0. The event's region id must not
        // be null.
        for (int i = 0; i < items.size(); i++) {
            RegionItem item = items.get(i);
            boolean was = item.getHasFollow() == 1;
            if (event.getRegionId().equals(item.getId()) && was != event.isFollowed()) {
                item.setHasFollow(event.isFollowed() ? 1 : 0);
                long fans = item.getFansNum() == null ? 0 : item.getFansNum();
                item.setFansNum(Math.max(0, fans + (event.isFollowed() ? 1 : -1)));
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.region_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RegionItem item = items.get(position);
        ImageLoader.loadImage(activity, item.getPhoto(), holder.logo, R.drawable.bg_gray, R.drawable.bg_gray);
        holder.name.setText(item.getRegionName());
        holder.desc.setText("粉丝：" + ClipboardHelper.formatCount(item.getFansNum() == null ? 0 : item.getFansNum()));
        boolean followed = item.getHasFollow() == 1;
        holder.follow.setSelected(followed);
        holder.follow.setText(followed ? "已关注" : "关注");
        // Both listeners capture the item rather than its position, so a tap acts on the id bound
        // to this row even after rows move.
        holder.follow.setOnClickListener(v -> followPresenter.toggleFollow(item.getId()));
        holder.itemView.setOnClickListener(v -> RegionMainPageActivity.start(activity, item.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView logo;
        public TextView name;
        public TextView desc;
        public TextView follow;

        public ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.region_item_logo);
            name = itemView.findViewById(R.id.region_item_name);
            desc = itemView.findViewById(R.id.region_item_desc);
            follow = itemView.findViewById(R.id.region_item_follow);
        }
    }
}
