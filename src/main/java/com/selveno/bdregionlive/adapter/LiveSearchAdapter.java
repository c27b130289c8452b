/*
 * Shows live search results as fixed-size cards in a RecyclerView, each bound from a LiveItem. The
 * constructor works out one card width and height from the screen width, and every bind forces
 * those sizes onto the recycled item view. Items of type 1 show a region's photo and name and open
 * that region's main page. All others show the user's photo and name and open either the player or
 * the user page, depending on live status. addItems appends with a ranged insert notification,
 * while replaceItems swaps the whole list and redraws everything.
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

import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.ArrayList;
import java.util.List;

import router.LinkRouter;

import display.DisplayUtils;

import app.image.ImageLoader;

public class LiveSearchAdapter extends RecyclerView.Adapter<LiveSearchAdapter.LiveSearchViewHolder> {

    /**
     * Raw list holding LiveItem objects; onBindViewHolder casts each entry, so anything else
     * placed here fails at bind time with a ClassCastException.
     */
    public List items;
    public Context context;
    public int itemWidth;
    public int itemHeight;

    public LiveSearchAdapter(Activity activity) {
        context = activity;
        items = new ArrayList();
        // Half the screen width less 1 dp, so two cards sit side by side with a small gap; on a
        // 1080 px screen where 1 dp is 3 px this gives 540 - 3 = 537 px.
        itemWidth = (DisplayUtils.getScreenWidth(activity)/2) - DisplayUtils.dp2px(activity, 1.0F);
        // Scales the width minus 3 dp by 250/182 and adds the 3 dp back; continuing the example,
        // (537 - 9) * 250 / 182 = 725 after integer division, plus 9 gives 734 px.
        itemHeight = (itemWidth-DisplayUtils.dp2px(activity, 3.0F))*250/182+DisplayUtils.dp2px(activity, 3.0F);
    }

    @NonNull
    @Override
    public LiveSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_search_item, parent, false);
        return new LiveSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveSearchAdapter.LiveSearchViewHolder holder, int position) {
        LiveItem item = (LiveItem) items.get(position);

        // The existing layout params object is edited in place on each bind, so recycled views
        // always take the constructor's fixed size whatever the inflated layout declared.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;

        if (item.getType() == 1) { // 跳转到公众号主页
            ImageLoader.loadWithPlaceholder(context, item.getCover(), holder.coverView, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            // Region photo and name stand in for the user's here, with the same not-logged-in icon
            // passed for both placeholder arguments.
            ImageLoader.loadWithPlaceholder(context, item.getRegionPhoto(), holder.headView, com.selveno.bdprofile.R.mipmap.not_logged_in_icon, com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
            holder.titleView.setText(item.getTitle());
            holder.nameView.setText(item.getRegionName());
            // A new listener is set on every bind and captures this bind's item, so a recycled
            // view never opens the page of the item it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 对应公众号主页
                    RegionMainPageActivity.launch(context, item.getRegionId());
                }
            });
        } else { // 跳转到直播间
            ImageLoader.loadWithPlaceholder(context, item.getCover(), holder.coverView, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            ImageLoader.loadWithPlaceholder(context, item.getUserPhoto(), holder.headView, com.selveno.bdprofile.R.mipmap.not_logged_in_icon, com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
            holder.titleView.setText(item.getTitle());
            holder.nameView.setText(item.getUserName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Live rooms go to the player by room id, while the other case goes to the user
                // page by user id.
                @Override
                public void onClick(View v) {
                    // A room that is live, by its own play status or its caster's, opens the player.
                    if (item.getPlayStatus() == 1 || item.getCasterPlayStatus() == 1) {
                        // 直播中 进入播放页
                        LivePlayActivity.launchReplay(context, item.getId());
                    } else {
                        // 进入直播间主页
                        LinkRouter.openUserPage(context, item.getUserId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 新增数据
     */
    public void addItems(List items) {
        this.items.addAll(items);
        // The start index is the size before appending: with 10 items and 5 added, size becomes 15
        // and positions 10 to 14 are reported; an empty list reports a zero-length range.
        notifyItemRangeInserted(this.items.size()-items.size(), items.size());
    }

    /**
     * 替换数据
     */
    public void replaceItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        // Clearing and refilling can change any row, so the whole list is redrawn rather than
        // sending a ranged notification.
        notifyDataSetChanged();
    }

    public static class LiveSearchViewHolder extends RecyclerView.ViewHolder{

        public CornerImageView coverView;
        public TextView nameView;
        public TextView titleView;
        public CircleImageView headView;

        public LiveSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (CornerImageView)itemView.findViewById(R.id.cover);
            nameView = (TextView)itemView.findViewById(R.id.name);
            titleView = (TextView)itemView.findViewById(R.id.title);
            headView = (CircleImageView)itemView.findViewById(R.id.headpic);
        }
    }
}
