/*
 * Shows a horizontal strip made of one header image followed by circle videos for a category, with
 * a drag-left gesture that opens a further page. bindCategory stores the category and asks
 * CircleListRequest for a page, and onLoaded replaces the items list while finish hides the whole
 * view when nothing was loaded. The adapter offsets every video position by one because cell 0 is
 * the header, and the same offset is undone when a tap hands the list to CircleListStore and opens
 * CircleDetailActivity. The pull-to-left listener on loadLayout updates its prompt text, and on
 * release it vibrates, then after a short delay opens the link and resets the layout.
 */
package com.selveno.bdregioncircle.views.elements;

import app.circle.CircleListRequest;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.circle2.CircleListStore;

import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.CircleDetailActivity;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.life.LifeLinearLayout;
import com.selveno.bdviews.others.LoadHorizontalLayout;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerViewUtils;

import router.LinkRouter;

import display.DisplayUtils;

public class CircleVideoScrollView extends LifeLinearLayout {
    public RecyclerView recyclerView;
    public LoadHorizontalLayout loadLayout;
    public View loadLine;
    public TextView loadText;
    public List<CircleItem> items;
    public VideoScrollAdapter adapter;
    public CircleListRequest loader;
    public Context context;
    public String categoryName, categoryTitle, categoryId;
    public int pageIndex;
    /**
     * Holds the CircleListStore singleton fetched in initViews, which receives the list and page
     * on each tap.
     */
    public CircleListStore mSelectionManager;

    public CircleVideoScrollView(Context context) {
        super(context);
        initViews(context);
    }

    public CircleVideoScrollView(Context context, AttributeSet set) {
        super(context, set);
        initViews(context);
    }

    /**
     * Must be called after construction, because loader is only created in initViews. Each call
     * triggers a new load that replaces the current items.
     */
    public void bindCategory(int pageIndex, String categoryId, String name, String category) {
        this.categoryId = categoryId;
        this.categoryName = name;
        this.categoryTitle = category;
        this.pageIndex = pageIndex;
        // The stored pageIndex is passed as the second argument. The first argument is fixed at 1
        // here.
        loader.loadPage(1, this.pageIndex);
    }

    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.element_circle_video_scroll, this);
        this.context = context;
        loadLayout = findViewById(R.id.scroll_circle_video_load);
        recyclerView = findViewById(R.id.scroll_circle_video_list);
        loadLine = findViewById(R.id.scroll_circle_load_line);
        loadText = findViewById(R.id.scroll_circle_load_text);
        items = new ArrayList<>();
        adapter = new VideoScrollAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // A horizontal LinearLayoutManager makes the strip scroll sideways, so the header cell
        // always comes first at the left.
        RecyclerViewUtils.setup(recyclerView, DisplayUtils.dp2px(context, 100));
        loadLayout.setMoveViews(loadText);
        loadLayout.setMoveViews(loadLine);
        // The drag width is given in dp and converted to pixels to match the touch distances the
        // layout measures.
        loadLayout.setDragWidth(DisplayUtils.dp2px(context, 50));
        loadLayout.setOnPullToLeftListener(new LoadHorizontalLayout.OnPullToLeftListener() {
            @Override
            public void onPullNormal() {
                // The normal and ready callbacks only swap the prompt text, telling the user to
                // swipe left or to release to see more.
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
                // A 300 ms vibration confirms that the pull has completed.
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(300);

                // The 300 ms delay matches the vibration. After it, the link opens, and then the
                // prompt text and drag state go back to the start so the strip can be pulled
                // again.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadAfterPull();
                        loadText.setText("左滑查看更多");
                        loadLayout.reset();
                    }
                }, 300);
            }
        });
        mSelectionManager = CircleListStore.getInstance();
        loader = new CircleListRequest(new CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(List<CircleItem> items, int pageIndex, int pageSwitch) {
                // The callback parameter named items shadows the field, so the field is qualified
                // with the outer class to replace the adapter's list rather than the incoming one.
                CircleVideoScrollView.this.items.clear();
                CircleVideoScrollView.this.items.addAll(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {

            }

            @Override
            public void finish() {
                // Here there is no parameter named items, so this reads the field. An empty result
                // after any load, including after an error whose callback does nothing, hides the
                // strip.
                if (items.size() == 0) {
                    CircleVideoScrollView.this.setVisibility(GONE);
                }
            }
        }, this, context);
    }

    private void reloadAfterPull() {
        adapter.notifyDataSetChanged();
        openMoreTab();
    }

    private void openMoreTab() {
        LinkRouter.open("bdy://main?tab=6&sel=0", context);
    }

    public class VideoScrollAdapter extends RecyclerView.Adapter {

        // The first cell shows the header image, the rest are videos.
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                // Layout resource IDs double as view types, which lets onCreateViewHolder inflate
                // the viewType directly without a lookup table.
                return R.layout.item_image;
            } else {
                return R.layout.item_view_circle_video;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            if (viewType == R.layout.item_image) {
                return new ImageHolder(view);
            } else {
                return new VideoHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImageHolder) {
                // The header image is loaded from categoryId as set by bindCategory. Before that
                // call, categoryId is still null.
                ImageLoader.load(context, categoryId, ((ImageHolder) holder).image);
            } else if (holder instanceof VideoHolder) {
                // Video cells start at adapter position 1, so position 3 shows items.get(2).
                final CircleItem item = items.get(position - 1);
                ImageLoader.load(context, item.getVideoCover(), ((VideoHolder) holder).cover);
                // The region name is shown when present. Otherwise the label is cleared so recycled
                // holders do not keep the text from their previous binding.
                if (item.getRegionName() != null) {
                    ((VideoHolder) holder).region.setText(item.getRegionName());
                } else {
                    ((VideoHolder) holder).region.setText("");
                }
                // The click listener is replaced on every bind, so a recycled holder never keeps
                // the handler of an earlier item.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectionManager.setItems(items, CircleListStore.ListType.SCROLL);
                        mSelectionManager.setPage(2, CircleListStore.ListType.SCROLL);
                        // Subtracting one maps the adapter position back to the index in the
                        // stored list, so tapping the first video passes 0.
                        CircleDetailActivity.launch(context, holder.getAdapterPosition() - 1, 1, 3);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The extra slot is the header, so the strip keeps one cell even when no videos have
            // loaded.
            return items.size() + 1;
        }
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public CornerImageView cover;
        public TextView region;

        public VideoHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.cover);
            region = view.findViewById(R.id.region);
        }
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public BaseImageView image;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}
