/*
 * Lists regions, each with its photo, name, follow and like counts, and a follow button. Under
 * each region, a horizontal strip shows that region's circle items through a nested
 * CircleRegionThemeAdapter, but only when the region has any. A tap on the follow button sends the
 * region id to FollowPresenter.toggleFollow. A tap on the top area opens the region's main page.
 * getItemCount treats a null list as empty.
 */
package com.selveno.bdregioncircle.adapter;

import helper.ClipboardHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.entity.ThemeArtItem;
import com.selveno.bdviews.image.CircleImageView;

import app.image.ImageLoader;

import java.util.List;

import v4.FollowPresenter;

public class CircleRegionAdapter extends RecyclerView.Adapter<CircleRegionAdapter.RegionViewHolder> {
    private Context context;
    private List<ThemeArtItem> items;
    private FollowPresenter listener;

    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        CircleImageView regionPhoto;
        TextView regionName;
        TextView followCount;
        TextView approveCount;
        TextView followButton;
        RelativeLayout topContainer;
        RecyclerView themeList;
        public RegionViewHolder(View view) {
            super(view);
            regionPhoto = view.findViewById(R.id.region_photo);
            regionName = view.findViewById(R.id.region_name);
            followCount = view.findViewById(R.id.region_follow_count);
            approveCount = view.findViewById(R.id.region_approve_count);
            followButton = view.findViewById(R.id.region_follow);
            themeList = view.findViewById(R.id.theme_list);
            topContainer = view.findViewById(R.id.top);
        }
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_region_item, parent, false);
        return new RegionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RegionViewHolder holder, int position) {
        // Declared final because the click listeners below capture it. Each rebind replaces those
        // listeners, so a recycled row never acts on an older item.
        final ThemeArtItem item = items.get(position);
        holder.regionName.setText(item.getName());
        // When the photo is null, the fallback icon is set directly instead of going through
        // ImageLoader. When a photo exists, the same icon serves as both placeholder and error
        // image.
        if (item.getPhoto() != null) {
            ImageLoader.loadWithPlaceholder(context, item.getPhoto(),
                    holder.regionPhoto, com.selveno.bdprofile.R.mipmap.not_logged_in_icon, com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
        } else {
            holder.regionPhoto.setImageResource(com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
        }
        // The labels read 'follow count:' and 'likes:'. Each count is turned into an int with
        // intValue before ClipboardHelper.formatCount formats it.
        holder.followCount.setText("关注数：" + ClipboardHelper.formatCount(item.getFollowNum().intValue()));
        holder.approveCount.setText("点赞数：" + ClipboardHelper.formatCount(item.getLikes().intValue()));

        holder.followButton.setVisibility(View.VISIBLE);
        // The follow flag is boxed, so it is checked for null before being compared with 1, and
        // only the value 1 counts as followed. Both branches set the selected state and the text,
        // so a recycled button never keeps the previous row's look.
        if (item.getFollow() != null && item.getFollow() == 1) {
            holder.followButton.setSelected(true);
            holder.followButton.setText("已关注");
        } else {
            holder.followButton.setSelected(false);
            holder.followButton.setText("关注");
        }
        // A null or empty list hides the strip completely, which stops a recycled row from showing
        // another region's items.
        if (item.getList() == null || item.getList().size() == 0) {
            holder.themeList.setVisibility(View.GONE);
        } else {
            holder.themeList.setVisibility(View.VISIBLE);
            // 配置video的列表
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.themeList.setLayoutManager(layoutManager);

            CircleRegionThemeAdapter regionThemeAdapter = new CircleRegionThemeAdapter(context, item.getList());
            holder.themeList.setAdapter(regionThemeAdapter);
        }
        // 关注
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toggleFollow(item.getId());
            }
        });

        holder.topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegionMainPageActivity.start(context,item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

}
