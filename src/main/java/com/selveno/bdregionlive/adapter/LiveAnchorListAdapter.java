/*
 * Shows live entries as cover cards sized for half the screen width, each with the region's photo,
 * name and title. Each bind applies the stored coverHeight, hands the LiveItem to the cover view
 * and routes taps through a LiveAnchorListener. The title area opens the region's main page. The
 * cover opens the live by item id when either play status is 1, and the main page otherwise.
 */
package com.selveno.bdregionlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.views.LiveListPhotoView;
import com.selveno.bdviews.image.CircleImageView;

import listener.LiveAnchorListener;

import app.image.ImageLoader;

import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveAnchorListAdapter extends RecyclerView.Adapter<LiveAnchorListAdapter.AnchorViewHolder> {

    public static class AnchorViewHolder extends RecyclerView.ViewHolder{

        public LiveListPhotoView coverView;

        public CircleImageView photoView;

        public TextView regionView;

        public TextView titleView;

        public LinearLayout titleContainer;

        public AnchorViewHolder(View itemView){
            super(itemView);

            this.coverView = itemView.findViewById(R.id.cover_view);

            this.photoView = itemView.findViewById(R.id.photo);

            this.regionView = itemView.findViewById(R.id.username);

            this.titleView = itemView.findViewById(R.id.title);

            this.titleContainer = itemView.findViewById(R.id.title_container);
        }

    }

    /**
     * Raw list cast to LiveItem on bind. addItems and replaceItems both notify after changing it.
     */
    public List items;

    private LiveAnchorListener listener;

    public int coverHeight;

    public Context context;

    public LiveAnchorListAdapter(Context context, LiveAnchorListener listener, int screenWidth){
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        // Screen width minus 34dp, halved for one card, then a 9:16 height in integer pixels.
        // Example: 1080 with dpToPx returning 102 gives 978/2 = 489, then 489*9/16 = 275.
        this.coverHeight = (screenWidth - DisplayUtils.dpToPx(context, 34)) / 2 * 9 / 16;
    }

    public void addItems(List l){
        this.items.addAll(l);
        notifyDataSetChanged();
    }

    public void replaceItems(List l){
        this.items.clear();
        addItems(l);
    }

    /**
     * Recomputes with the same formula and rebinds all rows, so recycled covers get the new
     * height.
     */
    public void updateCoverHeight(int screenWidth){
        this.coverHeight = (screenWidth - DisplayUtils.dpToPx(context, 34)) / 2 * 9 / 16;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AnchorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_area_list_item, parent, false);
        return new AnchorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorViewHolder holder, int position) {
        LiveItem item = (LiveItem) items.get(position);
        // Set on every bind so a height changed by updateCoverHeight reaches recycled holders.
        holder.coverView.getLayoutParams().height = coverHeight;
        holder.coverView.setData(item);
        ImageLoader.load(context, item.getRegionPhoto(), holder.photoView, com.selveno.bdprofile.R.mipmap.not_logged_in_icon, com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
        holder.titleView.setText(item.getTitle());
        holder.regionView.setText(item.getRegionName());

        holder.titleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if (listener == null){
                    return;
                }
                listener.openMainPage(item.getRegionId());
            }
        });

        holder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // Either status equal to 1 opens the live by item id. For example, playStatus
                    // 0 with casterPlayStatus 1 still opens the live.
                    if (item.getPlayStatus() == 1 || item.getCasterPlayStatus() == 1){
                        listener.openLive(item.getId());
                    }else{
                        listener.openMainPage(item.getRegionId());
                    }
                }
            }
        });
    }
}
