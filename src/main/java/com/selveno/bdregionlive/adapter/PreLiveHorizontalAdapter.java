/*
 * Shows scheduled live items as cards with a cover, title and short date. Optional shadow and
 * border flags style each card, and taps are forwarded to a LiveAnchorListener as a replay
 * request. The flags and listener are plain fields set through setters; the flags are read only
 * during binding, while the listener is read when a card is tapped. addItems appends and
 * clearItems empties, and both redraw the whole list.
 */
package com.selveno.bdregionlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import listener.LiveAnchorListener;

import a7.DateFormatter;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PreLiveHorizontalAdapter extends RecyclerView.Adapter<PreLiveHorizontalAdapter.PreLiveHorizontalViewHolder> {

    /**
     * Raw list of PreLiveItem objects; onBindViewHolder casts each entry.
     */
    public List items;
    public Context context;

    public boolean showShadow;
    public boolean showBorder;

    public LiveAnchorListener clickListener;

    public PreLiveHorizontalAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    @NonNull
    @Override
    public PreLiveHorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pre_live_horizontal_item, parent, false);
        return new PreLiveHorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreLiveHorizontalViewHolder holder, int position) {
        // 数据
        PreLiveItem item = (PreLiveItem) items.get(position);
        // 封面
        if (item.getCover() != null) {
            // Loads only when a cover URL is present; with a null cover the image view is not
            // touched in this bind.
            ImageLoader.load(context, item.getCover(), holder.coverView);
        }

        // 标题
        holder.titleView.setText(item.getTitle());

        // 直播日期
        holder.dateView.setText(formatDate(item.getStartTime()));

        if (showShadow) {
            // The shadow drawable and the null background are both set explicitly so a recycled
            // card drops a shadow it had before.
            holder.itemView.setBackgroundResource(R.drawable.pre_live_horizontal_shaodow);
        } else {
            holder.itemView.setBackground(null);
        }
        if (showBorder) {
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the border but keeps its space, so cards are the same size with or
            // without it.
            holder.borderView.setVisibility(View.INVISIBLE);
        }

        /** 点击事件 **/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so one set after binding still takes
                // effect; with none set, taps do nothing.
                if (clickListener != null) {
                    clickListener.openReplay(item);
                }
            }
        });
    }

    public void addItems(List<PreLiveItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * 日期格式化都是 yyyy-M-d 格式
     */
    public final String formatDate(Long time) {
        // A boxed Long lets a missing start time arrive as null, which yields an empty date string
        // instead of an exception.
        if (time == null) {
            return "";
        }
        DateFormatter dateFormatter = new DateFormatter(time);
        return dateFormatter.format("yyyy-M-d");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PreLiveHorizontalViewHolder extends RecyclerView.ViewHolder{

        public CornerImageView coverView;
        public TextView dateView;
        public TextView titleView;
        public BaseImageView borderView;

        public PreLiveHorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (CornerImageView)itemView.findViewById(R.id.cover);
            dateView = (TextView)itemView.findViewById(R.id.date);
            titleView = (TextView)itemView.findViewById(R.id.title);
            borderView = (BaseImageView)itemView.findViewById(R.id.border);
        }
    }

    /**
     * item是否显示外边框和阴影
     * @param shadow 阴影
     * @param border 边框
     */
    public void setShowShadowAndBorder(boolean shadow, boolean border) {
        // Only stores the flags and sends no notification; call it before items are added, or
        // rebind afterwards, for cards already on screen to change.
        this.showShadow = shadow;
        this.showBorder = border;
    }

    /**
     * 设置item被点击的监听
     */
    public void setClickListener(LiveAnchorListener clickListener) {
        this.clickListener = clickListener;
    }

}
