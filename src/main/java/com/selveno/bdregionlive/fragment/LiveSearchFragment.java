/*
 * Runs a keyword search and shows the matching live items in a two-column staggered grid with
 * pull-to-refresh and load-more. The keyword is read in initBundle from the bundle it receives,
 * under "text". initView then sets up the grid, the adapter and a search request, and fires page
 * 0. Each result carries a JSON string that is parsed into a live item, and entries that fail to
 * parse are dropped. The zero-based page field is shared by the initial load, refresh and
 * load-more: refresh resets it to 0, and each page that yields at least one item advances it.
 */
package com.selveno.bdregionlive.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.search.CircleSearchItem;
import com.selveno.bdregion.view.SearchNoData;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.LiveSearchAdapter;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import json.GsonHolder;

import display.DisplayUtils;

import toast.ToastUtil;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import v4.SearchRequest;

public class LiveSearchFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private RecyclerView recyclerView;
    private CustomSmartRefreshLayout refreshLayout;
    private SearchNoData noDataView;
    private SearchRequest searchLoader;
    private LiveSearchAdapter adapter;

    private String keyword;//查询关键字
    /**
     * Pages are counted from 0 here, and page 0 is the one that replaces the grid and drives the
     * empty-state view.
     */
    private int page = 0;
    private int pageSize = 8;

    public static LiveSearchFragment newInstance(Bundle args){
        LiveSearchFragment instance = new LiveSearchFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_search_single;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        Bundle args = savedInstanceState;
        if(args!=null) {
            keyword = args.getString("text");
        }
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        int div = DisplayUtils.dp2px(getActivity(), 1.00f);
        recyclerView.setPadding(div, div, div, div);
        // With GAP_HANDLING_NONE the manager does not rearrange items to close gaps on its own, so
        // span assignments are invalidated whenever the scroll state changes, which makes the two
        // columns be laid out again.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);

        adapter = new LiveSearchAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();
            }
        });

        searchLoader = new SearchRequest(getActivity(), this, new SearchRequest.Callback() {
            @Override
            public void onSuccess(List list, int total) {
                // Each hit is cast to CircleSearchItem and its object info is parsed as a
                // LiveItem; a JSON syntax error or a null result skips only that hit.
                List<LiveItem> data = new ArrayList<>();
                for(Object obj:list){
                    CircleSearchItem item = (CircleSearchItem) obj;
                    LiveItem itemObj = null;
                    try {
                        itemObj = GsonHolder.getInstance().getGson().fromJson(
                                item.getObjInfo(), LiveItem.class
                        );
                    }catch (com.google.gson.JsonSyntaxException e){
                        //失败跳过当前条目
                        continue;
                    }
                    if(itemObj==null){
                        continue;
                    }
                    data.add(itemObj);
                }
                // On the first page the grid is replaced and the no-data view shows only when
                // nothing parsed; later pages append and always hide it.
                if(page==0) {
                    if(data.size()==0){
                        noDataView.setVisibility(View.VISIBLE);
                    }else{
                        noDataView.setVisibility(View.GONE);
                    }
                    adapter.replaceItems(data);
                }else{
                    adapter.addItems(data);
                    noDataView.setVisibility(View.GONE);
                }
                // The page advances on parsed items, not on raw hits: with pageSize 8, if 6 of 8
                // hits parse, 6 are shown and page moves on, but if all 8 fail, page stays the
                // same and the next load-more asks for it again.
                if(data.size()>0){
                    page += 1;
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            // Both animations are ended because the same callback serves refresh and load-more.
            @Override
            public void finish() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        });
        // The first request uses page 0 with the keyword read in initBundle.
        searchLoader.load(page, pageSize, keyword, 1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        searchLoader.load(page, pageSize, keyword, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes the next result replace the grid and re-evaluate the empty state.
        page = 0;
        searchLoader.load(page, pageSize, keyword, 1);
    }

    @Override
    public void findViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.search_list);
        refreshLayout = rootView.findViewById(R.id.refresh);
        noDataView = rootView.findViewById(R.id.no_data);
    }

}
