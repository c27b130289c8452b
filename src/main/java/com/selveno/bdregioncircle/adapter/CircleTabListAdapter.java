/*
 * Shows the circle items of one tab as cards sized to half the screen width minus a margin taken
 * from the circleTabListItemMargin resource, with a 342:540 width-to-height ratio. Callers append
 * or replace the adapter's own list, remove entries by id, and can set a tap listener at any time.
 * Each bind fills in the avatar, name, cover, play count and an optional region tag. It also wires
 * taps to the author's page, to the region through LinkRouter.openRegion, and to the listener with
 * the card's position.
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

import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import router.LinkRouter;

import display.DisplayUtils;

import app.image.ImageLoader;

public class CircleTabListAdapter extends RecyclerView.Adapter<CircleTabListAdapter.TabViewHolder> {
    private Context context;
    private String tabId;
    private ArrayList<CircleItem> items;
    private int itemWidth, itemHeight;
    private TabItemClickListener listener;

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        CornerImageView coverImage;
        CircleImageView headPic;
        TextView userName;
        TextView playCount;
        TextView distance;
        TextView location;
        LinearLayout bottomContainer;
        public TabViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.cover);
            headPic = view.findViewById(R.id.headpic);
            userName = view.findViewById(R.id.username);
            distance = view.findViewById(R.id.distance);
            location = view.findViewById(R.id.location);
            bottomContainer = view.findViewById(R.id.bottom_container);
            playCount = view.findViewById(R.id.play_num);
        }
    }

    /**
     * The margin resource is an integer number of dp, which is turned into pixels before it is
     * subtracted. Example: if the margin comes to 9px on a 1080px screen, the width is (1080-9)/2
     * = 535 and the height is 535*540/342 = 844 after integer division.
     */
    public CircleTabListAdapter(Activity context, String tabId) {
        this.context = context;
        this.tabId = tabId;
        items = new ArrayList<>();
        //计算图标的宽度和高度
        int dividerHeight = DisplayUtils.dpToPx(context,
                context.getResources().getInteger(R.integer.circleTabListItemMargin));
        itemWidth = (DisplayUtils.getScreenWidth(context) - dividerHeight) / 2;
        itemHeight = itemWidth * 540 / 342;
    }

    /**
     * The inserted range starts at the new size minus the added count, so only the newly appended
     * rows are announced.
     */
    public void appendItems(List<CircleItem> list) {
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * Copies the entries in, so later changes to the caller's list do not show here, then redraws
     * every row.
     */
    public void replaceItems(List<CircleItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_tab_list_item, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TabViewHolder holder, int position) {
        CircleItem item = items.get(position);
        // 设置item的尺寸
        ViewGroup.LayoutParams coverLayout = holder.itemView.getLayoutParams();
        coverLayout.width = itemWidth;
        coverLayout.height = itemHeight;

        holder.userName.setText(item.getUserName());
        ImageLoader.load(context, item.getPhoto(), holder.headPic);
        ImageLoader.loadWithPlaceholder(context, item.getVideoCover(), holder.coverImage, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
        // The play count comes from getClick and is shown after ClipboardHelper.formatCount
        // formats it.
        holder.playCount.setText(ClipboardHelper.formatCount(item.getClick()));
        //区域名称
        if (TextUtils.isEmpty(item.getRegionName())) {
            holder.location.setText("");
            holder.location.setOnClickListener(null);
        } else {
            holder.location.setText("#" + ClipboardHelper.formatText(item.getRegionName()));
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.openRegion(context, item.getRegionId());
                }
            });
        }
        // The listener is optional and set through setListener, so it is checked for null when the
        // card is tapped. The position is read at tap time, and RecyclerView gives NO_POSITION
        // (-1) if the row has already been removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
        //距离
        holder.distance.setText("");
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
    }

    /**
     * Recomputes the size from the width passed in, using the same margin and ratio as the
     * constructor. It then rebinds all rows so every card takes the new size.
     */
    public void updateItemSize(int viewWidth) {
        itemWidth = (viewWidth - DisplayUtils.dpToPx(context, context.getResources().getInteger(R.integer.circleTabListItemMargin))) / 2;
        itemHeight = itemWidth * 540 / 342;
        notifyDataSetChanged();
    }

    /**
     * The field is read only when a card is tapped, so setting the listener after binding still
     * takes effect.
     */
    public void setListener(TabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list. Changes made through it are not announced to the RecyclerView.
     */
    public ArrayList<CircleItem> getItems() {
        return items;
    }

    /**
     * Removes every entry whose id matches, not just the first. Removing through the iterator
     * keeps the loop from throwing ConcurrentModificationException. The whole list is redrawn even
     * when nothing matched.
     */
    public void removeItemsById(String circle_id) {
        Iterator<CircleItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CircleItem circleItem = iterator.next();
            if (circleItem.getId().equals(circle_id)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface TabItemClickListener {
        void onItemClick(int position);
    }
}
