/*
 * Shows a horizontal, snapping carousel of recommended pre-live items, each card four fifths of
 * this view's width, with a pull-left gesture and a "more" link that both open the full
 * recommendation list. Nothing is fetched until setNum is called. The LiveLogRequest callback then
 * replaces the shared items list that the inner adapter reads, and its finish hook hides the whole
 * view if that list is still empty. Card sizes are computed after the first layout pass and again
 * in onWidthChanged, and every bind reads itemWidth and itemHeight.
 */
package com.selveno.bdregionlive.views.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.CommendPreLiveListActivity;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdviews.adapter.ScrollSpeedLinearLayoutManger;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.others.LoadHorizontalLayout;

import live.ui.ConfigManager;

import display.DisplayUtils;

import app.image.ImageLoader;

import live.room.LiveLogRequest;

import viewsize.ViewSizeUtils;

import java.util.ArrayList;
import java.util.List;

import callback.WidthChangeListener;

public class HotCommendView extends RelativeLayout implements WidthChangeListener {

    public RecyclerView recyclerView;
    public TextView moreText;
    public LoadHorizontalLayout loadLayout;
    public View loadLine;
    public TextView loadText;
    public HotCommendAdapter adapter2;
    public Bitmap coverBitmap;
    public Context context;
    public int num;

    public int itemWidth;
    public int itemHeight;

    public LiveLogRequest dataLoader;
    /**
     * Raw list shared by the loader callback and the adapter; its elements are cast to PreLiveItem
     * on bind.
     */
    public List items;

    public HotCommendView(Context context) {
        super(context);
        init(context);
    }

    public HotCommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotCommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hot_commend, this);
        recyclerView = (RecyclerView) findViewById(R.id.hot_commend_list);
        moreText = (TextView) findViewById(R.id.hot_commend_more);
        this.loadLayout = (LoadHorizontalLayout) findViewById(R.id.hot_commend_list_load);
        loadLine = findViewById(R.id.hot_commend_load_line);
        loadText = (TextView) findViewById(R.id.hot_commend_load_text);
        this.coverBitmap = ConfigManager.getInstance().getCover();
        items = new ArrayList();
        // Kept final so the scroll listener below can ask it for the first and last visible
        // positions when scrolling stops.
        final ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(context, ScrollSpeedLinearLayoutManger.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter2 = new HotCommendAdapter();
        recyclerView.setAdapter(adapter2);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Horizontal delta of the most recent onScrolled call; only its sign is used, to tell
            // the idle handler which way the user was last moving.
            public int dx;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Snapping runs only once scrolling settles, so the smooth scroll it starts does
                // not re-trigger itself mid-flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int startIndex = layoutManager.findFirstVisibleItemPosition();
                    int endIndex = layoutManager.findLastVisibleItemPosition();
                    int count = endIndex - startIndex;
                    // Two cards partly visible: pick one by visible width, biased 400 px toward
                    // the direction of travel. Example: startWidth 300, endWidth 500. With dx > 0,
                    // 300 < 900, so it snaps to the end card. With dx <= 0, 300 < 100 is false, so
                    // it stays on the start card.
                    if (count == 1) {
                        int startWidth = visibleWidth(layoutManager.findViewByPosition(startIndex));
                        int endWidth = visibleWidth(layoutManager.findViewByPosition(endIndex));
                        if (dx > 0) {
                            if (startWidth < endWidth + 400) {
                                startIndex = endIndex;
                            }
                        } else {
                            if (startWidth < endWidth - 400) {
                                startIndex = endIndex;
                            }
                        }
                    } else if (count == 2) {
                        // Three cards in view, so the middle one is chosen.
                        startIndex = startIndex + 1;
                    }
                    // For any other count, such as a single visible card, startIndex is still the
                    // first visible position.
                    recyclerView.smoothScrollToPosition(startIndex);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                this.dx = dx;
            }
        });
        // Both the hint text and the line are registered to move with the drag, which is capped at
        // 50 dp.
        loadLayout.setMoveViews(loadText);
        loadLayout.setMoveViews(loadLine);
        loadLayout.setDragWidth(DisplayUtils.dp2px(context, 50.0f));
        // Posted so it runs after layout, when getWidth returns the real width. Example: width
        // 1080 gives itemWidth 864 and itemHeight 864 * 164 / 290 = 488 after integer division.
        post(new Runnable() {
            @Override
            public void run() {
                itemWidth = getWidth() / 5 * 4;
                itemHeight = itemWidth * 164 / 290;
                ViewSizeUtils.applyWidth(recyclerView, itemWidth);
            }
        });
        loadLayout.setOnPullToLeftListener(new LoadHorizontalLayout.OnPullToLeftListener() {
            @Override
            public void onPullNormal() {
                loadText.setText("左滑查看更多");
            }

            @Override
            public void onPullReady() {
                loadText.setText("松开查看更多");
            }

            @Override
            public void onPullStart() {

            }

            @Override
            public void onPullFinish() {
                // Waits 300 ms after release before opening the list, then restores the idle hint
                // and resets the layout so the gesture works again on return.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openMoreList();
                        loadText.setText("左滑查看更多");
                        loadLayout.reset();
                    }
                }, 300);
            }
        });
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreList();
            }
        });

        dataLoader = new LiveLogRequest(context, null, new LiveLogRequest.LogCallback() {
            @Override
            public void onLoaded(List list, int totalCount) {
                // A null list keeps whatever items were shown before.
                if (list == null) {
                    return;
                }
                items.clear();
                items.addAll(list);
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {

            }

            @Override
            public void finish() {
                // Runs after the request ends, so the view is hidden whenever no items were ever
                // loaded, including after an error or a null list.
                if (items.size() == 0) {
                    setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Returns the on-screen visible width in pixels of a card from its local visible rect, or 0
     * when the position has no attached view.
     */
    private int visibleWidth(View view) {
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect visible = new Rect();
        view.getLocalVisibleRect(visible);
        return visible.right - visible.left;
    }

    @Override
    public void onWidthChanged(int width) {
        // Same ratios as the posted runnable, written differently: width 1000 gives itemWidth 800
        // and itemHeight 200 * 656 / 290 = 452, the same as 800 * 164 / 290.
        itemWidth = width / 5 * 4;
        itemHeight = width / 5 * 656 / 290;
        ViewSizeUtils.applyWidth(recyclerView, itemWidth);
        adapter2.notifyDataSetChanged();
    }

    public final void openMoreList() {
        CommendPreLiveListActivity.start(context);
    }

    public class HotCommendAdapter extends RecyclerView.Adapter<HotCommendViewHolder> {
        @Override
        public HotCommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_commend_item, parent, false);
            return new HotCommendViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HotCommendViewHolder holder, int position) {
            final PreLiveItem item = (PreLiveItem) items.get(position);
            holder.title.setText(item.getTitle());
            // The tag image comes from ConfigManager; when it is null, the tag keeps whatever the
            // item layout sets.
            if (coverBitmap != null) {
                holder.tag.setImageBitmap(coverBitmap);
            }
            ImageLoader.load(context, item.getCover(), holder.cover, R.mipmap.common_cover_default, R.mipmap.common_cover_default);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Every card gets a left gap and only the last one also gets a right gap, so the row
            // ends with a margin at its trailing edge.
            params.leftMargin = DisplayUtils.dp2px(context, context.getResources().getInteger(R.integer.hotLiveDivider));
            if (position == items.size() - 1) {
                params.rightMargin = DisplayUtils.dp2px(context, context.getResources().getInteger(R.integer.hotLiveDivider));
            }
            // Both values stay 0 until the posted runnable or onWidthChanged has run.
            params.height = itemHeight;
            params.width = itemWidth;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LivePlayActivity.launchPreLive(context, item.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class HotCommendViewHolder extends RecyclerView.ViewHolder {
        public CornerImageView cover;
        public TextView title;
        public BaseImageView tag;

        public HotCommendViewHolder(View itemView) {
            super(itemView);
            cover = (CornerImageView) itemView.findViewById(R.id.hot_commend_cover);
            title = (TextView) itemView.findViewById(R.id.hot_commend_title);
            tag = (BaseImageView) itemView.findViewById(R.id.hot_title);
        }
    }

    /**
     * Only reached through setNum, so num is always set first.
     */
    private void loadData() {
        dataLoader.loadNextPage(1, num);
    }


    /**
     * Stores the requested item count and immediately starts a load with it.
     */
    public void setNum(int num) {
        this.num = num;
        loadData();
    }
}
