/*
 * Shows a two-column video feed whose items live in the CircleListStore singleton under this
 * adapter's ListType, so the adapter holds no list of its own and every count and item lookup goes
 * through the store. Binding sizes the cover, loads images, formats the play count, region tag and
 * distance, and wires taps to user pages, the region page and CircleDetailActivity. Callers feed
 * it through appendItems and setItems, prune it with removeItem, and change the card size or the
 * viewer's location through updateItemSize and updateLocation.
 */
package com.selveno.bdregioncircle.adapter;

import helper.ClipboardHelper;
import a7.DistanceCalculator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.circle2.CircleListStore;
import app.circle2.CircleListStore.ListType;

import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.CircleDetailActivity;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;

import java.util.List;

import app.image.ImageLoader;
import router.LinkRouter;
import display.DisplayUtils;

//视频信息流列表
public class CircleListAdapter extends RecyclerView.Adapter<CircleListAdapter.CircleViewHolder> {
    /**
     * Obtained from getInstance; this adapter reads and writes only the list kept under its
     * filter.
     */
    public CircleListStore dataManager;
    public Context context;
    public int itemWidth;
    public int itemHeight;
    /**
     * Selects which list in the store this adapter shows; setItems also treats ALL specially.
     */
    public ListType filter;
    /**
     * Viewer's coordinates, 0 until updateLocation is called; while either is not positive, no
     * distance is shown.
     */
    public double latitude;
    public double longitude;
    public CircleListAdapter(Activity context, ListType filter) {
        this.context = context;
        this.filter = filter;
        this.dataManager = CircleListStore.getInstance();

        // 获取屏幕宽度并计算每个项目宽度
        int screenWidth = DisplayUtils.getScreenWidth(context)
                - DisplayUtils.dpToPx(context, 3.0F);
        this.itemWidth = screenWidth / 2;

        // Same card size rule as the anchor grid: half the width minus 3dp, with the height at
        // 647/364 of the width.
        this.itemHeight = itemWidth * 647 / 364;
    }

    public void appendItems(List pagedItems) {
        dataManager.addItems(pagedItems, filter);
        // The start is the old size.
        notifyItemRangeInserted(dataManager.getCount(filter) - pagedItems.size(), pagedItems.size());
    }

    public void setItems(List viewpagerItems) {
        // The store list is reset before refilling, so setItems replaces rather than adds.
        dataManager.resetItems(filter);
        if (filter == ListType.ALL){
            // For ALL, the store's page is set one past the full pages these items fill, using
            // integer division; e.g. 25 items at page size 10 give 2, so the page becomes 3. The
            // page size must be non-zero.
            int page = viewpagerItems.size() / dataManager.getPageSize(filter);
            dataManager.addItems(viewpagerItems, filter);
            dataManager.setPage(page+1, filter);
        }else {
            dataManager.addItems(viewpagerItems, filter);
        }
        notifyDataSetChanged();
    }

    @Override
    public CircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_list_item, parent, false);
        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleViewHolder holder, int position) {
        CircleItem item = dataManager.getItem(position, filter);

        ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        holder.userName.setText(item.getUserName());
        ImageLoader.load(context,item.getPhoto(),holder.headPic);
        ImageLoader.loadImage(context,item.getVideoCover(),holder.cover,com.selveno.bdbase.R.mipmap.pic_loading,com.selveno.bdbase.R.mipmap.pic_loading);
        holder.playNum.setText(ClipboardHelper.formatCount(item.getClick().longValue()));
        if (TextUtils.isEmpty(item.getRegionName())){
            holder.location.setText("");
            // The listener is cleared along with the text so a recycled card without a region does
            // not open the previous card's region.
            holder.location.setOnClickListener(null);
        }else {
            holder.location.setText("#"+ClipboardHelper.formatText(item.getRegionName()));
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.openRegion(context,item.getRegionId());
                }
            });

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail screen gets the card's position at tap time, which indexes the same
                // store list; the other two arguments are fixed.
                CircleDetailActivity.launch(context,holder.getAbsoluteAdapterPosition(),1 , 0);
            }
        });
        Double itemLatitude = item.getLatitude();
        Double itemLongitude = item.getLongitude();
        // A distance needs both the viewer's and the item's coordinates present and positive;
        // otherwise the text is cleared so recycled cards show nothing.
        if (latitude > 0 && longitude > 0 && (itemLatitude != null && itemLongitude != null) && (itemLatitude > 0 && itemLongitude > 0)){
            // The calculator's result is scaled by 1000 before it is formatted.
            double distance = DistanceCalculator.calculateDistance(itemLatitude, itemLongitude, latitude, longitude) * 1000;
            holder.distance.setText(ClipboardHelper.formatDistance(distance));
        }else {
            holder.distance.setText("");
        }
        holder.headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openUserPage(context,item.getUserId());
            }
        });

        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openUserPage(context,item.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataManager.getCount(filter);
    }

    public static class CircleViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView headPic;
        public CornerImageView cover;
        public TextView userName;
        public TextView distance;
        public TextView location;
        public TextView playNum;
        public LinearLayout bottomContainer;

        public CircleViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            headPic = itemView.findViewById(R.id.headpic);
            userName = itemView.findViewById(R.id.username);
            distance = itemView.findViewById(R.id.distance);
            location = itemView.findViewById(R.id.location);
            bottomContainer = itemView.findViewById(R.id.bottom_container);
            playNum = itemView.findViewById(R.id.play_num);
        }
    }

    /**
     * Removes by id through the store, which takes no filter here, then redraws all cards.
     */
    public void removeItem(String targetId) {
        dataManager.removeItem(targetId);
        notifyDataSetChanged();
    }

    public void updateItemSize(int screenWidth) {
        int width = screenWidth -
                DisplayUtils.dpToPx(context, 3.0F);
        this.itemWidth = width / 2;
        this.itemHeight = itemWidth * 647 / 364;
        notifyDataSetChanged();
    }

    /**
     * Redraws all cards so each bind recomputes its distance from the new coordinates.
     */
    public void updateLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        notifyDataSetChanged();
    }
}
