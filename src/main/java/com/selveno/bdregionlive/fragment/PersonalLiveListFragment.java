/*
 * Shows a two-column staggered grid of live items that loads more pages as the user reaches the
 * bottom, using an AnchorListRequest whose callback fills the adapter. initView must run after
 * findViews, because it wires the list, the refresh footer and the request to the views found
 * there. The page field is shared by the request callback and every load call, so each call asks
 * for whatever page the last non-empty result left behind. A one-second background timer and the
 * scroll listener both call pollTask.poll, and they share lastScrollTime to tell whether scrolling
 * is in progress. A LiveFinishEvent from EventBus starts another load-more.
 */
package com.selveno.bdregionlive.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.PersonalLiveListAdapter;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import live.room.AnchorListRequest;

import toast.ToastUtil;

import live.LiveFinishEvent;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class PersonalLiveListFragment extends BaseFragment implements OnLoadMoreListener {

    public CustomSmartRefreshLayout refreshLayout;
    public RecyclerView liveList;
    /**
     * Next page to request, counted from 1; it only moves forward after a load returns at least
     * one item.
     */
    public int page=1;
    public int pageSize=6;
    public AnchorListRequest presenter;
    public PersonalLiveListAdapter adapter;
    /**
     * Time of the last scroll state change, in milliseconds; the timer compares it against the
     * current time to detect that scrolling has stopped.
     */
    public long lastScrollTime;
    //延时定时器
    public ScheduledExecutorService scheduler;

    public static PersonalLiveListFragment newInstance(){
        return new PersonalLiveListFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_live_list;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    /**
     * 底部触底加载
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page currently held in page; the callback decides whether to replace or
        // append and whether to advance page.
        presenter.loadByType(page,pageSize);
    }

    @Override
    public void findViews(View view) {
        liveList=(RecyclerView)view.findViewById(R.id.live_list);
        refreshLayout=(CustomSmartRefreshLayout)view.findViewById(R.id.live_refresh);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initView runs again on a fragment that is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page=1;
        presenter=new AnchorListRequest(getActivity(), this, new AnchorListRequest.AnchorListCallback() {
            @Override
            public void onLoaded(List items) {
                // Page 1 replaces the whole list and later pages append. For example, a first load
                // of 6 items replaces the contents and page becomes 2, so the next load-more
                // appends page 2.
                if(page==1){
                    adapter.replaceItems(items);
                }else{
                    adapter.addItems(items);
                }
                // An empty result leaves page unchanged, so the next load-more asks for the same
                // page again instead of skipping ahead.
                if(items.size()>0){
                    //加载成功
                    page++;
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                // Ends the load-more footer animation; refreshLayout was found in findViews, which
                // runs before the request is created.
                refreshLayout.finishLoadMore();
            }
        });
        adapter=new PersonalLiveListAdapter(getActivity());
        liveList.setAdapter(adapter);
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2,RecyclerView.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        liveList.setLayoutManager(layoutManager);
        // Pull-to-refresh is turned off, so the only way to load data after the first request is
        // load-more, either by the user or through doLiveFinish.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        lastScrollTime=System.currentTimeMillis();
        //延时 滑动停止触发
        scheduler= Executors.newScheduledThreadPool(1);
        // The task first runs after 1 second and then runs once a second on the scheduler's single
        // thread, not on the main thread.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // When more than 2000 ms have passed since the last scroll state change, poll is
                // called with false on every tick until scrolling starts again.
                if(System.currentTimeMillis()-lastScrollTime>1000*2){
                    if(pollTask!=null){
                        pollTask.poll(false,PersonalLiveListFragment.this);
                    }
                }

            }
        },1,1, TimeUnit.SECONDS);

        liveList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With GAP_HANDLING_NONE, recomputing span assignments on each scroll state change
                // lets items be laid out again across the two columns.
                layoutManager.invalidateSpanAssignments();
                // Resetting the timestamp keeps the timer's false poll from firing for the next 2
                // seconds, while this listener polls with true right away.
                lastScrollTime=System.currentTimeMillis();
                if(pollTask!=null){
                    pollTask.poll(true,PersonalLiveListFragment.this);
                }
            }
        });

        // First request, for page 1, made after the adapter and callback exist so the result has
        // somewhere to go.
        presenter.loadByType(page,pageSize);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the periodic task so it no longer calls poll after the fragment is destroyed.
        if (scheduler != null) {
            //关闭线程池
            scheduler.shutdown();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLiveFinish(LiveFinishEvent event){
        if(refreshLayout!=null){
            refreshLayout.autoLoadMore(); // starts load-more, as the comment above says
        }
    }
}
