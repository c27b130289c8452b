/*
 * Shows one user's circle posts as a three-column staggered grid with pull-to-refresh and
 * load-more; the user id comes from the bundle. A single list request fills the adapter: page 1
 * replaces the items, later pages append, and the page counter moves on only after a non-empty
 * page. Tapping a cell opens the detail activity with the tapped index, the loaded items and the
 * paging state. DeleteEvent messages remove posts that were deleted elsewhere.
 */
package com.selveno.bdregioncircle.fragment;

import app.circle.CircleListRequest;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity;
import com.selveno.bdregioncircle.adapter.UserCircleAdapter;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import display.DisplayUtils;

import org.greenrobot.eventbus.ThreadMode;

import event.DeleteEvent;

public class UserCircleFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener {
    private CustomSmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private UserCircleAdapter adapter;

    private CircleListRequest loader;

    private String userId;

    private int page=1;
    private int pageSize=12;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_circle;
    }

    @Override
    public void findViews(View v) {
        refreshLayout=v.findViewById(R.id.refresh);
        recyclerView=v.findViewById(R.id.list);
    }

    @Override
    public void initData() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        StaggeredGridLayoutManager mStaggeredGridLayoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, spans are reassigned by the invalidateSpanAssignments call that
        // runs on every scroll state change below.
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        adapter=new UserCircleAdapter(getActivity(), new UserCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int curr) {
                // Passes the tapped index with the loaded list, the next page number, the page
                // size and the user id, so the detail screen receives the same paging state.
                AnchorCircleDetailActivity.
                        startUser(getActivity(),curr,adapter.getItems(),page,pageSize,userId);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mStaggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        loadData();
    }

    @Override
    public void initView() {

    }

    private void loadData(){
        // The listener reads the shared page field, so onRefresh and onLoadMore reuse this one
        // loader after the first request.
        loader=new CircleListRequest(new CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(List items, int pageCount, int totalCount) {
                if(items!=null){
                    if(page==1){
                        adapter.replaceItems(items);
                    } else {
                        adapter.addItems(items);
                    }
                    // An empty page leaves page unchanged, so the next load-more asks for the same
                    // page again.
                    if(items.size()>0) {
                        page++;
                    }
                }
            }

            // Errors are dropped without a message, but finish still stops the indicators.
            @Override
            public void error(int code, String msg) {

            }

            @Override
            public void finish() {
                // Ends both indicators because the same callback serves refresh and load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        },this,getActivity());
        loader.loadUserPage(userId,page,pageSize);
    }

    @Override
    public void onLargeScreen() {
        if(adapter!=null&&activity!=null){
            adapter.updateItemSize(DisplayUtils.getWindowWidth(activity));
        }
    }

    @Override
    public void onNormalScreen() {
        if(adapter!=null&&activity!=null){
            adapter.updateItemSize(DisplayUtils.getScreenWidth(activity));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset to 1 so that onLoaded replaces the grid's items rather than appending to them.
        page=1;
        loader.loadUserPage(userId,page,pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page that the last non-empty result advanced to; no in-flight check is made
        // here.
        loader.loadUserPage(userId,page,pageSize);
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initBundle(Bundle b) {
        if(b!=null){
            userId=b.getString("id");
        }
    }

    /**
     * Receives DeleteEvent, including the one CircleTabPlayerFragment posts after a delete, and
     * removes that post by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFollowSuccess(DeleteEvent e){
        if(adapter!=null){
            adapter.removeItem(e.getId());
        }
    }
}
