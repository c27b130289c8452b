/*
 * Shows time groups in a timeline list, paged through a LoadMorePresenter three groups at a time.
 * initView builds the adapter and its append listener, wires pull-to-refresh and load-more,
 * creates the loader and asks for page 1. onPageLoaded replaces the groups on page 1 and appends
 * them on later pages. Each group's append button fetches more records for that group using the
 * group's own page, size and start time, and passes the adapter position through so the results
 * land in that group. The loading view fades out after every finished request.
 */
package com.selveno.bdregionlive.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.PreLiveTimeLineAdapter;
import com.selveno.bdregionlive.entity.LogTimeGroup;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import toast.ToastUtil;
import statusbar.StatusBarUtil;
import live.room.LoadMorePresenter;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PreLiveListActivity extends BaseActivity implements View.OnClickListener , OnRefreshListener , OnLoadMoreListener {
    public int pageNum = 1;
    /**
     * Number of groups per page request.
     */
    public int pageSize = 3;

    public BaseImageView backButton;
    public RecyclerView listView;
    public CustomSmartRefreshLayout refreshLayout;
    public LoadingView loadingView;
    public LinearLayout pageLayout;

    public PreLiveTimeLineAdapter adapter;
    public LoadMorePresenter loader;

    /**
     * Starts the screen with no extras; the first page is requested in initView.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PreLiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void checkLogin() {
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(this);
        adapter = new PreLiveTimeLineAdapter(this);
        // The listener reads the loader field at click time, after the loader below has been
        // created.
        adapter.setListener(new PreLiveTimeLineAdapter.OnAppendClickListener() {
            @Override
            public void onAppendClick(int pos) {
                LogTimeGroup group = adapter.getGroup(pos);
                // The adapter position is passed as the last argument and comes back as groupId in
                // onRecordsLoaded.
                loader.loadSearchPage(group.getPage(), group.getSize(), group.getStartTime(), pos);
            }
        });
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        loader = new LoadMorePresenter(this, this, new LoadMorePresenter.LoadMoreView() {
            @Override
            public void onPageLoaded(List groups) {
                if (groups != null) {
                    // Page 1 replaces the groups and later pages are appended; pageNum advances
                    // only on a non-empty page, so after an empty page load-more asks for the same
                    // page again.
                    if (pageNum == 1) {
                        adapter.setGroups(groups);
                    } else {
                        adapter.appendGroups(groups);
                    }
                    if (groups.size() > 0) {
                        pageNum ++;
                    }
                }
            }

            @Override
            public void onRecordsLoaded(List records, int groupId) {
                // Null records are ignored, so the group stays unchanged.
                if (records == null) {
                    return;
                }
                // groupId is the adapter position given by onAppendClick.
                adapter.addLogsToGroup(records, groupId);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Fades to alpha 0 over 500 ms, then sets GONE so the view no longer takes up
                // layout space; once it is GONE, later fades change nothing visible.
                loadingView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        });
        // Initial request: page 1 with pageSize 3.
        loader.loadFirstPage(pageNum, pageSize);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_pre_live_list);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        backButton = findViewById(R.id.back);
        listView = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refresh);
        loadingView = findViewById(R.id.loading);
        pageLayout = findViewById(R.id.page_out);
    }

    @Override
    public void onUnfolded() {
        // Unfolded locks portrait; folded lets the sensor choose any orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Resetting to 1 makes onPageLoaded replace the groups instead of appending them.
        pageNum = 1;
        loader.loadFirstPage(pageNum, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Load-more uses the same call with the current pageNum, which already points past the
        // last non-empty page.
        loader.loadFirstPage(pageNum, pageSize);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.back) {
            finish();
        }
    }

    @Override
    public void onTopInsetChanged(int inset) {
        // Pushes the content below the top inset, since the status bar is made translucent.
        pageLayout.setPadding(0, inset, 0, 0);
    }
}
