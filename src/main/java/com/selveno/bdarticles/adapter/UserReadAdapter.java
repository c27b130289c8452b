/*
 * Shows UserRead entries as item_user_read rows, each with a head picture and the shown name.
 * setData copies the given list into the adapter's own list, treating null as empty, and redraws
 * every row.
 */
package com.selveno.bdarticles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.UserRead;
import com.selveno.bdviews.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/** The readers of an article (ReadListView): picture and shown name. */
public class UserReadAdapter extends RecyclerView.Adapter<UserReadAdapter.Holder> {
    private final Context context;
    /**
     * The adapter's own list. The caller's list is copied into it, never kept.
     */
    private final List<UserRead> reads = new ArrayList<>();

    public UserReadAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserRead> list) {
        reads.clear();
        // A null list empties the adapter instead of failing, so setData(null) leaves zero rows.
        if (list != null) {
            reads.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_user_read, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserRead read = reads.get(position);
        // pic_loading goes to ImageLoader together with the head picture URL.
        ImageLoader.load(context, read.getHeadPic(), holder.head, R.mipmap.pic_loading);
        holder.name.setText(read.getShowName());
    }

    @Override
    public int getItemCount() {
        return reads.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CircleImageView head;
        final TextView name;

        Holder(View view) {
            super(view);
            head = view.findViewById(R.id.read_head);
            name = view.findViewById(R.id.read_name);
        }
    }
}
