/*
 * Shows a titled two-column grid of circle video cards and fetches them through
 * CircleTopicListRequest as soon as the view is built. initViews wires things in order: it
 * inflates the layout, derives the gutter size, attaches a two-span GridLayoutManager, the adapter
 * and a gutter decoration, then creates the loader and requests the first page. Each successful
 * load replaces the contents of the items list and refreshes the adapter, while a load error hides
 * the whole view. Cell height is derived from the view width and applied on each bind, and tapping
 * a card hands the list to CircleListStore before opening CircleDetailActivity.
 */
package com.selveno.bdregioncircle.views.elements;

import app.circle.CircleTopicListRequest;

import helper.ClipboardHelper;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.circle2.CircleListStore;

import com.selveno.bdbase.view.ElementCommonTitle;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.CircleDetailActivity;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.life.LifeLinearLayout;
import com.selveno.bdviews.list.NoScrollListview;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import callback.WidthChangeListener;

import display.DisplayUtils;

public class CircleDoubleRefreshView extends LifeLinearLayout implements WidthChangeListener {
    public ElementCommonTitle titleView;
    public NoScrollListview refreshList;
    /**
     * Both values are in pixels. itemHeight stays 0 until a width is known, and while it is 0
     * bindItem leaves each cell at its layout height.
     */
    public int itemHeight, dividerSpace;
    public DoubleRefreshAdapter adapter;
    /**
     * Backing list for the adapter. It is cleared and refilled in place on every load, so the
     * adapter and the click handler always read the same instance.
     */
    public List<CircleItem> items;
    public CircleTopicListRequest dataLoader;
    public Context context;

    public CircleDoubleRefreshView(Context context) {
        super(context);
        initViews(context);
    }

    public CircleDoubleRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleDoubleRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    // Two columns with three gutters; each cover keeps a 173:260 ratio.
    @Override
    public void onWidthChanged(int width) {
        // The integer division by 2 happens before scaling. For example, width 1080 and
        // dividerSpace 30 give (1080 - 90) / 2 = 495, then 495 * 260 = 128700, and 128700 / 173 =
        // 743 pixels.
        itemHeight = (width - dividerSpace * 3) / 2 * 260 / 173;
        // Rebinds every cell so that bindItem applies the new height.
        adapter.notifyDataSetChanged();
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_circle_double_refresh, this);
        titleView = findViewById(R.id.title);
        refreshList = findViewById(R.id.refresh_list);

        // The gutter comes from an integer resource in dp, and the pixel value is used both for
        // the height formula and for the decoration offsets.
        dividerSpace = DisplayUtils.dp2px(context, context.getResources().getInteger(R.integer.doubleRefreshDivider));
        post(new Runnable() {
            @Override
            public void run() {
                // This runs later than construction, when getWidth still returns 0. It only sets
                // the field and does not rebind, so cells bound before it runs keep their old
                // height until onWidthChanged or a data change rebinds them.
                itemHeight = (getWidth() - dividerSpace * 3) / 2 * 260 / 173;
            }
        });
        items = new ArrayList<>();
        adapter = new DoubleRefreshAdapter();
        refreshList.setLayoutManager(new GridLayoutManager(context, 2));
        refreshList.setAdapter(adapter);
        refreshList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanCount = manager.getSpanCount();

                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Only cells that take a single span get horizontal offsets. Right-column cells
                // (odd positions) get half a gutter on the left and a full one on the right, and
                // left cells get the mirror. With a gutter of 30, that gives 30|15 and 15|30,
                // which adds up to the three gutters the height formula subtracts.
                if (lp.getSpanSize() != spanCount) {
                    if (position % 2 == 1) {
                        outRect.left = dividerSpace / 2;
                        outRect.right = dividerSpace;
                    } else {
                        outRect.left = dividerSpace;
                        outRect.right = dividerSpace / 2;
                    }
                }
                // Every cell, including any full-width one, gets a full gutter below it.
                outRect.bottom = dividerSpace;
            }
        });
        dataLoader = new CircleTopicListRequest(context, this, new CircleTopicListRequest.TopicListListener() {
            @Override
            public void onLoaded(List<CircleItem> list) {
                // The list is replaced rather than appended to, so each load shows only the newest
                // result.
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {
                // On failure the section is removed from the layout rather than left showing stale
                // or empty content.
                CircleDoubleRefreshView.this.setVisibility(GONE);
            }
        });

        titleView.setMoreClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The More button repeats the request with 1 as its second argument instead of the
                // 0 used at startup, and its result replaces the grid through onLoaded.
                dataLoader.loadPage(2, 1);
            }
        });

        // Runs last because the loader and its callbacks rely on items and adapter, which are
        // created above.
        dataLoader.loadPage(2, 0);
    }

    public void setTitle(String text) {
        this.titleView.setTitle(text);
    }

    public static class DoubleRefreshHolder extends RecyclerView.ViewHolder {
        public CornerImageView cover;
        public TextView playCount, titleText;

        public DoubleRefreshHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.double_refresh_cover);
            playCount = itemView.findViewById(R.id.double_refresh_play_num);
            titleText = itemView.findViewById(R.id.double_refresh_title);
        }
    }

    public class DoubleRefreshAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public DoubleRefreshHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_double_refresh_item, parent, false);
            return new DoubleRefreshHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((DoubleRefreshHolder) holder, position);
        }

        public void bindItem(final DoubleRefreshHolder holder, int position) {
            final CircleItem item = items.get(position);
            // A zero or negative height can come from an unknown width or one narrower than three
            // gutters, and it is skipped so the layout height is kept.
            if (itemHeight > 0) {
                holder.itemView.getLayoutParams().height = itemHeight;
            }
            ImageLoader.loadWithPlaceholder(context, item.getVideoCover(), holder.cover, com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            holder.playCount.setText(ClipboardHelper.formatCount(item.getClick()));
            holder.titleText.setText(item.getTitle());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole list is stored before launching so the detail screen can page
                    // through it starting from the tapped position.
                    CircleListStore.getInstance().setItems(items, CircleListStore.ListType.REFRESH);
                    // The position is read at click time instead of being captured at bind time,
                    // so it stays correct after items shift.
                    CircleDetailActivity.launch(context, holder.getAbsoluteAdapterPosition(), 1, 2);
                }
            });
        }
    }
}
