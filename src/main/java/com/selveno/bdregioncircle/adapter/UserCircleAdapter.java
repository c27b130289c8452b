/*
 * Shows circle items as a three-column grid of covers whose size follows the list width at a fixed
 * ratio. The constructor and updateItemSize compute itemWidth and itemHeight, and onBindViewHolder
 * applies them with per-column padding. addItems, replaceItems and removeItem each change the
 * local list and send a matching notification, and clicks report the adapter position to the
 * listener.
 */
package com.selveno.bdregioncircle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.image.BaseImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.image.ImageLoader;
import display.DisplayUtils;

public class UserCircleAdapter extends RecyclerView.Adapter<UserCircleAdapter.UserCircleViewHolder> {

    public Context context;
    public OnItemClickListener listener;
    public ArrayList<CircleItem> items;

    public int padding;
    public int itemWidth;
    public int itemHeight;

    public UserCircleAdapter(Activity activity, OnItemClickListener listener) {
        this.context = activity;
        this.listener = listener;
        items = new ArrayList<>();
        // Gap between cells, which onBindViewHolder splits into halves on the inner edges, so each
        // row carries padding * 2 in total when padding is even.
        padding = DisplayUtils.dp2px(activity, 1.5f);
        // 每行三列，封面宽高比 248:320
        itemWidth = (DisplayUtils.getScreenWidth(activity) - padding * 2) / 3;
        // Integer division truncates: with a 1080 px screen and padding 4, width is (1080 - 8) / 3
        // = 357 and height is 357 * 320 / 248 = 460.
        itemHeight = itemWidth * 320 / 248;
    }

    public void addItems(List<CircleItem> list) {
        items.addAll(list);
        // The start index is the old size; an empty list notifies a zero-length range.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    public ArrayList<CircleItem> getItems() {
        return items;
    }

    /**
     * Sizes cells from a measured list width instead of the screen width, then rebinds every row
     * so each cover gets the new size.
     */
    public void updateItemSize(int userListWidth) {
        itemWidth = (userListWidth - padding * 2) / 3;
        itemHeight = itemWidth * 320 / 248;
        notifyDataSetChanged();
    }

    public static class UserCircleViewHolder extends RecyclerView.ViewHolder {
        public BaseImageView cover;

        public UserCircleViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
        }
    }

    @NonNull
    @Override
    public UserCircleAdapter.UserCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_circle_list_item, parent, false);
        return new UserCircleAdapter.UserCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserCircleAdapter.UserCircleViewHolder holder, int position) {
        CircleItem data = items.get(position);
        ViewGroup.LayoutParams layoutParams = holder.cover.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;

        int horizontalPaddingLeft = padding / 2;
        int horizontalPaddingRight = padding / 2;
        int verticalPaddingTop = padding;

        // Positions 0 to 2 form the first row and get no top gap.
        if (position <= 2) {
            verticalPaddingTop = 0;
        }

        // Outer edges get no horizontal padding, so two adjacent half gaps add up to one full
        // padding between covers.
        switch (position % 3) {
            case 0:
                horizontalPaddingLeft = 0;
                break;
            case 1:
                break;
            case 2:
                horizontalPaddingRight = 0;
                break;
        }
        holder.itemView.setPadding(horizontalPaddingLeft, verticalPaddingTop,
                horizontalPaddingRight, 0);

        ImageLoader.loadImage(context, data.getVideoCover(), holder.cover, R.drawable.bg_gray, R.drawable.bg_gray);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, so it stays right after inserts that did
                    // not rebind this row.
                    listener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void replaceItems(List<CircleItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes every item with this id, not just the first; ids must be non-null because
     * getId().equals is called on them.
     */
    public void removeItem(String id) {
        for (Iterator<CircleItem> iterator = items.iterator(); iterator.hasNext(); ) {
            CircleItem item = iterator.next();
            if (item.getId().equals(id)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }
}
