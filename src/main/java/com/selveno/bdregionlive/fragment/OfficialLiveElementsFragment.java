/*
 * Builds a screen that stacks server-defined elements in a scrolling container above a two-column
 * grid of pre-live items, with pull-to-refresh and load-more. initViews wires an element loader
 * whose results are rendered through the element factory with optional header and footer views,
 * and a page loader for the grid. It also wires a scroll listener and a one-thread scheduler that
 * poll a task according to how recently the user scrolled. A loading flag keeps element requests
 * from overlapping. The page field drives grid paging: the grid loads up to two pages in place,
 * after which a "more" entry opens the full list screen. Media inside the elements follows
 * scrolling and fragment visibility.
 */
package com.selveno.bdregionlive.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.ElementBaseFragment;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.PreLiveListActivity;
import com.selveno.bdregionlive.adapter.PreLiveAdapter;
import com.selveno.bdviews.list.NoScrollListview;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import live.room.ElementLoader;
import live.room.LiveLogRequest;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import element.ElementViewFactory;

import display.DisplayUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import toast.ToastUtil;

/**
 * 通用预告列表
 */
public class OfficialLiveElementsFragment extends ElementBaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * 预告列表
     */
    private NoScrollListview list;
    private CustomSmartRefreshLayout refreshLayout;
    private PreLiveAdapter adapter;

    private LinearLayout container;

    private TextView moreButton;
    private LinearLayout moreContainer;
    private int page = 1;
    private int pageSize = 10;

    private LiveLogRequest pageLoader;

    private int itemSpacing;
    private int bottomSpacing;

    /**
     * Latest element list from the loader; refreshElements renders it and skips null entries.
     */
    private List elements;
    private ElementLoader elementLoader;
    /**
     * Set while an element request is in flight so requestFirstPage does not start a second one;
     * cleared in the loader's finish and at the end of refreshElements.
     */
    private boolean loading;
    /**
     * Single background thread created in initViews and shut down in onDestroy.
     */
    private ScheduledExecutorService scheduler;

    private NestedScrollView scrollView;
    private LoadingView loadingView;
    /**
     * Time of the last scroll, written by the scroll listener and read by the scheduler's task to
     * detect a pause of more than 2 seconds.
     */
    private long lastScrollTime;


    public static OfficialLiveElementsFragment newInstance() {
        return new OfficialLiveElementsFragment();
    }

    /**
     * Shutting the scheduler down stops the fixed-delay task, which would otherwise keep being
     * rescheduled after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_official_live_elements;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();

        // Grid spacing comes from an integer resource in dp, and the bottom gap is a fixed 10dp,
        // both converted to pixels.
        itemSpacing = DisplayUtils.dp2px(activity, getResources().getInteger(R.integer.hotLiveDivider));
        bottomSpacing = DisplayUtils.dp2px(activity, 10.00f);

        initViews();
    }

    @Override
    public void findViews(View rootView) {
        container = rootView.findViewById(R.id.container);
        loadingView = rootView.findViewById(R.id.loading);
        list = rootView.findViewById(R.id.artlist);
        refreshLayout = rootView.findViewById(R.id.refresh);
        moreButton = rootView.findViewById(R.id.pre_live_more);
        moreContainer = rootView.findViewById(R.id.more_pre_live);
        scrollView = rootView.findViewById(R.id.scroll);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The button and its container both open the full pre-live list.
        if (v.getId() == R.id.pre_live_more || v.getId() == R.id.more_pre_live) {
            //进入预告列表
            PreLiveListActivity.launch(activity);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more reuses the page loader with the current page, which onLoaded has already
        // advanced past the last non-empty page.
        pageLoader.loadFirstPage(page, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads the elements, which requestFirstPage skips if a request is still
        // running, and restarts the grid at page 1.
        requestFirstPage();
        page = 1;
        pageLoader.loadFirstPage(page, pageSize);
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        moreButton.setOnClickListener(this);
        moreContainer.setOnClickListener(this);
        lastScrollTime = System.currentTimeMillis();
        // The task runs on the scheduler thread, first after 1 second and then 1 second after each
        // run ends, so once scrolling stops the false poll starts on the first run past 2000 ms
        // and repeats every second until the next scroll.
        scheduler = Executors.newScheduledThreadPool(1);
        // 停止滚动超过2秒后通知一次
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if ((System.currentTimeMillis() - lastScrollTime) > 2000) {
                    if (pollTask != null) {
                        pollTask.poll(false, OfficialLiveElementsFragment.this);
                    }
                }
            }
        }, 1, 1, TimeUnit.SECONDS);

        // Each scroll tells the media helper, resets the idle timer and polls with true, so the
        // scheduler's false poll is held back while scrolling continues.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (elementFactory != null) {
                    elementFactory.getMediaHelper().onScroll();
                }
                lastScrollTime = System.currentTimeMillis();
                if (pollTask != null) {
                    pollTask.poll(true, OfficialLiveElementsFragment.this);
                }
            }
        });

        adapter = new PreLiveAdapter(activity, DisplayUtils.getScreenWidth(activity));
        list.setAdapter(adapter);
        // Two columns; the decoration below gives each item that is not full-width its side
        // margins.
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view
                        .getLayoutParams();

                final int spanCount = layoutManager.getSpanCount();

                final int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                        .getViewLayoutPosition();

                // Full-width items get no side offsets. Otherwise odd positions get half spacing
                // on the left and full on the right, and even positions the reverse; with
                // itemSpacing 8 px an even item gets 8 left and 4 right, and an odd one 4 left and
                // 8 right, so the gap between a pair (4 + 4) equals the outer edges.
                if (layoutParams.getSpanSize() == spanCount) {
                    //不做处理
                } else {
                    if (itemPosition % 2 == 1) {
                        outRect.left = (itemSpacing / 2);
                        outRect.right = itemSpacing;
                    } else {
                        outRect.left = itemSpacing;
                        outRect.right = (itemSpacing / 2);
                    }
                }
                // Every item, full-width or not, gets the same bottom gap.
                outRect.bottom = bottomSpacing;
            }
        });

        //初始化直播预告加载
        pageLoader = new LiveLogRequest(activity, this, new LiveLogRequest.LogCallback() {

            @Override
            public void onLoaded(List list, int totalCount) {
                if (list != null) {
                    // page here is still the number just requested, since it is advanced only at
                    // the end of this method.
                    if (page == 1) {
                        adapter.replaceItems(list);
                    } else {
                        adapter.addItems(list);
                    }

                    // Trace with pageSize 10 and total 25: page 1 brings 10 items, page is 1 and
                    // 10 differs from 25, so the more entry hides and load-more stays on. Page 2
                    // brings the count to 20; page is now 2, so the entry shows and load-more is
                    // switched off. If page 1 already holds all items, e.g. 10 of 10, the entry
                    // shows at once.
                    if (page != 2 && (adapter.getItemCount() != totalCount)) {
                        moreContainer.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        moreContainer.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                    }

                    // An empty page leaves page unchanged, so the next request repeats it.
                    if (list.size() > 0) {
                        page = page + 1;
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);;
            }

            @Override
            public void finish() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        //初始化中间元素加载
        elementLoader = new ElementLoader(0, activity, this, new ElementLoader.ElementsCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            // The new list replaces whatever the container showed before.
            @Override
            public void onLoaded(List list) {
                elements = list;
                container.removeAllViews();
                refreshElements();
            }

            @Override
            public void finish() {
                // Hides the loading view if it is still shown and clears the flag so a later
                // refresh can request elements again.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.hide();
                }
                loading = false;
            }
        });

        // The element request and the first grid page are both started at setup, each through its
        // own loader.
        requestFirstPage();

        page = 1;
        pageLoader.loadFirstPage(page, pageSize);
    }

    /**
     * Skips when an element request is already running; the flag is cleared later by the loader's
     * finish or by refreshElements.
     */
    private void requestFirstPage() {
        if (loading) {
            return;
        }
        loading = true;
        elementLoader.loadElements(-1);
    }

    //渲染元素
    private void refreshElements() {
        container.removeAllViews();
        //渲染内容
        for (Object obj : elements) {
            // Null entries and elements the factory cannot build a view for are skipped; a header
            // and a footer are added only around a built view, in header, element, footer order.
            if (obj == null) {
                continue;
            }
            Element element = (Element) obj;

            View topView = ElementViewFactory.createHeaderView(element, activity);
            View elementView = elementFactory.createView(element, activity, container);
            View bottomView = ElementViewFactory.createFooterView(element, activity);

            if (elementView == null) {
                //不支持的元素类型，不展示
                continue;
            }

            if (topView != null) {
                container.addView(topView);
            }

            container.addView(elementView);
            if (bottomView != null) {
                container.addView(bottomView);
            }

        }

        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();

        // The loading flag is cleared here as well as in the loader's finish.
        loading = false;
        refreshLayout.setEnableRefresh(true); // minified w(true): read from the comment above as setEnableRefresh (a guess)
    }

    /**
     * In large-screen mode covers are sized from the screen height and in normal mode from the
     * width; both need the adapter and the activity to exist.
     */
    @Override
    public void onLargeScreen() {
        super.onLargeScreen();
        if (adapter != null) {
            if (activity != null) {
                adapter.updateCoverHeight(DisplayUtils.getScreenHeight(activity));
            }
        }
    }

    @Override
    public void onNormalScreen() {
        super.onNormalScreen();
        if (adapter != null) {
            if (activity != null) {
                adapter.updateCoverHeight(DisplayUtils.getScreenWidth(activity));
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        // Media in the elements resumes only when the fragment becomes visible and is not
        // detached; every other change pauses it.
        if (isVisibleToUser && !isDetached()) {
            if (elementFactory != null) {
                elementFactory.getMediaHelper().resume();
            }
        } else {
            if (elementFactory != null) {
                elementFactory.getMediaHelper().pause();
            }
        }
    }
}
