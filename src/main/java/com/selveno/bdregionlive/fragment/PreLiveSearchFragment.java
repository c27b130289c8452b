/*
 * Shows search results for a keyword in a two-column staggered grid, with pull-to-refresh and
 * load-more both going through one SearchRequest. Each result entry holds a JSON string, which the
 * callback parses into a PreLiveItem before it reaches the adapter; entries that parse to null or
 * throw a syntax error are dropped. The page field starts at 0 and is shared by the refresh,
 * load-more and callback code: refresh sets it back to 0, and the callback replaces the list on
 * page 0, appends otherwise, and advances the page only when something was parsed. A no-data view
 * is shown only when page 0 yields nothing.
 */
package com.selveno.bdregionlive.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregion.entity.search.CircleSearchItem;
import com.selveno.bdregion.view.SearchNoData;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.PreLiveSearchAdapter;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import json.GsonHolder;

import display.DisplayUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import v4.SearchRequest;

import toast.ToastUtil;

public class PreLiveSearchFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    public RecyclerView recyclerView;
    public CustomSmartRefreshLayout refreshLayout;
    public SearchNoData noData;
    public PreLiveSearchAdapter adapter;
    public SearchRequest searchLoader;

    public String keyword;
    /**
     * Next page to request, counted from 0; page 0 means the result replaces the list rather than
     * appending to it.
     */
    public int page=0;
    public int pageSize=8;

    public static PreLiveSearchFragment newInstance(Bundle bundle){
        PreLiveSearchFragment fragment=new PreLiveSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_single;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            // The keyword is read from the saved state under "text"; on a first creation the saved
            // state is null, so keyword stays null for the first request.
            keyword=savedInstanceState.getString("text");
        }
    }
    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //开启刷新清空数据内容

        page=0;
        // Setting page to 0 before loading makes the callback treat the result as a first page, so
        // setItems replaces the old results.
        searchLoader.load(page,pageSize,keyword,4);
    }

    /**
     * 底部触底加载
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page left by the last non-empty result, with the same page size, keyword
        // and type value as every other call.
        searchLoader.load(page,pageSize,keyword,4);
    }

    @Override
    public void findViews(View view) {
        recyclerView=(RecyclerView)view.findViewById(R.id.search_list);
        refreshLayout=(CustomSmartRefreshLayout)view.findViewById(R.id.refresh);
        noData=(SearchNoData)view.findViewById(R.id.no_data);
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // One dp converted to pixels, used as equal padding on all four sides of the list.
        int dpx= DisplayUtils.dp2px(getActivity(),1);
        recyclerView.setPadding(dpx,dpx,dpx,dpx);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,RecyclerView.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new PreLiveSearchAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With GAP_HANDLING_NONE, recomputing span assignments on each scroll state change
                // lets items be laid out again across the two columns.
                layoutManager.invalidateSpanAssignments();
            }
        });

        searchLoader = new SearchRequest(getActivity(), this, new SearchRequest.Callback() {
            @Override
            public void onSuccess(List items, int myType) {
                List<PreLiveItem> preLiveItems=new ArrayList<>();
                // Each entry is cast to CircleSearchItem, and its getObjInfo JSON is parsed with
                // the shared Gson instance. For example, 8 entries with 2 malformed ones give a
                // list of 6 items.
                for (int i = 0; i < items.size(); i++) {
                    try{
                        PreLiveItem item= GsonHolder.getInstance().getGson().fromJson(((CircleSearchItem) items.get(i)).getObjInfo(),PreLiveItem.class);
                        if(item!=null){
                            preLiveItems.add(item);
                        }
                    }catch (JsonSyntaxException ex){
                        //跳过无法解析的条目
                    }
                }

                // Only page 0 decides whether the no-data view shows: it becomes visible when no
                // entry parsed, and hidden otherwise.
                if (page == 0) {
                    if (preLiveItems.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }

                    adapter.setItems(preLiveItems);
                } else {
                    adapter.appendItems(preLiveItems);
                    // Appending always hides the no-data view, even when this page parsed to
                    // nothing, because earlier pages already have content.
                    noData.setVisibility(View.GONE);
                }

                // The count after parsing decides the advance, so a page whose entries all fail to
                // parse leaves page unchanged and the same page is asked for again.
                if(preLiveItems.size()>0){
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
                // Ends both indicators, since this callback serves both pull-to-refresh and
                // load-more requests.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // First request, made after the adapter and callback are set up; page is 0 at this point.
        searchLoader.load(page,pageSize,keyword,4);
    }

    @Override
    public void initData() {

    }

}
