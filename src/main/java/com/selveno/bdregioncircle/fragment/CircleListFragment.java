/*
 * Shows the circle list of one type, ALL or FOLLOW, in a two-column staggered grid. Its paging
 * state lives in the shared CircleListStore singleton rather than in the fragment. initView builds
 * the request, the grid and the adapter, and starts a once-a-second background check that calls
 * pollTask once scrolling has been idle for over two seconds. It also asks for location permission
 * to give the adapter the device position. Finally, it auto-refreshes when the store has no items
 * for the type, or shows the stored items and fades out the loading view. Delete events remove
 * items, and onDestroy stops the scheduler and unregisters from EventBus.
 */
package com.selveno.bdregioncircle.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.circle.CircleListRequest;

import app.circle2.CircleListStore;

import com.selveno.bdbase.entity.CustomLocation;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.adapter.CircleListAdapter;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.DeleteEvent;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import location.LocationProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionUtils;

import pub.devrel.easypermissions.EasyPermissions;

import display.DisplayUtils;

public class CircleListFragment extends BaseFragment implements
        EasyPermissions.PermissionCallbacks, OnRefreshListener,OnLoadMoreListener {
    public CustomSmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LoadingView loadingView;

    public CircleListStore dataSource;
    public CircleListAdapter adapter;
    public CircleListRequest pageLoader;
    /**
     * A single-thread scheduler, created in initView and shut down in onDestroy.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Time of the last scroll-state change. It is written on the main thread by the scroll
     * listener and read on the scheduler thread.
     */
    public long lastScrollTime;
    public final String tag = CircleListFragment.class.getName();
    /**
     * ALL unless the arguments select type 1.
     */
    public CircleListStore.ListType type = CircleListStore.ListType.ALL;

    @Override
    public void initBundle(Bundle bundle) {
        // Index 0 selects ALL and 1 selects FOLLOW. A missing key reads as 0, and any other value
        // keeps the current type.
        if (bundle != null) {
            int typeIndex = bundle.getInt("type", 0);
            switch (typeIndex) {
                case 0:
                    type = CircleListStore.ListType.ALL;
                    break;
                case 1:
                    type = CircleListStore.ListType.FOLLOW;
                    break;
                default:
                    break;
            }
        }

    }



    @Override
    public void initView() {
        // Guards against registering twice, since EventBus throws when the same subscriber is
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dataSource = CircleListStore.getInstance();
        pageLoader = new CircleListRequest(new CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(List data, int page, int count) {
                if (data != null) {
                    // Chooses between replacing and appending from the page number the request
                    // reports: page 1 replaces the adapter items and any other page appends.
                    if (page==1) {
                        adapter.setItems(data);
                    } else {
                        adapter.appendItems(data);
                    }
                    // The store's page moves only after a non-empty response, so load-more keeps
                    // asking for the same page until it returns data. For example, page 1 with
                    // items moves the store to 2, and an empty page 2 leaves it at 2.
                    if (data.size() > 0) {
                        dataSource.nextPage(type);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
            }

            @Override
            public void finish() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // The loading view is only shown until the first load finishes.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.hide();
                }
            }
        }, this, getActivity());


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new CircleListAdapter(getActivity(),type);
        recyclerView.setAdapter(adapter);
        // Starting the clock now keeps the idle check from firing until more than two seconds
        // after setup, even if the user never scrolls.
        lastScrollTime = System.currentTimeMillis();
        // This runs on a background thread, so pollTask.poll(false) is called
        // off the main thread, about once a second after scrolling has stopped.
        scheduler = Executors.newScheduledThreadPool(1);
        // 停止滚动超过2秒后通知
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // For example, if a tick comes 1.5 s after the last scroll-state change it does
                // nothing, while one at 2.5 s polls. Polling then repeats every tick until
                // scrolling starts again.
                if (System.currentTimeMillis() - lastScrollTime > 2000
                        && pollTask != null) {
                    pollTask.poll(false, CircleListFragment.this);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every state change, including the end of a scroll, restarts the idle clock and
                // polls with true on the main thread.
                layoutManager.invalidateSpanAssignments();
                lastScrollTime = System.currentTimeMillis();
                if (pollTask != null) {
                    pollTask.poll(true, CircleListFragment.this);
                }
            }
        });
        // The permission request runs before the data check. A location granted later reaches the
        // adapter through onPermissionsGranted.
        requestLocationPermission();
        // The store is a singleton, so items loaded earlier for this type are shown again without
        // a new request.
        if (dataSource.getCount(type) == 0) {
            refreshLayout.autoRefresh();
        } else {
            adapter.notifyDataSetChanged();
            if (loadingView.getVisibility() == View.VISIBLE) {
                // Fades the loading view out over 500 ms and then removes it from layout.
                loadingView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void findViews(View v) {
        refreshLayout = (CustomSmartRefreshLayout) v.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) v.findViewById(R.id.list);
        loadingView = (LoadingView) v.findViewById(R.id.loading);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    public void initData() {

    }

    /**
     * Asks only when the permission is missing and PermissionUtils still allows asking under this
     * key. If it is already granted, the location is pushed at once. The callbacks do not check
     * the request code.
     */
    public void requestLocationPermission() {
        if (!EasyPermissions.hasPermissions(activity, PermissionUtils.LOCATION_PERMISSIONS)) {
            if (PermissionUtils.shouldRequest("LOCATION_PERMISSION_KEY", activity)) {
                EasyPermissions.requestPermissions(this, "需要获取您的定位权限",
                        69633, PermissionUtils.LOCATION_PERMISSIONS);
            }
        } else {
            updateLocation();
        }
    }

    /**
     * Needs both a registered location source and a non-null location. Otherwise the adapter keeps
     * whatever it had before.
     */
    public void updateLocation() {
        LocationProvider.LocationSource source = LocationProvider.getInstance().getLocationSource();
        if (source != null) {
            CustomLocation location = source.getLocation(activity);
            if (location != null) {
                adapter.updateLocation(location.getLatitude(), location.getLongitude());
            }
        }
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        updateLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Records the denial under the same key that shouldRequest checks before asking again.
        PermissionUtils.markDenied("LOCATION_PERMISSION_KEY", activity);
    }

    @Override
    public void onNormalScreen() {
        // Both screen modes recompute the item size from the current window width once the adapter
        // and the activity exist.
        if (adapter != null && activity != null) {
            adapter.updateItemSize(DisplayUtils.getWindowWidth(activity));
        }
    }

    @Override
    public void onLargeScreen() {
        if (adapter != null && activity != null) {
            adapter.updateItemSize(DisplayUtils.getWindowWidth(activity));
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Resets the store's page before loading, so a non-empty first page then moves it to 2.
        dataSource.setPage(1, type);
        if (type == CircleListStore.ListType.ALL) {
            pageLoader.loadPageByType(1,
                    dataSource.getPageSize(type),
                    type);
        } else {
            pageLoader.loadPageByType(1,
                    dataSource.getPageSize(type),
                    type);
        }
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

        // Load-more requests the store's current page, which only onLoaded advances.
        pageLoader.loadPageByType(dataSource.getPage(type),
                dataSource.getPageSize(type), type);
    }

    @Override
    public void onDestroy() {
        // Stops further idle ticks. A tick that is already running may still finish.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result to EasyPermissions so that onPermissionsGranted or
        // onPermissionsDenied is called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds all items from the existing data without a network request.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doDelete(DeleteEvent event) {
        // Delivered on the main thread, so the adapter can be changed directly.
        adapter.removeItem(event.getId());
    }

}
