/*
 * Shows a list of HorizontalDigital items, each as a cover and a title, and on a tap passes only
 * the item's url to the listener. The list is kept as given, not copied, so changes to it show
 * after a notify call.
 */
package com.selveno.bdelements.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdelements.R;
import com.selveno.bdelements.entity.HorizontalDigital;
import com.selveno.bdviews.image.CornerImageView;

import java.util.List;

import app.image.ImageLoader;

/** The video element's list of more videos: cover and title; a tap hands on the video's url. */
public class DigitalHListAdapter extends RecyclerView.Adapter<DigitalHListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    private final List<HorizontalDigital> items;
    private final OnItemClickListener listener;

    /**
     * Both arguments may be null. A null list counts as empty, and a null listener makes taps do
     * nothing.
     */
    public DigitalHListAdapter(List items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_hlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HorizontalDigital item = items.get(position);
        holder.title.setText(item.getTitle());
        // The context comes from the item view, so the adapter needs none of its own.
        ImageLoader.load(holder.itemView.getContext(), item.getCover(), holder.cover);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CornerImageView cover;
        final TextView title;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.hlist_cover);
            title = view.findViewById(R.id.hlist_title);
        }
    }
}
