/*
 * Shows a paged list of live records for the id passed in the arguments, lets rows be deleted, and
 * opens a play screen when a row is tapped. initView reads the id and the current user's id, then
 * wires the refresh layout. It also builds a delete request whose success removes items from the
 * adapter, and a page request whose results fill or extend that adapter; it then fires the first
 * load. The page field is shared by the initial load, refresh and load-more: refresh resets it to
 * 1, and each non-empty result advances it and reports the server total to the optional count
 * callback.
 */
package com.selveno.bdregionlive.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdregionlive.adapter.PreLiveListAdapter;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import live.room.LiveDeleter;
import live.room.LiveLogRequest;

import java.util.List;

import account.AccountManager;
import callback.CountCallback;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import toast.ToastUtil;

public class AnchorRecordFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private CustomSmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PreLiveListAdapter adapter;
    private LiveLogRequest pageLoader;
    private LiveDeleter recordLoader;
    private int page = 1;
    private int pageSize = 10;

    private String anchorId;
    private String userId;//当前用户id

    /**
     * The id goes into the arguments under "id" for initView to read, while the count callback is
     * only kept as a field through setListener, so it is not part of the arguments.
     */
    public static AnchorRecordFragment newInstance(String id, CountCallback listener) {
        Bundle args = new Bundle();
        AnchorRecordFragment fragment = new AnchorRecordFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_anchor_record;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            anchorId = bundle.getString("id");
        }

        // The current user's id is handed to the adapter below, so it must be read before the
        // adapter is built.
        userId = AccountManager.getInstance(getActivity()).getUser().getId();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Deleting is asynchronous; on success the returned list is removed from the adapter, and
        // in this class a delete is only started from an adapter row, so the adapter exists by
        // then.
        recordLoader = new LiveDeleter(getActivity(), this, new LiveDeleter.DeleteCallback(){

            @Override
            public void onSuccess(List allData) {
                adapter.removeItems(allData);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);;
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PreLiveListAdapter(getActivity(), new PreLiveListAdapter.OnItemActionListener() {

            @Override
            public void onDelete(String id) {
                recordLoader.deleteOne(id);
            }

            @Override
            public void onItemClick(PreLiveItem item) {
                // A tap opens LivePlayActivity through launchPreLive, passing only the item's id.
                LivePlayActivity.launchPreLive(getActivity(), item.getId());
            }

        }, userId);
        recyclerView.setAdapter(adapter);

        pageLoader = new LiveLogRequest(getActivity(), this, new LiveLogRequest.LogCallback() {

            @Override
            public void onLoaded(List list, int totalCount) {
                // A null or empty page changes nothing, so page stays put and the next load-more
                // asks for the same page again; e.g. with pageSize 10, a first load of 10 items
                // sets the list and moves page to 2, and if page 2 comes back empty the next pull
                // still requests page 2.
                if(list!=null&&list.size()!=0) {
                    adapter.setSelectedId(null);
                    if (page == 1) {
                        adapter.setItems(list);
                    } else {
                        adapter.appendItems(list);
                    }

                    // The callback receives the server's total count, not the number of rows
                    // shown.
                    if(listener!=null){
                        listener.onCount(totalCount);
                    }

                    page = page + 1;
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            // Both animations are ended here because one callback serves both refresh and
            // load-more requests.
            @Override
            public void finish() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

        });

        // The first request uses page 1 from the field initializer.
        pageLoader.loadByRegion(anchorId, page, pageSize);
    }

    @Override
    public void findViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.list);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pageLoader.loadByRegion(anchorId, page, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onLoaded replace the list instead of appending to it.
        page = 1;
        pageLoader.loadByRegion(anchorId, page, pageSize);
    }

    private CountCallback listener;

    public void setListener(CountCallback listener) {
        this.listener = listener;
    }
}
