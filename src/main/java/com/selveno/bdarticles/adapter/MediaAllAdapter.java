/*
 * Renders a flat, mixed list in which MediaTypeGroup entries become heading rows and every other
 * entry is treated as a Media row. getItemViewType decides by instanceof, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills either the heading text or the account
 * row. Taps on account rows go to the listener inherited from BaseListAdapter, with the holder's
 * current position. updateData swaps in a new list and redraws every row.
 */
package com.selveno.bdarticles.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Media;
import com.selveno.bdarticles.entity.MediaTypeGroup;
import com.selveno.bdviews.image.CircleImageView;

import java.util.List;

import app.image.ImageLoader;

/**
 * Media accounts under their group's heading: a heading row per group, then a row per account
 * with its logo, name, description and whether the user subscribes. Only account rows report taps.
 * (isArea, whether the groups are areas, changes nothing in the rows.)
 */
public class MediaAllAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    /**
     * The two view types returned by getItemViewType: heading rows and account rows.
     */
    private static final int GROUP = 0;
    private static final int MEDIA = 1;

    /**
     * Holds MediaTypeGroup and Media objects together. Anything that is not a group is cast to
     * Media on bind.
     */
    private List items;
    private final Activity activity;

    public MediaAllAdapter(List items, Activity activity, boolean isArea) {
        this.items = items;
        this.activity = activity;
    }

    public void updateData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof MediaTypeGroup ? GROUP : MEDIA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == GROUP) {
            // Heading rows use an empty anonymous holder because RecyclerView.ViewHolder is
            // abstract. Their text view is looked up on each bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_media_group, parent, false)) {
            };
        }
        return new MediaHolder(inflater.inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class picks the branch. It always matches the item, because both come from
        // getItemViewType for the same position.
        if (holder instanceof MediaHolder) {
            Media media = (Media) items.get(position);
            MediaHolder row = (MediaHolder) holder;
            // showName is used when it is non-null; otherwise the plain name is shown.
            row.name.setText(media.getShowName() != null ? media.getShowName() : media.getName());
            row.describe.setText(media.getDescribes());
            // Only a subscribe value of exactly 1 counts as subscribed; null or any other number
            // shows the subscribe label. The null check comes first so that null is never unboxed.
            boolean subscribed = media.getSubscribe() != null && media.getSubscribe() == 1;
            row.subscribe.setText(subscribed ? R.string.media_subscribed : R.string.media_subscribe);
            // The selected state lets the layout style the two states differently.
            row.subscribe.setSelected(subscribed);
            ImageLoader.load(activity, media.getLogo(), row.logo);
            row.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it stays correct after rows move, and
                    // it counts heading rows too. It is NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickListener.onClick(holder.getAbsoluteAdapterPosition());
                }
            });
        } else {
            ((TextView) holder.itemView.findViewById(R.id.media_group_name)).setText(((MediaTypeGroup) items.get(position)).getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final CircleImageView logo;
        final TextView name;
        final TextView describe;
        final TextView subscribe;

        MediaHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.media_logo);
            name = view.findViewById(R.id.media_name);
            describe = view.findViewById(R.id.media_describe);
            subscribe = view.findViewById(R.id.media_subscribe);
        }
    }
}
