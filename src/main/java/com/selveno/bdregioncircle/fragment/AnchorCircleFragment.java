/*
 * Shows a paged, two-column staggered grid of circle posts for one circle id and status, fetched
 * with CircleListRequest.loadRegionPage. initView reads the id, status and checkable flag from the
 * arguments, registers on EventBus, wires the grid and the refresh layout, and loads the first
 * page. The page field is shared by every path: refresh resets it to 1, load-more reuses it, and
 * each non-empty response moves it forward. Totals go to the optional CircleCountListener. Delete
 * and audit events remove matching items, and a tap opens AnchorCircleDetailActivity with the
 * current list and paging state.
 */
package com.selveno.bdregioncircle.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import callback.CircleCountListener;

import app.circle.CircleListRequest;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity;
import com.selveno.bdregioncircle.adapter.AnchorCircleAdapter;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.AuditEvent;
import event.DeleteEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import display.DisplayUtils;

public class AnchorCircleFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener {
    public CustomSmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public AnchorCircleAdapter adapter;
    /**
     * Defaults to 1 until initView reads the arguments. Status 1 is also the one value for which
     * onResume does not auto-refresh.
     */
    public int status = 1;
    public boolean checkable = false;

    public CircleListRequest pageLoader;

    /**
     * Next page to request, starting at 1. onRefresh resets it, and onLoaded advances it only
     * after a page with at least one item, so an empty page leaves it unchanged for the next
     * load-more. It is also handed to the detail activity.
     */
    public int page = 1;
    public int pageSize = 12;
    public String circleId;

    /**
     * May be null. When set, it receives the total count each time a non-null page arrives.
     */
    public CircleCountListener listener;

    /**
     * The id, status and checkable flag go into the arguments Bundle and are read back in
     * initView. The listener is stored only on this instance.
     */
    public static AnchorCircleFragment newInstance(String id, int status, boolean checkable,
                                            CircleCountListener listener) {
        Bundle bundle = new Bundle();
        AnchorCircleFragment fragment = new AnchorCircleFragment();
        bundle.putString("id", id);
        bundle.putInt("status", status);
        bundle.putBoolean("checkable",checkable);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(CircleCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void initBundle(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Without arguments, circleId stays null and status keeps its default of 1.
        if (getArguments() != null) {
            circleId = getArguments().getString("id");
            status = getArguments().getInt("status");
            checkable = getArguments().getBoolean("checkable",false);
        }
        // Guards against registering twice if initView runs again, since EventBus throws when the
        // same subscriber is registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, columns are only reassigned when invalidateSpanAssignments is
        // called in the scroll listener below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new AnchorCircleAdapter(getActivity(),
                new AnchorCircleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Passes the clicked position together with the current items, next page,
                        // page size, id, status and checkable flag, so the detail screen can keep
                        // paging from where this list stopped.
                        AnchorCircleDetailActivity.startRegion(getActivity(), position,
                                adapter.getItems(),
                                page, pageSize, circleId,status,checkable);
                    }
                });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears the cached column assignments on every scroll-state change, so the next
                // layout pass places items afresh.
                layoutManager.invalidateSpanAssignments();
            }
        });
        requestData();
    }



    @Override
    public void findViews(View v) {
        refreshLayout = (CustomSmartRefreshLayout) v.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) v.findViewById(R.id.list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_circle;
    }

    @Override
    public void initData() {

    }

    private void requestData() {
        // Creates the one request object that onRefresh and onLoadMore reuse later. This means
        // requestData must run before either of them.
        pageLoader = new CircleListRequest(new CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(List data, int page, int count) {
                if (data != null) {
                    // Decides between replacing and appending from the fragment's own counter, not
                    // from the page argument. For example, the first load runs with the counter at
                    // 1, replaces the list, and moves the counter to 2; the next load-more asks
                    // for page 2, appends, and moves it to 3.
                    if (AnchorCircleFragment.this.page==1) {
                        adapter.replaceItems(data);
                    } else {
                        adapter.appendItems(data);
                    }
                    if (data.size() > 0) {
                        AnchorCircleFragment.this.page++;
                    }

                    // A null data list skips the adapter update, the page advance and this
                    // listener call.
                    if (listener!=null){
                        listener.onCountLoaded(count);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
            }

            // Ends both the refresh and the load-more indicators, whichever one is active.
            @Override
            public void finish() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }, this, getActivity());
        pageLoader.loadRegionPage(page, pageSize, circleId,status);
    }

    @Override
    public void onNormalScreen() {
        // Both screen modes recompute the item size from the current window width. Nothing happens
        // until the adapter and the activity exist.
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
        // The counter is reset before the request so that onLoaded sees 1 and replaces the list
        // instead of appending.
        page = 1;
        pageLoader.loadRegionPage(1, pageSize, circleId,status);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

        // Asks for the counter as it stands. After an empty response, the same page is requested
        // again.
        pageLoader.loadRegionPage(page, pageSize, circleId,status);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshLayout is null until findViews runs. For any status other than 1, every resume
        // reloads from page 1.
        if (refreshLayout!=null&&status!=1) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches the adapter of a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doDelete(DeleteEvent event) {
        // Delivered on the main thread, so the adapter can be changed directly.
        adapter.removeItemsById(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doChecked(AuditEvent event) {
        // Removes only items whose id and status both match the audit event.
        adapter.removeItemsByIdAndStatus(event.getId(),event.getStatus());
    }


}
