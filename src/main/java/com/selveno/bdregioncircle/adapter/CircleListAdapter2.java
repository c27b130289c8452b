/*
 * Shows circle items as video-cover cards with the author's avatar and name and an optional region
 * tag. The adapter owns its list: callers fill it through appendItems or replaceItems, and each
 * bind reads one entry and wires its taps. Tapping the location opens the region main page,
 * tapping the avatar or name opens the author's page, and tapping the card reports its position to
 * the OnItemClickListener. The cover size is worked out once from the screen width in the
 * constructor, and updateItemSize works it out again from a given width and rebinds every row.
 */
package com.selveno.bdregioncircle.adapter;

import helper.ClipboardHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import router.LinkRouter;

import display.DisplayUtils;

import app.image.ImageLoader;

public class CircleListAdapter2 extends RecyclerView.Adapter<CircleListAdapter2.ListItemViewHolder>{
    private Context context;
    private ArrayList<CircleItem> items;
    private int itemWidth, itemHeight;
    private OnItemClickListener listener;

    /**
     * Takes an Activity because DisplayUtils needs it to convert dp and to read the screen width.
     * The 3dp gap is subtracted before halving, and the height keeps a 364:647 width-to-height
     * ratio using integer division. Example: on a 1080px screen where 3dp is 9px, the width is
     * (1080-9)/2 = 535 and the height is 535*647/364 = 950.
     */
    public CircleListAdapter2(Activity context, OnItemClickListener listener){
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        //计算图标的宽度和高度
        int dividerHeight = DisplayUtils.dpToPx(context, 3.0F);
        itemWidth = (DisplayUtils.getScreenWidth(context) - dividerHeight) / 2;
        itemHeight = itemWidth * 647 / 364;
    }

    /**
     * Adds the items after the existing ones and announces only the new range. The range starts at
     * the new size minus the added count, so with 20 items and 10 appended it starts at 30-10 = 20
     * and covers positions 20 to 29.
     */
    public void appendItems(List<CircleItem> list){
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show here, then redraws every row.
     */
    public void replaceItems(List<CircleItem> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_list_item, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position){
        CircleItem item = items.get(position);
        // Changes the cover's existing layout params in place, so the inflated cover view must
        // already have params.
        ViewGroup.LayoutParams coverLayout = holder.coverImage.getLayoutParams();
        coverLayout.width = itemWidth;
        coverLayout.height = itemHeight;
        holder.userName.setText(item.getUserName());
        ImageLoader.load(context, item.getPhoto(), holder.headPic);
        ImageLoader.loadWithPlaceholder(context, item.getVideoCover(), holder.coverImage, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
        //区域名称
        if (TextUtils.isEmpty(item.getRegionName())){
            holder.location.setText("");
            holder.location.setOnClickListener(null);
        }else{
            // Prefixes the region name with '#' after ClipboardHelper.formatText has processed it.
            holder.location.setText("#" + ClipboardHelper.formatText(item.getRegionName()));
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegionMainPageActivity.start(context, item.getRegionId());
                }
            });
        }
        //距离
        holder.distance.setText("");
        // Runs on every bind after the branch above. It replaces whichever location listener that
        // branch set, so the location view opens the region page whether or not a region name is
        // shown.
        holder.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegionMainPageActivity.start(context, item.getRegionId());
            }
        });
        holder.headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openUserPage(context, item.getUserId());
            }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openUserPage(context, item.getUserId());
            }
        });
        // The position is read when the card is tapped, not captured at bind time, so it stays
        // correct after later inserts. RecyclerView returns NO_POSITION (-1) if the holder has
        // already been removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    /**
     * Uses the same formula as the constructor but with the width passed in, which suits a list
     * narrower than the screen. It then rebinds all rows so every cover takes the new size.
     */
    public void updateItemSize(int viewWidth){
        itemWidth = (viewWidth - DisplayUtils.dpToPx(context, 3.0F)) / 2;
        itemHeight = itemWidth * 647 / 364;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it are not announced to the
     * RecyclerView.
     */
    public ArrayList<CircleItem> getItems() {
        return items;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not have to call
     * findViewById again.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder{
        CornerImageView coverImage;
        CircleImageView headPic;
        TextView userName;
        TextView distance;
        TextView location;
        LinearLayout bottomContainer;
        public ListItemViewHolder(View view){
            super(view);
            coverImage = view.findViewById(R.id.cover);
            headPic = view.findViewById(R.id.headpic);
            userName = view.findViewById(R.id.username);
            distance = view.findViewById(R.id.distance);
            location = view.findViewById(R.id.location);
            bottomContainer = view.findViewById(R.id.bottom_container);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
