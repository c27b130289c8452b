/*
 * Shows a paged list of fans for the user id passed to newInstance. initBundle reads that id from
 * the arguments, and findViews binds the list and the refresh layout. initData uses both views: it
 * wires listeners, the adapter and a FansPresenter, then loads page 1. The presenter's callback
 * replaces the list on page 1 and appends on later pages, reports the fan count, and advances page
 * only when items came back. Pull-to-refresh resets page to 1; load-more requests the current
 * page.
 */
package com.selveno.bdprofile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdprofile.R;
import com.selveno.bdprofile.activity.FFUserActivity;
import com.selveno.bdprofile.adapter.FansAdapter;
import com.selveno.bdviews.adapter.decoration.DividerLine;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import toast.ToastUtil;

import java.util.List;

import presenter.FansPresenter;

public class FansFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    public CustomSmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FansAdapter adapter;
    public FansPresenter presenter;

    public String userId;
    /**
     * This is the next page to request, starting at 1. success increments it only after a
     * non-empty page, so an empty result leaves it unchanged and the next load-more asks for that
     * page again.
     */
    public int page = 1;
    public int pageSize = 15;
    /**
     * The listener is optional and may be null; the callback checks for null before reporting the
     * count.
     */
    public FFUserActivity.CountListener listener;

    /**
     * The listener is passed through a setter, not the Bundle. A fragment rebuilt from its
     * arguments alone would therefore have a null listener.
     */
    public static FansFragment newInstance(String userId, FFUserActivity.CountListener listener) {
        Bundle bundle = new Bundle();
        FansFragment fragment = new FansFragment();
        bundle.putString("id",userId);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initBundle(Bundle bundle) {
        // The fragment's own arguments replace the bundle parameter; without arguments, userId
        // stays null.
        bundle = this.getArguments();
        if (bundle != null) {
            userId = bundle.getString("id");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Reset so that every call to initData starts again from the first page.
        page = 1;
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new FansAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerLine(context, 15));
        presenter = new FansPresenter(context, this, new FansPresenter.Callback() {
            @Override
            public void success(List userList, int fansCount) {
                // the first page replaces the list, later pages are appended
                if (page == 1) {
                    adapter.setData(userList);
                }else {
                    adapter.addData(userList);
                }
                if (listener != null) {
                    listener.onCount(fansCount);
                }
                // For example, page 1 returns 15 users and page becomes 2; if page 2 later returns
                // 0 users, page stays at 2.
                if (userList.size() > 0) {
                    page ++;
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                // Both are finished whichever gesture started the request, so neither indicator
                // stays visible after success or error.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        presenter.getFansList(userId,page,pageSize);
    }

    @Override
    public void findViews(View view) {
        recyclerView = view.findViewById(R.id.fans_list);
        refreshLayout = view.findViewById(R.id.fans_refresh);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before requesting, so success replaces the list instead of appending to it.
        page = 1;
        presenter.getFansList(userId,page,pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests page as last advanced by success, which is one past the last non-empty page
        // loaded.
        presenter.getFansList(userId,page,pageSize);
    }

    public void setListener(FFUserActivity.CountListener listener) {
        this.listener = listener;
    }
}
