/*
 * Shows one subject page: a header with cover, name and synopsis over a two-column grid of live
 * items, with pull-to-refresh and load-more. The subject id comes from the launching intent. The
 * presenter first loads the subject, and only an accepted subject triggers the first page request
 * and enables paging. pageIndex is shared by onRefresh, onLoadMore and the onListLoaded callback,
 * which decides between replacing and appending. A compact bar with a second back button and title
 * appears once the app bar has scrolled up past 72dp.
 */
package com.selveno.bdregionlive.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.SubjectLiveAdapter;
import com.selveno.bdregionlive.entity.LiveSubject;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import live.room.SubjectPresenter;

import statusbar.StatusBarUtil;

import toast.ToastUtil;
import display.DisplayUtils;
import app.image.ImageLoader;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LiveSubjectActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    public BaseImageView coverView;
    public BaseImageView backView;
    public TextView titleView;
    public TextView introView;
    public BaseImageView topBorderView;
    // 列表
    public RecyclerView listView;
    public CustomSmartRefreshLayout refreshLayout;
    public LoadingView loadingView;
    public LinearLayout topLayout;
    public BaseImageView backDownView;
    public TextView titleDownView;

    // AppBarLayout
    public AppBarLayout appBarLayout;
    // LiveAdapter
    public SubjectLiveAdapter adapter;

    // 部分数据
    // 专题ID
    public String subjectId;
    // 页面索引
    public int pageIndex = 1;
    // 页面大小
    public int pageSize = 20;
    // 获取上方滑动多少就显示下置的返回按钮和标题
    public double height = 0.0;
    // 列表左右边距
    public int sidePadding;
    /**
     * Gap below every grid item in pixels, set from 10dp in initView.
     */
    public int bottomPadding;

    // 对应Presenter
    public SubjectPresenter presenter;

    @Override
    public void checkLogin() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_live_subject);

        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);

        coverView = findViewById(R.id.cover);
        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        introView = findViewById(R.id.intro);
        topBorderView = findViewById(R.id.top_border);
        listView = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refresh);
        loadingView = findViewById(R.id.loading);
        topLayout = findViewById(R.id.top);
        backDownView = findViewById(R.id.back_down);
        titleDownView = findViewById(R.id.title_down);
        appBarLayout = findViewById(R.id.appbar);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            subjectId = intent.getStringExtra("subjectId");
        }

        // Without a subject id a toast is shown and the screen is asked to finish.
        if (subjectId == null) {
            ToastUtil.show("出错了，请刷新重试");
            finish();
        }

        backDownView.setOnClickListener(this);
        backView.setOnClickListener(this);

        // Pixel form of 72dp, compared against the app bar offset in onOffsetChanged.
        height = DisplayUtils.dp2px(LiveSubjectActivity.this, 72);
        sidePadding = DisplayUtils.dp2px(LiveSubjectActivity.this, 12);
        bottomPadding = DisplayUtils.dp2px(LiveSubjectActivity.this, 10);

        appBarLayout.addOnOffsetChangedListener(this);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Both gestures stay off until onSubjectLoaded accepts the subject, so no paging request
        // is made for a missing or closed subject.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        adapter = new SubjectLiveAdapter(this, DisplayUtils.getScreenWidth(this));
        listView.setLayoutManager(new GridLayoutManager(this, 2));
        listView.setAdapter(adapter);
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams gridLayoutManager = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                int spanCount = manager.getSpanCount();
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Only items narrower than the full span get side gaps. Full-width items keep zero
                // left and right. Odd positions are treated as the right column and even positions
                // as the left. Each cell gets the full sidePadding on its outer edge and half on
                // its inner edge, so with 12dp the two inner halves add up to a 12dp gap between
                // columns.
                if (gridLayoutManager.getSpanSize() != spanCount) {//未占满
                    if (position % 2 == 1) {
                        outRect.left = sidePadding / 2;
                        outRect.right = sidePadding;
                    } else {
                        outRect.left = sidePadding;
                        outRect.right = sidePadding / 2;
                    }
                }

                // Every item gets the bottom gap, including full-width ones.
                outRect.bottom = bottomPadding;
            }
        });

        presenter = new SubjectPresenter(this, this, new SubjectPresenter.SubjectView() {
            @Override
            public void onListLoaded(List list) {
                // Page 1 means a first load or a refresh, so the list is replaced; later pages are
                // appended.
                if (pageIndex == 1)
                    adapter.replaceItems(list);
                else
                    adapter.addItems(list);

                // The index advances only when rows came back. After an empty page, the next
                // load-more asks for the same page again.
                if (list.size() > 0)
                    pageIndex ++;
            }

            @Override
            public void onSubjectLoaded(LiveSubject subject) {
                // A null subject or a status of 0 shows a dialog whose confirm button closes the
                // screen; the list is then never requested.
                if (subject == null) {
                    showAlert("没有找到专题信息");
                    return;
                } else if (subject.getStatus() == 0) {
                    showAlert("专题已关闭");
                    return;
                }

                // This is the first list request. pageIndex is still 1 here unless a refresh has
                // already run.
                presenter.loadSubjectPageById(subjectId, pageIndex, pageSize);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);

                // set data
                ImageLoader.load(LiveSubjectActivity.this, subject.getCover(), coverView, R.mipmap.live_subject_bg_default, R.mipmap.live_subject_bg_default);
                titleView.setText(subject.getName());
                introView.setText(subject.getSynopsis());
                titleDownView.setText(subject.getName());
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                // Both spinners are stopped because this callback does not say which gesture
                // started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (loadingView.getVisibility() == View.VISIBLE)
                    loadingView.hide();
            }
        });
        // Starts the chain: subject first, then onSubjectLoaded requests the list.
        presenter.loadSubject(subjectId);
    }

    @Override
    public void onUnfolded() {
        // When unfolded the screen is locked to portrait. When folded, as in onFolded below,
        // orientation follows the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * Modal notice whose only button finishes the activity. It is used for subject states in which
     * the page cannot be shown.
     */
    public final void showAlert(String message) {
        new MyAlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setConfirmButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .create().show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onListLoaded replace the items instead of appending to them.
        pageIndex = 1;
        presenter.loadSubjectPageById(subjectId, pageIndex, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No reset here: after each non-empty page, pageIndex already points at the next page.
        presenter.loadSubjectPageById(subjectId, pageIndex, pageSize);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the app bar is fully expanded and goes negative as it
        // collapses. At a density of 3, height is 216px: an offset of -200 gives 16 and hides the
        // bar, while -220 gives -4 and shows it.
        if (verticalOffset + height < 0) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the header back button and the compact bar's back button close the screen.
        if (id == R.id.back || id == R.id.back_down) {
            finish();
        }
    }
}
