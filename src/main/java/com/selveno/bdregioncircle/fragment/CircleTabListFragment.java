/*
 * Shows one circle category, chosen by typeId, as a two-column staggered grid that
 * CircleListRequest fills in pages of six items. The first page is requested at the end of
 * initView and each load-more requests the current page; the loader callback replaces or appends
 * adapter items and advances page only after a non-empty result. A single-thread scheduler and a
 * scroll listener report scroll and idle states to pollTask, and EventBus DeleteEvent messages
 * remove items.
 */
package com.selveno.bdregioncircle.fragment;

import app.circle.CircleListRequest;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.CircleTabDetailActivity;
import com.selveno.bdregioncircle.adapter.CircleTabListAdapter;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import poll.PollTask;

import display.DisplayUtils;

import callback.BaseActivityCallbacks;

import event.DeleteEvent;

import toast.ToastUtil;

public class CircleTabListFragment extends BaseFragment implements BaseActivityCallbacks {
    private String typeId;
    private final String tag = CircleTabListFragment.class.getName();

    private CircleTabListAdapter adapter;

    private CustomSmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CircleListRequest dataLoader;
    /**
     * Next page to request, starting at 1; only the loader callback advances it.
     */
    int page = 1;
    int pageSize = 6;

    /**
     * The argument is stored under the "typeId" key, which initBundle reads back; a fragment built
     * without it keeps typeId null.
     */
    public static CircleTabListFragment newInstance(String themeFlag) {
        Bundle args = new Bundle();
        args.putString("typeId", themeFlag);
        CircleTabListFragment fragment = new CircleTabListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_tab_list;
    }

    @Override
    public void initBundle(Bundle arguments) {
        if (arguments != null) {
            typeId = arguments.getString("typeId");
        }

        // The check keeps a repeated initBundle call from registering twice; onDestroy removes
        // this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void initData() {

    }

    ScheduledExecutorService scheduler;
    long lastScrollTime;

    @Override
    public void initView() {
        // Resetting to page 1 makes the first result replace items instead of appending. initView
        // also needs findViews to have set recyclerView and refreshLayout first.
        page = 1;
        dataLoader = new CircleListRequest(new CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(List list, int page, int pageSize) {
                // The page argument shadows the field, hence the qualified increment below. For
                // example, six items on page 1 replace the grid and move the field to 2, while an
                // empty page 2 leaves it at 2, so the next load-more asks for page 2 again.
                if (page == 1) {
                    adapter.replaceItems(list);
                } else {
                    adapter.appendItems(list);
                }
                if (list.size() > 0) {
                    CircleTabListFragment.this.page++;
                }
            }

            @Override
            public void error(int code, String error) {
                ToastUtil.show(error);
            }

            @Override
            public void finish() {
                // Stops the load-more indicator so the next page can be triggered.
                refreshLayout.finishLoadMore();
            }
        }, this, getActivity());


        adapter = new CircleTabListAdapter(getActivity(),typeId);
        adapter.setListener(new CircleTabListAdapter.TabItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the clicked position with the current page counter, page size and all
                // loaded items.
                CircleTabDetailActivity.launch(getActivity(), position,1,typeId,page,pageSize,adapter.getItems());
            }
        });
        recyclerView.setAdapter(adapter);


        // GAP_HANDLING_NONE keeps the manager from moving items between columns on its own, so
        // span assignments are reset by hand in the scroll listener.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        // Pull-to-refresh is off, so only load-more reaches onLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        lastScrollTime = System.currentTimeMillis();

        scheduler = Executors.newScheduledThreadPool(1);

        // Reports the list as idle once no scroll happened for more than two seconds
        scheduler.scheduleWithFixedDelay(
                new Runnable() {
                    public void run() {
                        if (System.currentTimeMillis() - lastScrollTime > 2000 && pollTask != null) {
                            pollTask.poll(false, CircleTabListFragment.this);
                        }
                    }
                },
                1,
                1,
                TimeUnit.SECONDS);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();

                // Each scroll state change restarts the two-second idle window checked by the
                // scheduler and reports activity with poll(true).
                lastScrollTime = System.currentTimeMillis();
                if (pollTask != null) {
                    pollTask.poll(true, CircleTabListFragment.this);
                }
            }
        });

        dataLoader.loadTypePage(page, pageSize, typeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the idle checker; the scheduler only exists once initView has run.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds all rows on return; adapter stays null until initView has run.
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void findViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.theme_list);
        refreshLayout = rootView.findViewById(R.id.theme_refresh);
    }

    // Renamed from reloadCachedList; that the cached-list size is the large-screen one is a guess.
    @Override
    public void onLargeScreen() {
        // Both screen callbacks only change item size, and do nothing until the adapter exists and
        // activity is set.
        if (adapter != null && activity != null) {
            adapter.updateItemSize(DisplayUtils.getSizeForCachedList(activity));
        }
    }

    @Override
    public void onNormalScreen() {
        if (adapter != null && activity != null) {
            adapter.updateItemSize(DisplayUtils.getSizeForLocalList(activity));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doDelete(DeleteEvent event) {
        // Delivered on the main thread, where adapter changes belong; items are removed by the
        // event's id.
        adapter.removeItemsById(event.getId());
    }


    @Override
    public void onLoadMore(RefreshLayout refresh) {

        // Requests the current counter, which the callback has already moved past the last
        // non-empty page.
        dataLoader.loadTypePage(page, pageSize, typeId);
    }
}
