/*
 * Fills a two-column grid of replay search results; each cell shows a cover, a title and, when the
 * item has an anchor, that anchor's region name and photo. The cell size is computed once in the
 * constructor from the screen width and written into every bound cell's layout params, so all
 * cells share one size. Tapping a cell opens the replay in LivePlayActivity by item id. setItems
 * replaces and appendItems extends the adapter's own list.
 */
package com.selveno.bdregionlive.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

public class PreLiveSearchAdapter extends RecyclerView.Adapter<PreLiveSearchAdapter.SearchItemViewHolder> {

    public Context context;

    public List<PreLiveItem> items;

    public int itemWidth;

    public int itemHeight;

    /**
     * Reads the screen width once, so the sizes are not recomputed if the width changes later.
     */
    public PreLiveSearchAdapter(Activity context) {
        this.context = context;
        this.items = new ArrayList<>();
        // 两列布局，封面按 182:250 的比例计算高度
        itemWidth = DisplayUtils.getScreenWidth(context) / 2 - DisplayUtils.dp2px(context, 1);
        // Worked example on a 1080px screen with 3px per dp: itemWidth = 540 - 3 = 537, and
        // itemHeight = (537 - 9) * 250 / 182 + 9 = 132000 / 182 + 9 = 725 + 9 = 734, because the
        // integer division drops the fraction.
        itemHeight = (itemWidth - DisplayUtils.dp2px(context, 3)) * 250 / 182
                + DisplayUtils.dp2px(context, 3);
    }

    public void setItems(List<PreLiveItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<PreLiveItem> items) {
        // The notified range starts at the old size, which is the new size minus the count added.
        this.items.addAll(items);
        notifyItemRangeInserted(
                this.items.size() - items.size(),
                items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SearchItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.live_search_item,
                parent, false);
        SearchItemViewHolder viewHolder = new SearchItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchItemViewHolder holder, int position) {

        final PreLiveItem item = items.get(position);

        // The params come from the inflate call with the parent, so they are non-null, and they
        // are overwritten on every bind to force the fixed cell size.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        // pic_loading is used as both the placeholder and the error image for the cover.
        ImageLoader.load(context, item.getCover(), holder.coverView,
                com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);

        holder.titleView.setText(item.getTitle());

        LiveItem anchor = item.getAnchor();
        // With no anchor, the avatar and name are hidden. The other branch shows them again,
        // because a recycled holder may have been hidden by an earlier row.
        if (anchor == null) {
            holder.headPicView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.headPicView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);

            holder.nameView.setText(anchor.getRegionName());
            ImageLoader.load(context,
                    anchor.getRegionPhoto(),
                    holder.headPicView,
                    com.selveno.bdprofile.R.mipmap.not_logged_in_icon,
                    com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the item id is passed on; LivePlayActivity.launchPreLive works out the
                // rest.
                LivePlayActivity.launchPreLive(context, item.getId());
            }
        });
    }

    /**
     * Holds the four child views that are looked up once per inflated cell.
     */
    public static class SearchItemViewHolder extends RecyclerView.ViewHolder {

        public CornerImageView coverView;

        public TextView nameView;

        public TextView titleView;

        public CircleImageView headPicView;

        public SearchItemViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover);
            nameView = itemView.findViewById(R.id.name);
            titleView = itemView.findViewById(R.id.title);
            headPicView = itemView.findViewById(R.id.headpic);
        }
    }

}
