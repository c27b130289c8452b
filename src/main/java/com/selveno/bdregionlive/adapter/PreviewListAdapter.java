/*
 * Lists upcoming-broadcast previews. Each row shows the anchor's region name and photo, the item
 * title, the start time, and a status tag set by comparing the start time with the clock at bind
 * time. Tapping a row opens a region page or a user page, depending on the anchor type. setItems
 * and appendItems both ignore null and both finish with a full refresh.
 */
package com.selveno.bdregionlive.adapter;

import utils.DurationFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import router.LinkRouter;

/**
 * 直播预告列表适配器
 */
public class PreviewListAdapter extends RecyclerView.Adapter<PreviewListAdapter.PreviewViewHolder> {

    public Context context;

    public List<PreLiveItem> items;

    public PreviewListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setItems(List<PreLiveItem> items) {
        // A null list leaves the current rows unchanged instead of clearing them. Clearing and
        // then delegating to appendItems means only one notification is sent.
        if (items == null) {
            return;
        }
        this.items.clear();
        appendItems(items);
    }

    public void appendItems(List<PreLiveItem> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        // Uses a full refresh rather than a range insert, so setItems, which clears first, reports
        // its change correctly through this same call.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.preview_list_item,
                parent,
                false
        );
        PreviewViewHolder viewHolder = new PreviewViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {

        final PreLiveItem item = items.get(position);

        // With no anchor, the title is cleared and the image is set to the placeholder, so a
        // recycled row does not keep the previous item's values.
        if (item.getAnchor() != null) {
            holder.titleView.setText(item.getAnchor().getRegionName());
            ImageLoader.load(
                    context,
                    item.getAnchor().getRegionPhoto(),
                    holder.imageView,
                    R.mipmap.live_preview_icon2,
                    R.mipmap.live_preview_icon2
            );
        } else {
            holder.titleView.setText("");
            holder.imageView.setImageResource(R.mipmap.live_preview_icon2);
        }

        holder.describeView.setText(item.getTitle());

        // The start time is a millisecond value; it is formatted here and compared with
        // System.currentTimeMillis() just below.
        holder.timeView.setText(DurationFormatter.formatDateTime(item.getStartTime()));

        long currentTime = System.currentTimeMillis();

        // Only a start time later than now counts as upcoming: a start 1000 ms ahead shows "开播时间"
        // as selected, while one equal to now or earlier shows "已完播". The tag only changes when
        // the row is bound again, not as time passes.
        if (item.getStartTime() > currentTime) {
            holder.statusView.setText("开播时间");
            holder.statusView.setSelected(true);
        } else {
            holder.statusView.setText("已完播");
            holder.statusView.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchor type 1 opens the region by region id, and any other type opens the user
                // page by user id; with no anchor, the tap does nothing.
                if (item.getAnchor() != null) {
                    if (item.getAnchor().getType() == 1) {
                        LinkRouter.openRegion(context, item.getAnchor().getRegionId());
                    } else {
                        LinkRouter.openUserPage(context, item.getAnchor().getUserId());
                    }
                }
            }
        });

    }

    /**
     * Holds the five child views that are looked up once per inflated row.
     */
    public static class PreviewViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView describeView;

        public CornerImageView imageView;

        public TextView timeView;

        public TextView statusView;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.preview_title);
            describeView = itemView.findViewById(R.id.preview_describe);
            imageView = itemView.findViewById(R.id.preview_image);
            timeView = itemView.findViewById(R.id.preview_time);
            statusView = itemView.findViewById(R.id.preview_status);
        }
    }

}
