/*
 * Shows a two-column grid of anchor video cards from an in-memory list that callers fill by
 * appending pages, replace wholesale, or prune by id. The constructor and updateItemSize work out
 * one fixed card size from the screen width, and each bind applies that size to the cover before
 * loading the cover, location, name and avatar. Taps go to the listener as the holder's current
 * adapter position, so callers look up the clicked entry through getItems.
 */
package com.selveno.bdregioncircle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.image.ImageLoader;
import display.DisplayUtils;

//主播视频列表
public class AnchorCircleAdapter extends RecyclerView.Adapter<AnchorCircleAdapter.AnchorViewHolder>{
    /**
     * Raw list of CircleItem entries; binding and both removal methods cast each element to
     * CircleItem, so anything else added through appendItems or replaceItems fails there.
     */
    public ArrayList items;
    public Context context;
    public int itemWidth;
    public int itemHeight;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AnchorCircleAdapter(Activity context, OnItemClickListener listener) {

        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();

        // 获取屏幕宽度并计算每个项目宽度
        int screenWidth = DisplayUtils.getScreenWidth(context)
                - DisplayUtils.dpToPx(context, 3.0F);
        // Half of the width left after a 3dp allowance; e.g. a 1080px screen at 3px per dp leaves
        // 1071, so each card is 535px wide.
        this.itemWidth = screenWidth / 2;

        // Height keeps a 364:647 width-to-height ratio using integer math; 535 * 647 / 364
        // truncates to 950.
        this.itemHeight = itemWidth * 647 / 364;
    }

    public void appendItems(List pagedItems) {
        items.addAll(pagedItems);
        // The inserted range starts at the old size, computed after addAll as new size minus page
        // size; an empty page notifies a zero-length range.
        notifyItemRangeInserted(items.size() - pagedItems.size(), pagedItems.size());
    }

    /**
     * Drops each entry whose id matches but whose status differs from the given one, so a match
     * with the same status stays. Removal goes through the iterator so the loop survives the
     * change, and the whole list is redrawn afterwards.
     */
    public void removeItemsByIdAndStatus(String id, int status) {
        Iterator<CircleItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CircleItem item = iterator.next();
            if (item.getId().equals(id) && item.getStatus().intValue() != status) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }
    public ArrayList getItems() {
        return items;
    }

    @NonNull
    @Override
    public AnchorCircleAdapter.AnchorViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anchor_circle_list_item, parent, false);
        return new AnchorViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AnchorCircleAdapter.AnchorViewHolder holder, int position) {
        CircleItem item = (CircleItem) items.get(position);

        // The cover's existing params object is changed in place, so recycled views take the
        // current card size, including after updateItemSize.
        ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        ImageLoader.loadImage(context, item.getVideoCover(), holder.cover, com.selveno.bdbase.R.mipmap.pic_loading,com.selveno.bdbase.R.mipmap.pic_loading);
        // The location is cleared explicitly so a recycled holder never keeps the previous card's
        // tag.
        if (TextUtils.isEmpty(item.getLocationName())){
            holder.location.setText("");
        }else {
            holder.location.setText("#" + item.getLocationName());
        }
        holder.userName.setText(item.getUserName());
        ImageLoader.load(context,item.getPhoto(),holder.headPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows later removals; if the holder is no longer bound it is
                    // RecyclerView.NO_POSITION.
                    listener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return  items.size();
    }

    public void replaceItems(List circleItems) {
        items.clear();
        items.addAll(circleItems);
        notifyDataSetChanged();
    }

    public void removeItemsById(String id) {
        Iterator<CircleItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CircleItem item = iterator.next();
            if (item.getId().equals(id)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Recomputes the card size from a new width with the same 3dp allowance and ratio as the
     * constructor, then redraws all cards so each bind applies it.
     */
    public void updateItemSize(int screenWidth) {
        int width = screenWidth -
                DisplayUtils.dpToPx(context, 3.0F);
        this.itemWidth = width / 2;
        this.itemHeight = itemWidth * 647 / 364;
        notifyDataSetChanged();
    }

    public static class AnchorViewHolder extends RecyclerView.ViewHolder{
        public CornerImageView cover;
        public TextView location;
        public TextView userName;
        public CircleImageView headPic;
        public AnchorViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            headPic = itemView.findViewById(R.id.headpic);
            userName = itemView.findViewById(R.id.username);
            location = itemView.findViewById(R.id.location);
        }
    }
}
