/*
 * Lists recommended users in a RecyclerView and passes taps on each row's follow button to an
 * OnFollowListener, which gets the user id, the row and the wanted state. setData replaces the
 * rows and addData appends them, and both redraw the whole list. markFollowed sets one row's flag
 * to followed and redraws only that row.
 */
package com.selveno.bdprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdprofile.entity.CommendUser;
import com.selveno.bdregioncircle.R;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/**
 * Recommended users, each with a follow button; a tap on it reports the user, the row and the
 * wanted state (1 follow, 0 stop).
 */
public class CommendUserAdapter extends RecyclerView.Adapter<CommendUserAdapter.Holder> {
    public final Context context;
    public final List<CommendUser> users = new ArrayList<>();
    public OnFollowListener listener;

    public CommendUserAdapter(Context context) {
        this.context = context;
    }

    public void setOnFollowListener(OnFollowListener listener) {
        this.listener = listener;
    }

    /**
     * Each element must be a CommendUser, or the cast in addData throws ClassCastException part
     * way through and keeps the rows added before it.
     */
    public void setData(List list) {
        users.clear();
        addData(list);
    }

    public void addData(List list) {
        for (Object user : list) {
            users.add((CommendUser) user);
        }
        notifyDataSetChanged();
    }

    /**
     * Ignores positions outside the list, such as RecyclerView.NO_POSITION (-1) for a row that is
     * already gone. It only sets follow to 1 and never clears it.
     */
    public void markFollowed(int position) {
        if (position >= 0 && position < users.size()) {
            users.get(position).setFollow(1);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_commend_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CommendUser user = users.get(position);
        ImageLoader.display(context, user.getPhoto(), holder.headPic);
        holder.name.setText(user.getName());
        holder.describe.setText(user.getMsg());
        holder.follow.setText(user.isFollowed() ? "已关注" : "关注");
        holder.follow.setSelected(user.isFollowed());
        // The user is captured at bind time, but the position is read at tap time so it stays
        // right after rows move. followFlag is the wanted state: a followed user reports 0 and any
        // other user reports 1. The listener is read on tap, so it may be set after binding.
        holder.follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollow(user.getId(), holder.getAdapterPosition(), user.isFollowed() ? 0 : 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView headPic;
        public final TextView name;
        public final TextView describe;
        public final TextView follow;

        public Holder(@NonNull View view) {
            super(view);
            headPic = view.findViewById(R.id.headpic);
            name = view.findViewById(R.id.username);
            describe = view.findViewById(R.id.describe);
            follow = view.findViewById(R.id.follow);
        }
    }

    public interface OnFollowListener {
        void onFollow(String userId, int position, int followFlag);
    }
}
