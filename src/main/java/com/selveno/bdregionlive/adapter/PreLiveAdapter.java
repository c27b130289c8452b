/*
 * Lists scheduled live items, each showing a cover, title and start time, and opens the pre-live
 * player page on tap. The cover height is derived from a container width, first in the constructor
 * and again whenever updateCoverHeight is called. Each bind applies that height to the cover while
 * it is positive. addItems and replaceItems both end in a full redraw, and replaceItems clears
 * first so the list holds only the new items.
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
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

import a7.DateFormatter;

import app.image.ImageLoader;

public class PreLiveAdapter extends RecyclerView.Adapter<PreLiveAdapter.PreLiveViewHolder> {

    /** 数据 **/
    public List<PreLiveItem> items;
    public Context context;

    /**
     * 封面高度 大于0时生效
     */
    public int coverHeight = 0;
    /**
     * 两个直播图之间的间距
     */
    public int itemSpacing;

    public PreLiveAdapter(Context context, int parentWidth) {
        this.context = context;
        items = new ArrayList<PreLiveItem>();

        itemSpacing = DisplayUtils.dp2px(context, 12.0F);
        // 宽度减去三个间距后按比例计算封面高度
        int itemWidth = (parentWidth-itemSpacing*3)/2/17;
        // Subtracts three 12 dp gaps, halves, divides by 17 and multiplies by 10, all in integer
        // steps; at 1080 px and 3 px per dp, (1080 - 108) / 2 / 17 = 28, so the cover is 280 px,
        // and it is always a multiple of 10.
        coverHeight = itemWidth*10;
    }

    /**
     * 添加直播图片
     */
    public void addItems(List<PreLiveItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 替换
     */
    public void replaceItems(List<PreLiveItem> items) {
        this.items.clear();
        // Reuses addItems so a replace sends one full-change notification after the clear.
        addItems(items);
    }

    /**
     * 更新高度
     */
    public void updateCoverHeight(int width) {
        // 宽度减去三个间距后按比例计算封面高度
        int itemWidth = (width-itemSpacing*3)/2/17;
        // Same formula as the constructor; a width of 0 gives (0 - 108) / 2 / 17 = -3 and a height
        // of -30, which the bind check then ignores.
        coverHeight = itemWidth*10;
        // Every row is rebound so the new height reaches covers already on screen.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PreLiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pre_live_item, parent, false);
        return new PreLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreLiveViewHolder holder, int position) {
        // 数据
        PreLiveItem item = items.get(position);
        // 显示样式
        // 特殊处理：高度是根据容器宽度*比例得到的，而不是直接获取到的 wrap_content
        if (coverHeight > 0) {
            // Only positive heights are applied; otherwise the cover's current layout height is
            // left alone.
            ViewGroup.LayoutParams lp = holder.coverView.getLayoutParams();
            lp.height = coverHeight;
        }

        // 显示图片
        ImageLoader.loadWithPlaceholder(context, item.getCover(),
                holder.coverView, R.mipmap.common_cover_default, R.mipmap.common_cover_default);

        // 显示标题
        holder.titleView.setText(item.getTitle());
        // 显示日期
        holder.timeView.setText(new DateFormatter(item.getStartTime()).format("yyyy-MM-dd HH:mm"));

        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePlayActivity.launchPreLive(context, item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PreLiveViewHolder extends RecyclerView.ViewHolder{

        public CornerImageView coverView;
        public BaseImageView tagView;
        public TextView titleView;
        public TextView timeView;

        public PreLiveViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (CornerImageView)itemView.findViewById(R.id.pre_live_cover);
            tagView = (BaseImageView)itemView.findViewById(R.id.pre_live_tag);
            titleView = (TextView) itemView.findViewById(R.id.pre_live_title);
            timeView = (TextView) itemView.findViewById(R.id.pre_live_time);
        }
    }
}
