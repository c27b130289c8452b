/*
 * Shows a paged list of recommended users with follow buttons, fed by a loader and extended by
 * pull-up load-more. refresh() starts at page 1. Each loader result either replaces or appends the
 * adapter data and moves the page counter forward. The loader's finish callback turns load-more
 * on, since init leaves it off. Follow taps pass from the adapter to a follow helper; a successful
 * follow marks the row and notifies an optional FollowCallback.
 */
package com.selveno.bdregioncircle.views;

import app.circle.CircleActionHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.selveno.bdprofile.adapter.CommendUserAdapter;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.life.LifeLinearLayout;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import recommend.CommendUserLoader;

import callback.BaseActivityCallbacks;

public class NoDataView extends LifeLinearLayout implements BaseActivityCallbacks {

    public RecyclerView recyclerView;
    public CommendUserLoader userListLoader;
    public CommendUserAdapter adapter;

    public List items = new ArrayList<>();
    /**
     * The next page to request. refresh() resets it to 1 and onLoaded moves it forward.
     */
    public int page = 1;
    public int pageSize = 10;

    public CustomSmartRefreshLayout refreshLayout;

    public CircleActionHelper followHelper;
    public FollowCallback callback;

    public NoDataView(Context context) {
        super(context);
        init();
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_no_data, this, true);
        recyclerView = findViewById(R.id.user_list);
        refreshLayout = findViewById(R.id.refresh);
        // Pull-to-refresh stays off and load-more starts off. The loader's finish callback turns
        // load-more on once a request completes.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new CommendUserAdapter(getContext());
        adapter.setOnFollowListener(new CommendUserAdapter.OnFollowListener() {
            @Override
            public void onFollow(String userId, int position, int followFlag) {
                // followHelper is read when the tap happens, so this works even though the helper
                // is built later in init.
                followHelper.follow(userId, position, followFlag);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        userListLoader = new CommendUserLoader(getContext(), this, new CommendUserLoader.Callback() {
            @Override
            public void onLoaded(List users) {
                // The page value when the reply arrives decides the mode: page 1 replaces the
                // list, as after refresh(), and any later page appends to it.
                if (page == 1) {
                    adapter.setData(users);
                } else {
                    adapter.addData(users);
                }

                // only advance the page when something came back
                if (users.size() > 0) {
                    page ++;
                }

                refreshLayout.finishLoadMore(true);
            }

            @Override
            public void error(int i, String s) {
                // A failure ends the load-more animation as unsuccessful without changing page, so
                // the next pull asks for the same page again.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void finish() {
                refreshLayout.setEnableLoadMore(true);
            }
        });

        followHelper = new CircleActionHelper(new CircleActionHelper.ActionListener() {
            @Override
            public void onSuccess(CircleActionHelper.ActionType type, String id, int position) {
                // Only FOLLOW results update the row; other action types are ignored.
                if (type == CircleActionHelper.ActionType.FOLLOW) {
                    adapter.markFollowed(position);
                    if (callback != null) {
                        callback.onFollowed();
                    }

                }
            }

            @Override
            public void error(int i, String s) {

            }
        }, this, getContext());


    }

    /**
     * init sends no request, so the list stays empty until this runs.
     */
    public void refresh() {
        page = 1;
        userListLoader.load(page, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: refresh loads page 1, ten users come back and page becomes 2. A pull then asks
        // for page 2; an empty reply leaves page at 2, so the next pull asks again.
        userListLoader.load(page, pageSize);
    }

    public void setCallback(FollowCallback callback) {
        this.callback = callback;
    }

    public interface FollowCallback {
        void onFollowed();
    }
}
