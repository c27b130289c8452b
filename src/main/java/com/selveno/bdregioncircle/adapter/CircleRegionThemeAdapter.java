/*
 * Shows one region's circle items as cover thumbnails with titles, inside the horizontal strip
 * built by CircleRegionAdapter. Tapping a thumbnail calls AnchorCircleDetailActivity.startRegion
 * with the tapped position, the whole list and the item's region id, along with fixed arguments.
 */
package com.selveno.bdregioncircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

import java.util.ArrayList;

public class CircleRegionThemeAdapter extends RecyclerView.Adapter<CircleRegionThemeAdapter.ThemeViewHolder> {
    private Context context;
    private ArrayList<CircleItem> items;

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        CornerImageView coverImage;
        TextView title;
        public ThemeViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.cover);
            title = view.findViewById(R.id.region);
        }
    }

    /**
     * Keeps the caller's list by reference, so changes to it show up on the next bind. The list
     * must not be null, because getItemCount calls size on it directly.
     */
    public CircleRegionThemeAdapter(Context context, ArrayList<CircleItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public CircleRegionThemeAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_region_theme_item, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CircleRegionThemeAdapter.ThemeViewHolder holder, int position) {
        final CircleItem item = items.get(position);

        ImageLoader.load(context, item.getVideoCover(), holder.coverImage);
        // The title is written only when the item has a non-null region name. Otherwise the view
        // keeps whatever text it already had.
        if (item.getRegionName() != null){
            holder.title.setText(item.getTitle());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, and the same ArrayList the adapter binds from
                // is passed on.
                AnchorCircleDetailActivity.startRegion(context,
                        holder.getAbsoluteAdapterPosition(),
                        items,
                        2,
                        10,
                        item.getRegionId(),
                        1,
                        false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
