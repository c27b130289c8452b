/*
 * Shows a paged, pull-to-refresh list of recommended pre-live entries. initView relies on the
 * views bound in initLayout, so initLayout must run first; initView then wires the listeners,
 * builds the adapter and a LiveLogRequest whose callback fills it, and requests the first page.
 * The page field is shared between that callback and the refresh and load-more handlers: a refresh
 * resets it to 1 so results replace the list, load-more appends, and the callback advances it only
 * when a non-empty batch arrives. Fold changes switch orientation and cover height, and an
 * EventBus subscription keeps follow state in the adapter in sync.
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
import com.selveno.bdregionlive.adapter.CommendPreLiveListAdapter;
import com.selveno.bdviews.adapter.decoration.DividerLine;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import toast.ToastUtil;
import statusbar.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import live.room.LiveLogRequest;
import event.FollowEvent2;
import display.DisplayUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import callback.BaseActivityCallbacks;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CommendPreLiveListActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseActivityCallbacks {

    public LoadingView loadingView;
    public CustomSmartRefreshLayout refreshLayout;
    public BaseImageView backButton;
    public RecyclerView recyclerView;
    public LiveLogRequest presenter;
    public CommendPreLiveListAdapter adapter;
    public LinearLayout pageContainer;
    /**
     * Number of entries asked for in each request.
     */
    public int pageSize = 6;
    /**
     * One-based page to request next; only the load callback advances it and only onRefresh resets
     * it.
     */
    public int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommendPreLiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void initView() {
        // The guard stops a second register call, which EventBus rejects for an already registered
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        backButton.setOnClickListener(this);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        // The same width measure is later passed to updateCoverHeight when the device is folded.
        this.adapter = new CommendPreLiveListAdapter(this, DisplayUtils.getWindowWidth(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new DividerLine(this, 15));
        this.presenter = new LiveLogRequest(this, this, new LiveLogRequest.LogCallback() {
            @Override
            public void onLoaded(List data, int total) {
                // A null result leaves both the list and the page counter untouched.
                if (data != null) {
                    // Page 1 means a first load or a refresh, so the list is replaced; for
                    // example, after a refresh six entries replace the list, page becomes 2, and
                    // the next load-more appends page 2.
                    if (page == 1) {
                        adapter.replaceItems(data);
                    } else {
                        adapter.addItems(data);
                    }
                    // An empty batch keeps page as it is, so the next load-more asks for the same
                    // page again.
                    if (!data.isEmpty()) {
                        ++page;
                    }
                }
            }

            @Override
            public void finish() {
                // Both indicators are stopped because the one callback serves refresh and
                // load-more alike and does not know which gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Fades the loading overlay out over 500 ms and then removes it from layout; this
                // also runs after later requests, when the overlay is already gone.
                loadingView.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                // Only shows the message; the list and the page counter stay unchanged.
                ToastUtil.show(msg);
            }
        });
        presenter.loadNextPage(page, pageSize);
    }

    @Override
    public void initLayout() {
        this.setContentView(R.layout.activity_commend_pre_live);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        this.backButton = ((BaseImageView) this.findViewById(R.id.back));
        this.recyclerView = ((RecyclerView) this.findViewById(R.id.list));
        this.refreshLayout = ((CustomSmartRefreshLayout) this.findViewById(R.id.refresh));
        this.loadingView = (LoadingView) this.findViewById(R.id.loading);
        pageContainer = findViewById(R.id.page_out);
    }

    @Override
    public void onUnfolded() {
        // Unfolded locks portrait and sizes covers from the screen's short side; folded frees
        // rotation and sizes them from the window width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The adapter is created in initView, so a fold callback before that only changes
        // orientation.
        if (adapter != null) {
            adapter.updateCoverHeight(DisplayUtils.getScreenShortSide(this));
        }
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        if (adapter != null) {
            adapter.updateCoverHeight(DisplayUtils.getWindowWidth(this));
        }
    }

    @Override
    public void onTopInsetChanged(int insetTop) {
        // Pushes the content below the transparent status bar set up in initLayout.
        pageContainer.setPadding(0, insetTop, 0, 0);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Resetting to 1 makes the callback replace the list instead of appending.
        this.page = 1;
        presenter.loadNextPage(page, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the page already advanced by the last non-empty result.
        presenter.loadNextPage(page, pageSize);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the adapter can be updated directly
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegionFollowSuccess(FollowEvent2 event) {
        if (adapter != null) {
            adapter.updateFollowState(event.getRegionId(), event.isFollowed());
        }
    }
}
