/*
 * Binds recommended users into rows showing the avatar, name and message, with a follow button
 * whose selected state and label follow CommendUser.isFollowed. The list belongs to the caller, is
 * kept by reference, and is read again on every bind.
 */
package com.selveno.bdregioncircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdprofile.entity.CommendUser;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.image.CircleImageView;

import app.image.ImageLoader;

import java.util.List;

public class DialogCommendUserAdapter extends RecyclerView.Adapter<DialogCommendUserAdapter.CommendUserViewHolder> {
    private Context context;
    /**
     * items comes from the constructor; listener is never assigned, as CommendUserListener declares
     * nothing to call yet.
     */
    private List<CommendUser> items;
    private CommendUserListener listener;

    /**
     * The list must not be null, because getItemCount and onBindViewHolder call it directly.
     * Changes to the caller's list show up on the next bind.
     */
    public DialogCommendUserAdapter(Context context, List<CommendUser> items) {
        this.context = context;
        this.items = items;
    }

    public static class CommendUserViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headPic;
        TextView userName;
        TextView description;
        TextView followButton;
        public CommendUserViewHolder(View view) {
            super(view);
            headPic = view.findViewById(R.id.headpic);
            userName = view.findViewById(R.id.username);
            description = view.findViewById(R.id.describe);
            followButton = view.findViewById(R.id.follow);
        }
    }

    @Override
    public CommendUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_commend_user_item, parent, false);
        return new CommendUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommendUserViewHolder holder, int position) {
        final CommendUser user = items.get(position);
        ImageLoader.load(context, user.getPhoto(), holder.headPic);
        holder.userName.setText(user.getName());
        holder.description.setText(user.getMsg());

        // Both branches set the selected state and the label ('followed' or 'follow'), so a
        // recycled button never keeps another user's look.
        if (user.isFollowed()) {
            holder.followButton.setSelected(true);
            holder.followButton.setText("已关注");
        } else {
            holder.followButton.setSelected(false);
            holder.followButton.setText("关注");
        }

        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface CommendUserListener {
    }
}
