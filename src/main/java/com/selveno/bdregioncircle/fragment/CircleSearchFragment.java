/*
 * Searches circle posts by keyword and shows them in a two-column staggered grid with
 * pull-to-refresh and load-more. The keyword comes from the "text" argument or from onSearch, and
 * every request passes the current pageIndex and a page size of 6 to the presenter. Each result
 * carries JSON that is parsed into a CircleItem, with its cover and title copied from the search
 * item. Page 0 replaces the list and toggles the empty view, and later pages are appended. Tapping
 * an item passes the loaded list and paging state to the detail activity.
 */
package com.selveno.bdregioncircle.fragment;

import app.circle.CircleSearchPresenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregion.view.SearchNoData;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity;
import com.selveno.bdregioncircle.adapter.CircleListAdapter2;
import com.selveno.bdregioncircle.entity.CircleSearchItem;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import json.GsonHolder;
import display.DisplayUtils;
import toast.ToastUtil;

public class CircleSearchFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    public CustomSmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public String keyword;
    public SearchNoData emptyView;

    public CircleListAdapter2 adapter;

    public CircleSearchPresenter presenter;

    /**
     * Zero-based page of the next request; reset by onRefresh and advanced in onResult only when a
     * page produced items.
     */
    public int pageIndex = 0;
    public int pageSize = 6;


    public static CircleSearchFragment newInstance(Bundle bundle) {
        CircleSearchFragment searchSingleFragment = new CircleSearchFragment();
        searchSingleFragment.setArguments(bundle);
        return searchSingleFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_single;
    }

    @Override
    public void initBundle(Bundle arguments) {

    }

    @Override
    public void findViews(View view) {
        recyclerView = view.findViewById(R.id.search_list);
        refreshLayout = view.findViewById(R.id.refresh);
        emptyView = view.findViewById(R.id.no_data);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("text");
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new CircleListAdapter2(getActivity(), new CircleListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The whole loaded list goes along with the tapped index, the next pageIndex, the
                // page size and the keyword.
                AnchorCircleDetailActivity.startWithList(getActivity(), position,
                        adapter.getItems(), pageIndex, pageSize, keyword);
            }
        });
        int margin = DisplayUtils.dp2px(getActivity(), 1.0f);
        recyclerView.setPadding(margin,
                margin, margin, margin);
        recyclerView.setAdapter(adapter);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, span assignments are invalidated on every scroll state change so
        // items that changed size do not leave holes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

        presenter = new CircleSearchPresenter(getActivity(), this, new CircleSearchPresenter.CircleSearchCallback() {
            @Override
            public void onResult(List<CircleSearchItem> list, int total) {
                List<CircleItem> circleItemList = new ArrayList<>();
                for (CircleSearchItem item : list) {
                    try {
                        // getObjInfo holds a CircleItem as JSON; null results and parse failures
                        // are dropped, so a page can yield fewer than six items.
                        CircleItem video = GsonHolder.getInstance().getGson().fromJson(item.getObjInfo(),
                                CircleItem.class);
                        if (video == null) {
                            continue;
                        }
                        video.setVideoCover(item.getPhoto());
                        video.setTitle(item.getObjTitle());
                        circleItemList.add(video);
                    } catch (JsonSyntaxException e) {
                        // items whose info cannot be parsed are skipped
                    }
                }

                // Only the first page decides the empty view: no usable items shows it, otherwise
                // it is hidden.
                if (pageIndex == 0) {
                    if (circleItemList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.replaceItems(circleItemList);
                } else {
                    adapter.appendItems(circleItemList);
                    emptyView.setVisibility(View.GONE);
                }
                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same page again. For example, after pages 0 and 1 load, pageIndex is 2.
                if (circleItemList.size() > 0) {
                    pageIndex++;
                }
            }

            @Override
            public void error(int status, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                // Both indicators are stopped, since this callback does not say whether refresh or
                // load-more started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // The first search runs as soon as the views and presenter are set up.
        presenter.search(pageIndex, pageSize, keyword, 0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always starts over at page 0, which makes onResult replace the list.
        pageIndex = 0;
        presenter.search(pageIndex, pageSize, keyword, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for pageIndex as it stands, so a page that came back empty is fetched again.
        presenter.search(pageIndex, pageSize, keyword, 0);
    }

    /** A new keyword from the search screen: searched again from the first page. */
    @Override
    public void onSearch(String keyword) {
        this.keyword = keyword;
        if (refreshLayout != null) {
            // autoRefresh shows the refresh header and calls onRefresh, which resets to page 0
            // with the new keyword.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLargeScreen() {
        if (adapter != null && activity != null) {
            // Item sizes follow the window width on a large screen and the full screen width
            // otherwise.
            adapter.updateItemSize(DisplayUtils.getWindowWidth(activity));
        }
    }

    @Override
    public void onNormalScreen() {
        if (adapter != null && activity != null) {
            adapter.updateItemSize(DisplayUtils.getScreenWidth(activity));
        }
    }
}
