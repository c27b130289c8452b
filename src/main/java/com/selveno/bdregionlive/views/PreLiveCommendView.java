/*
 * A horizontal strip of recommended pre-live items. At construction it requests page 1 with 10
 * items from LiveLogRequest, and refresh repeats that request. A non-empty result replaces the
 * whole list and redraws the adapter; an empty result or an error hides the view. The adapter
 * binds each item's title and cover from the shared items list, and tapping an item opens the
 * pre-live screen for its id.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.image.CornerImageView;

import app.image.ImageLoader;

import live.room.LiveLogRequest;

import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PreLiveCommendView extends LinearLayout {
    private RecyclerView recyclerView;
    /**
     * Raw list holding PreLiveItem objects; bind casts each entry when drawing it.
     */
    private List items;
    private LiveLogRequest dataLoader;
    private CommendAdapter adapter;
    /**
     * Kept so the adapter can load images and launch the activity without reaching back through a
     * view.
     */
    private Context context;

    public PreLiveCommendView(Context context) {
        super(context);
        initView(context);
    }

    public PreLiveCommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PreLiveCommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The two-argument inflate with a non-null root attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.view_pre_live_commend, this);
        recyclerView = findViewById(R.id.pre_live_commend_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        items = new ArrayList();
        adapter = new CommendAdapter();
        recyclerView.setAdapter(adapter);
        dataLoader = new LiveLogRequest(context, null, new LiveLogRequest.LogCallback() {

            @Override
            public void onLoaded(List list, int total) {
                // Each load replaces the list instead of appending, so refresh never duplicates
                // items.
                if (list != null && !list.isEmpty()) {
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty result hides the whole strip rather than showing an empty list.
                    setVisibility(GONE);
                }
            }

            @Override
            public void error(int error, String msg) {
                setVisibility(GONE);
            }

            @Override
            public void finish() {

            }


        });
        // Requests the first page, holding 10 items.
        dataLoader.loadFirstPage(1, 10);
    }

    private class CommendAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.pre_live_commend_item, parent, false);
            CommendViewHolder viewHolder = new CommendViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CommendViewHolder commendViewHolder = (CommendViewHolder) holder;
            bind(commendViewHolder, position);
        }

        private void bind(final CommendViewHolder holder, int position) {
            final PreLiveItem item = (PreLiveItem) items.get(position);
            holder.title.setText(item.getTitle());
            ImageLoader.load(context, item.getCover(), holder.cover, R.mipmap.common_cover_default, R.mipmap.common_cover_default);
            // The first item gets a 2dp left margin and the last gets a 2dp right margin, so the
            // edges of the list have padding. For 3 items, position 0 gets the left margin and
            // position 2 gets the right one; a single item gets both.
            if (position == 0) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin = DisplayUtils.dp2px(context, 2);
            }
            if (position == items.size() - 1) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).rightMargin = DisplayUtils.dp2px(context, 2);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click handler captures its own item, so a tap opens the item that was
                    // bound at that position.
                    LivePlayActivity.launchPreLive(context, item.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class CommendViewHolder extends RecyclerView.ViewHolder {
        private CornerImageView cover;
        private TextView title;

        public CommendViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.pre_live_commend_cover);
            title = itemView.findViewById(R.id.pre_live_commend_title);
        }
    }

    public interface Callback {
    }

    public void setCallback(Callback callback) {
    }

    public void refresh() {
        // Reloads page 1, and the callback then replaces the current items.
        dataLoader.loadFirstPage(1, 10);
    }
}
