/*
 * Draws one replay per row inside a timeline group: cover, title, view count, the anchor's region
 * name and, when known, the duration. It stores the list it is given rather than copying it, and
 * offers no methods to change it, so its rows follow whatever its owner puts in that list. Tapping
 * a row opens the replay in LivePlayActivity by id.
 */
package com.selveno.bdregionlive.adapter;

import helper.ClipboardHelper;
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
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

import java.util.List;

public class PreLiveTimeLineLogAdapter extends RecyclerView.Adapter<PreLiveTimeLineLogAdapter.LogItemViewHolder> {

    public Context context;

    public List<PreLiveItem> logs;

    /**
     * The list must be non-null, because getItemCount calls size() on it.
     */
    public PreLiveTimeLineLogAdapter(List<PreLiveItem> logs, Context context) {
        this.logs = logs;
        this.context = context;
    }

    @NonNull
    @Override
    public LogItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pre_live_time_line_log_item,
                parent,
                false
        );
        LogItemViewHolder viewHolder = new LogItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LogItemViewHolder holder, int position) {

        final PreLiveItem item = logs.get(position);

        ImageLoader.load(
                context,
                item.getCover(),
                holder.coverView,
                R.mipmap.common_cover_default,
                R.mipmap.common_cover_default
        );

        holder.titleView.setText(item.getTitle());
        // The view count is formatted by ClipboardHelper.formatCount with no suffix; the outer
        // list adds "人观看" itself.
        holder.numView.setText(ClipboardHelper.formatCount(item.getLookNum()));
        // An empty string clears a recycled row's region text when the item has no anchor.
        holder.regionView.setText(item.getAnchor() != null ? item.getAnchor().getRegionName() : "");

        // A null duration hides the view instead of being formatted. The other branch makes it
        // visible again, because the holder may come from a row where it was hidden.
        if (item.getLiveTime() != null) {
            holder.timeLongView.setVisibility(View.VISIBLE);
            holder.timeLongView.setText(DurationFormatter.formatDuration(item.getLiveTime()));
        } else {
            holder.timeLongView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the replay by id, the same way a search result does.
                LivePlayActivity.launchPreLive(context, item.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public static class LogItemViewHolder extends RecyclerView.ViewHolder {

        public CornerImageView coverView;

        public TextView titleView;

        public TextView regionView;

        public TextView numView;

        public TextView timeLongView;

        public LogItemViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.pre_live_time_line_log_cover);
            titleView = itemView.findViewById(R.id.pre_live_time_line_log_title);
            regionView = itemView.findViewById(R.id.pre_live_time_line_log_region);
            numView = itemView.findViewById(R.id.pre_live_time_line_log_num);
            timeLongView = itemView.findViewById(R.id.pre_live_time_line_log_time_long);
        }
    }

}
