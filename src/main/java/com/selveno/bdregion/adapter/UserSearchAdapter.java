/*
 * Shows user search results in a RecyclerView, where each row binds one UserSearchItem's avatar,
 * name, formatted fan count and follow button. Rows arrive through setItems, which swaps in a
 * whole list, or through addItems, which appends a page. A tap on the button passes only the
 * user's id to the registered OnFollowListener. The button's look changes only after
 * updateFollowState flips that user's follow flag and redraws the row. A tap anywhere else on the
 * row opens the user's page through LinkRouter.
 */
package com.selveno.bdregion.adapter;

import helper.ClipboardHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.R;
import com.selveno.bdregion.entity.search.UserSearchItem;
import com.selveno.bdviews.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import router.LinkRouter;

/**
 * SearchUser适配器
 */
public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.ViewHolder> {

    public final Context context;
    /**
     * Held by reference: after setItems, this is the caller's own list, so addItems and
     * updateFollowState change that same list object.
     */
    public List<UserSearchItem> items;
    /**
     * Null until setOnFollowListener is called; while it is null, follow taps do nothing.
     */
    public UserSearchAdapter.OnFollowListener followListener;

    public UserSearchAdapter(final Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void addItems(final List<UserSearchItem> otherItems) {
        // A null page is ignored with no notify call, so the rows stay as they were.
        if (otherItems == null) {
            return;
        }

        // Appends after the current rows: with 10 rows and 5 new ones, rows 10 to 14 are inserted.
        int start = items.size();
        items.addAll(otherItems);
        notifyItemRangeInserted(start, otherItems.size());
    }

    @Override
    public UserSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_search_item, parent, false);
        return new UserSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserSearchAdapter.ViewHolder holder, int position) {
        final UserSearchItem item = this.items.get(position);
        ImageLoader.loadImage(context, item.getPhoto(), holder.avatar, com.selveno.bdprofile.R.mipmap.not_logged_in_icon, com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
        holder.nameText.setText(item.getName());
        holder.fansText.setText("粉丝：" + ClipboardHelper.formatCount(item.getFansNum()));
        // Only a value of 1 counts as followed; 0 or any other value shows the unselected 关注
        // state.
        if (item.getFollow() == 1) {
            holder.followButton.setSelected(true);
            holder.followButton.setText("已关注");
        } else {
            holder.followButton.setSelected(false);
            holder.followButton.setText("关注");
        }

        // Listeners are set again on every bind, so a recycled holder acts on the item now at this
        // position rather than the one it showed before.
        holder.followButton.setOnClickListener(v -> onFollowClick(item, v));
        holder.itemView.setOnClickListener(v -> openProfile(item, v));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(final List<UserSearchItem> newItems) {
        // Null is ignored; a non-null list, even an empty one, replaces the rows and redraws all
        // of them.
        if (newItems == null) {
            return;
        }

        this.items = newItems;
        notifyDataSetChanged();
    }

    public final void openProfile(UserSearchItem data, View view) {
        String Id = data.getId();
        LinkRouter.openUserPage(context, Id);
    }

    //关注/取消关注
    public final void onFollowClick(UserSearchItem item, final View view) {
        // Passes the id only and leaves the row unchanged, so the shown state stays as it is until
        // updateFollowState is called with that id.
        if (followListener != null) {
            followListener.onFollow(item.getId());
        }
    }

    public void setOnFollowListener(final UserSearchAdapter.OnFollowListener listener) {
        this.followListener = listener;
    }

    public void updateFollowState(final String userId) {
        // Scans every row, not just the first match, and sets follow to 1 minus its value, so 1
        // becomes 0 and 0 becomes 1; only the changed row is redrawn.
        for (int i = 0; i < this.items.size(); i++) {
            UserSearchItem item = this.items.get(i);
            if (item.getId().equals(userId)) {
                item.setFollow(1 - item.getFollow());
                notifyItemChanged(i);
            }
        }
    }

    public interface OnFollowListener {

        void onFollow(String userId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView nameText;
        public TextView fansText;
        public TextView followButton;

        public ViewHolder(final View itemView) {
            // Looks up the four views once per holder, so binding a row never searches the layout
            // again.
            super(itemView);
            this.avatar = itemView.findViewById(R.id.headpic);
            this.nameText = itemView.findViewById(R.id.name);
            this.fansText = itemView.findViewById(R.id.fans);
            this.followButton = itemView.findViewById(R.id.follow);
        }
    }
}
