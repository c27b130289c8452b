/*
 * Shows paged user search results in a refreshable list and lets the user follow or unfollow
 * someone from a row. The keyword comes from the fragment arguments at setup and from onSearch
 * afterwards. initData, onRefresh and onLoadMore all call searchRequest.load with the current
 * page, a page size of 15 and the same type argument 3. The request callback turns each raw
 * CircleSearchItem into a UserSearchItem, replaces the list on page 0 or appends to it otherwise,
 * and advances the page only when something came back. Follow taps go through searchHelper; its
 * success is posted as a FollowEvent on EventBus, which this fragment also receives to update the
 * row.
 */
package com.selveno.bdregion.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.R;
import com.selveno.bdregion.adapter.UserSearchAdapter;
import com.selveno.bdregion.entity.search.CircleSearchItem;
import com.selveno.bdregion.entity.search.UserSearchItem;
import com.selveno.bdregion.view.SearchNoData;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;
import json.GsonHolder;
import follow.FollowEvent;
import v4.SearchHelper;
import v4.SearchRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSearchFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Index of the next page to request: onRefresh resets it to 0, and each non-empty result
     * raises it by one.
     */
    public int page = 0;
    public int pageSize = 15;

    public String keyword;

    public UserSearchAdapter adapter;
    public RecyclerView searchList;

    public CustomSmartRefreshLayout refreshLayout;
    public SearchNoData noDataView;

    public SearchRequest searchRequest;

    public SearchHelper searchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_single;
    }

    @Override
    public void initBundle(Bundle arguments) {
        // The keyword the search screen started with; later ones come through onSearch.
        if (arguments != null){
            keyword = arguments.getString("text");
        }

        // The guard lets initBundle run more than once for the same instance, because EventBus
        // throws when an object that is already registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);


        // On a successful FOLLOW action the user id is posted as a FollowEvent, which
        // doFollowSuccess here and any other subscriber receive.
        searchHelper = new SearchHelper(new SearchHelper.Callback() {
            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onAction(SearchHelper.ActionType type, String id, int status) {
                if (type == SearchHelper.ActionType.FOLLOW) {
                    EventBus.getDefault().post(new FollowEvent(id, System.currentTimeMillis()));
                }
            }
        },this,getActivity());

        adapter = new UserSearchAdapter(getActivity());
        // Row follow taps go through follow(), which decides between following and unfollowing.
        adapter.setOnFollowListener(userId -> follow(userId));
        searchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchList.setAdapter(adapter);


        searchRequest = new SearchRequest(getActivity(), this, new SearchRequest.Callback() {

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                // The same callback serves the first load, pull-to-refresh and load-more, so both
                // indicators are stopped whichever one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();;
            }

            @Override
            public void onSuccess(List items, int page) {

                // Each item's objInfo JSON is parsed into a UserSearchItem, and its photo, name
                // and id are then taken from the wrapper fields. An item whose JSON does not parse
                // is skipped, and the rest of the page is still shown.
                List<UserSearchItem> datas = new ArrayList<>();
                for (Object item: items) {
                    UserSearchItem searchItem;
                    try {
                        searchItem = GsonHolder.getInstance().getGson().fromJson(((CircleSearchItem)item).getObjInfo(),
                                UserSearchItem.class);
                        searchItem.setPhoto(((CircleSearchItem)item).getPhoto());
                        searchItem.setName(((CircleSearchItem)item).getObjTitle());
                        searchItem.setId(((CircleSearchItem)item).getObjId());
                    } catch (JsonSyntaxException e) {
                        continue;
                    }

                    datas.add(searchItem);
                }

                // On page 0 the list is replaced and the empty view shows only if nothing parsed;
                // for example, a refresh returning zero users makes noDataView visible. Later
                // pages append and hide it.
                if (getPage() == 0){
                    if (datas.isEmpty()){
                        noDataView.setVisibility(View.VISIBLE);
                    }else {
                        noDataView.setVisibility(View.GONE);
                    }
                    adapter.setItems(datas);
                }else {
                    adapter.addItems(datas);
                    noDataView.setVisibility(View.GONE);
                }

                // An empty reply leaves page unchanged, so the next load-more asks for the same
                // page again; after pages 0 and 1 have loaded, page is 2 and stays 2 after an
                // empty reply.
                if (!datas.isEmpty()){
                    setPage(getPage() + 1);
                }
            }
        });
    }

    public static UserSearchFragment newInstance(Bundle args) {

        UserSearchFragment fragment = new UserSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // A new fragment starts at page 0 with the keyword from the arguments, which stays null
        // when no arguments were given.
        searchRequest.load(page, pageSize, keyword, 3);
    }

    @Override
    public void findViews(View view) {
        searchList = view.findViewById(R.id.search_list);
        refreshLayout = view.findViewById(R.id.refresh);
        noDataView = view.findViewById(R.id.no_data);
    }


    private int getPage() {
        return page;
    }

    private void setPage(int i) {
        page = i;
    }

    private void follow(String userId){
        // followType 1 follows and 0 stops following: the opposite of the row's state, which
        // flips when the FollowEvent comes back.
        int followType = 1;
        // Every loaded row is scanned; if any row with this id has follow == 1, an unfollow (0) is
        // sent instead of a follow (1).
        for (UserSearchItem item : adapter.items) {
            if (userId.equals(item.getId()) && item.getFollow() == 1) {
                followType = 0;
            }
        }
        searchHelper.startSearch(userId, -1, followType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes onSuccess replace the list rather than append to it.
        page = 0;
        searchRequest.load(page, pageSize, keyword, 3);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        searchRequest.load(page, pageSize, keyword, 3);
    }

    /**
     * A new keyword from the search screen. Before the views exist the keyword is only kept; the
     * first load uses it.
     */
    @Override
    public void onSearch(String keyword) {
        this.keyword = keyword;

        // autoRefresh goes through the refresh listener set in initView, which resets the page and
        // reloads with the new keyword; refreshLayout is null until findViews runs.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFollowSuccess(FollowEvent event) {
        // An event can arrive before initView has created the adapter, and it is dropped in that
        // case.
        if (adapter != null) {
            adapter.updateFollowState(event.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here releases the fragment from EventBus, so events stop reaching it after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
