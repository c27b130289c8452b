/*
 * Shows a two-column grid of hot live entries with a "more" link to the official live list. setNum
 * stores the count and triggers AnchorListRequest. Its callback swaps the shared items list and
 * refreshes the adapter, shows errors as a toast, and hides the view in finish when no items
 * arrived. Cover height is derived from the view width, first after layout and later in
 * onWidthChanged, and each bind applies it once it is positive.
 */
package com.selveno.bdregionlive.views.elements;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdregionlive.activity.OfficalLiveListActivity;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.list.NoScrollListview;

import toast.ToastUtil;

import app.image.ImageLoader;

import live.room.AnchorListRequest;

import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import callback.WidthChangeListener;

public class HotLiveView extends LinearLayout implements WidthChangeListener {

    public TextView moreText;
    public NoScrollListview list;
    /**
     * Gap in pixels, converted from the hotLiveDivider dp resource; used both for the grid spacing
     * and the cover height calculation.
     */
    public int divider;
    /**
     * 0 means the width is not known yet; binds then leave the cover at its layout height.
     */
    public int coverHeight = 0;
    public Context context;
    public HotLiveAdapter adapter;
    /**
     * Holds LiveItem objects, cast on bind.
     */
    public List items;

    public AnchorListRequest dataLoader;
    public int num;

    public HotLiveView(Context context) {
        super(context);
        init(context);
    }

    public HotLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hot_live, this);
        moreText = (TextView) findViewById(R.id.hot_live_more);
        list = (NoScrollListview) findViewById(R.id.hot_live_list);
        divider = DisplayUtils.dp2px(context, context.getResources().getInteger(R.integer.hotLiveDivider));
        // Runs after layout so getWidth is real. Example: width 1080 and divider 30 give (1080 -
        // 90) / 2 = 495, then 495 / 17 = 29, then 290. Because of the early integer division, the
        // result is always a multiple of 10.
        post(new Runnable() {
            @Override
            public void run() {
                // Three dividers are taken off because the decoration below gives a full divider
                // at both outer edges and a half divider on each side of the middle gap.
                coverHeight = (getWidth() - divider * 3) / 2 / 17 * 10;
            }
        });
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficalLiveListActivity.start(context);
            }
        });

        items = new ArrayList();
        adapter = new HotLiveAdapter();
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.setAdapter(adapter);
        // Spaces a two-column grid evenly by splitting the middle gap between neighbours.
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanNum = manager.getSpanCount();
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int itemCount = spanNum;
                // Items spanning the whole row get no side offsets, only the top gap.
                if (params.getSpanSize() != itemCount) {
                    // Odd layout positions sit in the right column: half gap toward the middle,
                    // full gap at the outer edge. Even positions mirror this.
                    if (position % 2 == 1) {
                        outRect.left = divider / 2;
                        outRect.right = divider;
                    } else {
                        outRect.left = divider;
                        outRect.right = divider / 2;
                    }
                }
                // Every item, including the first row, gets a top gap of one divider.
                outRect.top = divider;
            }
        });

        dataLoader = new AnchorListRequest(context, null, new AnchorListRequest.AnchorListCallback() {
            @Override
            public void onLoaded(List list) {
                // Replaces the previous contents instead of appending, so repeated setNum calls do
                // not stack results.
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                // Called after the request completes; the section disappears if nothing was
                // loaded, including after an error.
                if (items.isEmpty()) {
                    setVisibility(GONE);
                }
            }
        });
    }

    private void loadData() {
        dataLoader.loadPage(1, num);
    }

    @Override
    public void onWidthChanged(int width) {
        // Same formula as the posted runnable; rebinding applies the new height to visible covers.
        coverHeight = (width - divider * 3) / 2 / 17 * 10;
        adapter.notifyDataSetChanged();
    }


    public class HotLiveAdapter extends RecyclerView.Adapter<HotLiveViewHolder> {
        @Override
        public HotLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_live_item, parent, false);
            return new HotLiveViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HotLiveViewHolder holder, int position) {
            final LiveItem item = (LiveItem) items.get(position);
            // Skipped while the width is unmeasured, so the layout's own height is used.
            if (coverHeight > 0) {
                holder.cover.getLayoutParams().height = coverHeight;
            }
            ImageLoader.load(context, item.getCover(), holder.cover, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            // Either status equal to 1 counts as live. Otherwise the animation is hidden and the
            // preview tag is shown.
            if (item.getPlayStatus() == 1 || item.getCasterPlayStatus() == 1) {
                holder.tag.setImageResource(R.mipmap.hot_live_tag_no_icon);
                holder.playingIcon.setVisibility(VISIBLE);
                holder.playingIcon.setAnimation("zhibozhong.json");
            } else {
                holder.playingIcon.setVisibility(GONE);
                holder.tag.setImageResource(R.mipmap.hot_live_tag_pre);
            }
            ImageLoader.load(context, item.getRegionPhoto(),
                    holder.headPic, com.selveno.bdprofile.R.mipmap.not_logged_in_icon,com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
            holder.region.setText(item.getRegionName());
            holder.title.setText(item.getTitle());
            // A tap on the card body opens the region page, while the cover's own listener below
            // takes taps on the cover and opens live playback instead.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegionMainPageActivity.launch(context, item.getRegionId());
                }
            });
            holder.cover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LivePlayActivity.launchLive(context, item.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public void setNum(int num) {
        this.num = num;
        loadData();
    }


    /**
     * Caches the item views looked up once per inflated row.
     */
    public static class HotLiveViewHolder extends RecyclerView.ViewHolder {

        public CornerImageView cover;
        public LottieAnimationView playingIcon;
        public BaseImageView tag;
        public CircleImageView headPic;
        public TextView region;
        public TextView title;

        public HotLiveViewHolder(View itemView) {
            super(itemView);
            cover = (CornerImageView) itemView.findViewById(R.id.hot_live_cover);
            tag = (BaseImageView) itemView.findViewById(R.id.hot_live_tag);
            headPic = (CircleImageView) itemView.findViewById(R.id.hot_live_headpic);
            region = (TextView) itemView.findViewById(R.id.hot_live_region);
            title = (TextView) itemView.findViewById(R.id.hot_live_title);
            playingIcon = (LottieAnimationView) itemView.findViewById(R.id.playing_icon);
        }
    }


}
