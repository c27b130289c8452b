/*
 * Shows a paged list of users followed by the user id from newInstance. A search box appears only
 * when that id matches the saved logged-in user. initData wires the refresh listeners, the adapter
 * and a FollowPresenter, then requests page 1 with the current keyword. The callback replaces the
 * list on page 1, appends otherwise, advances page only after a non-empty result, and reports the
 * follow count. Refresh, load-more and the keyboard search action all reuse keyword, so a search
 * stays applied to later pages and refreshes until a new search replaces it.
 */
package com.selveno.bdprofile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdprofile.R;
import com.selveno.bdprofile.activity.FFUserActivity;
import com.selveno.bdprofile.adapter.FollowAdapter;
import com.selveno.bdviews.adapter.decoration.DividerLine;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import toast.ToastUtil;

import java.util.List;

import presenter.FollowPresenter;

public class FollowFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {


    public RecyclerView recyclerView;
    public FollowAdapter adapter;
    public CustomSmartRefreshLayout refreshLayout;
    public String userId;
    /**
     * This is the next page to request. It returns to 1 on refresh and on each search, and success
     * advances it only when users came back.
     */
    public  int page = 1;
    public int pageSize = 15;
    public FollowPresenter presenter;
    public EditText searchEdit;
    /**
     * null means no keyword filter; an empty search box is turned into null before it is sent.
     */
    public String keyword;
    public FFUserActivity.CountListener listener;

    public static FollowFragment newInstance(String userId, FFUserActivity.CountListener listener) {
        Bundle bundle = new Bundle();
        FollowFragment fragment = new FollowFragment();
        bundle.putString("id",userId);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follows;
    }

    @Override
    public void initBundle(Bundle bundle) {
        // The fragment's arguments replace the bundle parameter; without arguments, userId stays
        // null and the search box is hidden.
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
        // the search box is only shown on the logged-in user's own list
        User u = UserSave.getUser(context);
        // A missing saved user or a different id hides the box, so searching is possible only on
        // the user's own list.
        if (u != null && u.getId().equals(userId)) {
            searchEdit.setVisibility(View.VISIBLE);
        }else {
            searchEdit.setVisibility(View.GONE);
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new FollowAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerLine(context, 15));
        presenter = new FollowPresenter(context, this,new FollowPresenter.Callback() {
            @Override
            public void success(List userList, int followCount) {
                // Page 1 means a first load, refresh or new search, so the old rows are dropped;
                // later pages are added after them.
                if (page == 1) {
                    adapter.setData(userList);
                }else {
                    adapter.addData(userList);
                }

                // For example, page 1 returns 15 users and page becomes 2; an empty page 2 leaves
                // it at 2, so the next load-more asks for page 2 again.
                if (userList.size() > 0) {
                    page ++;
                }
                if (listener != null) {
                    listener.onCount(followCount);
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
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // On the first run keyword is still null, so this first load carries no search filter.
        presenter.getFollowList(userId,page,pageSize,keyword);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; any other action returns
                // false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the text view's window token before the new
                    // request is sent.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
                    }

                    // For example, typing "ab" and searching sends "ab"; clearing the box and
                    // searching sends null, the same as the initial load.
                    keyword = searchEdit.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = null;
                    }
                    // Reset so the search result replaces the list instead of being appended after
                    // earlier rows.
                    page = 1;
                    presenter.getFollowList(userId,page,pageSize,keyword);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void findViews(View view) {
        recyclerView = view.findViewById(R.id.follow_list);
        refreshLayout = view.findViewById(R.id.follow_refresh);
        searchEdit = view.findViewById(R.id.follow_search);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the last keyword, so a pulled refresh reloads the filtered list from page
        // 1.
        page = 1;
        presenter.getFollowList(userId,page,pageSize,keyword);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Reuses both page and keyword, so the next page comes from the same search as the rows
        // already shown.
        presenter.getFollowList(userId,page,pageSize,keyword);
    }

    public void setListener(FFUserActivity.CountListener listener) {
        this.listener = listener;
    }
}
