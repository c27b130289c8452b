package com.selveno.bdprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdconnector.entity.User;
import com.selveno.bdprofile.R;
import com.selveno.bdviews.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import router.LinkRouter;

/**
 * Rows of users (avatar and name); a tap opens the user's page.
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.UserHolder> {
    public final Context context;
    public final List<User> users = new ArrayList<>();

    public FansAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows. */
    public void setData(List<User> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends rows. */
    public void addData(List<User> list) {
        int start = users.size();
        users.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_profile_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        User user = users.get(position);
        holder.nameView.setText(user.getName());
        ImageLoader.loadCircle(context, user.getPhoto(), holder.avatarView, R.mipmap.user, R.mipmap.user);
        holder.itemView.setOnClickListener(v -> LinkRouter.openUserPage(context, user.getId()));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatarView;
        public final TextView nameView;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_avatar);
            nameView = itemView.findViewById(R.id.user_name);
        }
    }
}
