/*
 * Builds a screen with upcoming previews, past previews paged by a load-more button, a two-column
 * grid of anchors and a recommendation view. initView sets up the three lists and two loaders,
 * formats the current time into currentDate, and sends two preview requests and one anchor
 * request. onPageLoaded fills the upcoming list, and onMoreLoaded fills the past list and owns
 * pageNum. Pull-to-refresh repeats every request with a fresh timestamp and pageNum 1 and also
 * refreshes the recommendation view. The load-more text view asks for the next past page with the
 * stored timestamp. The loading view fades out after the first finished request.
 */
package com.selveno.bdregionlive.activity;

import a7.DateFormatter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.LiveAnchorListAdapter;
import com.selveno.bdregionlive.adapter.PreviewListAdapter;
import com.selveno.bdregionlive.views.PreLiveCommendView;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.list.NoScrollListview;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import listener.LiveAnchorListener;
import toast.ToastUtil;
import statusbar.StatusBarUtil;
import live.room.AnchorListRequest;
import live.room.PageListPresenter;
import display.DisplayUtils;

import java.util.List;

import router.LinkRouter;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PreviewListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * Page size for past previews; onMoreLoaded compares the result size to it to decide whether
     * the load-more button stays.
     */
    public int pageSize = 3;
    /**
     * Next past-preview page; reset to 1 by refresh and advanced only by non-empty results.
     */
    public int pageNum = 1;
    /**
     * Cutoff time captured at load or refresh and reused by load-more, so every page of one
     * session uses the same time.
     */
    public String currentDate;

    public BaseImageView backButton;
    public CustomSmartRefreshLayout refreshLayout;
    public NoScrollListview previewList;
    public PreviewListAdapter previewAdapter;
    public NoScrollListview passPreviewList;
    public PreviewListAdapter passPreviewAdapter;
    public TextView noNewPreview;
    public TextView noPassPreview;
    public NoScrollListview liveList;
    public LiveAnchorListAdapter liveAnchorAdapter;
    public TextView loadMoreView;
    public LoadingView loadingView;
    public RelativeLayout pageOut;
    public PreLiveCommendView preLiveCommend;

    public PageListPresenter previewLoader;
    public AnchorListRequest liveAnchorLoader;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PreviewListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The load-more gesture is off, so paging happens only through clicks on loadMoreView.
        refreshLayout.setEnableLoadMore(false);
        loadMoreView.setOnClickListener(this);

        previewAdapter = new PreviewListAdapter(this);
        previewList.setAdapter(previewAdapter);
        previewList.setLayoutManager(new LinearLayoutManager(PreviewListActivity.this));
        previewList.addItemDecoration(new SpaceItemDecoration(8));

        passPreviewAdapter = new PreviewListAdapter(this);
        passPreviewList.setAdapter(passPreviewAdapter);
        passPreviewList.setLayoutManager(new LinearLayoutManager(PreviewListActivity.this));
        passPreviewList.addItemDecoration(new SpaceItemDecoration(8));

        // Anchors are shown two per row.
        liveList.setLayoutManager(new GridLayoutManager(this, 2));
        liveAnchorAdapter = new LiveAnchorListAdapter(this, new LiveAnchorListener() {
            @Override
            public void openMainPage(String id) {
                com.selveno.bdregion.activity.RegionMainPageActivity.launch(PreviewListActivity.this, id);
            }

            @Override
            public void openReplay(PreLiveItem item) {
                // A null item shows a toast instead of opening the replay; otherwise the replay
                // opens by the item's id.
                if (item == null) {
                    ToastUtil.show("没有找到回看信息");
                } else {
                    LivePlayActivity.launchPreLive(PreviewListActivity.this, item.getId());
                }
            }

            @Override
            public void openLive(String id) {
                LivePlayActivity.launchLive(PreviewListActivity.this, id);
            }
        }, DisplayUtils.getWindowWidth(this));
        liveList.setAdapter(liveAnchorAdapter);

        previewLoader = new PageListPresenter(this, PreviewListActivity.this, new PageListPresenter.PageListView() {
            @Override
            public void onPageLoaded(List list) {
                // Null is ignored and keeps the old list; an empty list still replaces the items
                // and shows the placeholder.
                if (list == null) {
                    return;
                }
                if (list.isEmpty()) {
                    noNewPreview.setVisibility(View.VISIBLE);
                } else {
                    noNewPreview.setVisibility(View.GONE);
                }
                previewAdapter.setItems(list);
            }

            @Override
            public void onMoreLoaded(List list) {
                if (list == null) {
                    return;
                }
                // On page 1 an empty result shows the placeholder and hides the button, and any
                // other result shows the button; the list is replaced. Later pages are appended.
                if (pageNum == 1) {
                    if (list.isEmpty()) {
                        noPassPreview.setVisibility(View.VISIBLE);
                        loadMoreView.setVisibility(View.GONE);
                    } else {
                        noPassPreview.setVisibility(View.GONE);
                        loadMoreView.setVisibility(View.VISIBLE);
                    }
                    passPreviewAdapter.setItems(list);
                } else {
                    passPreviewAdapter.appendItems(list);
                }
                // A non-empty page advances pageNum, so an empty result makes the next click ask
                // for the same page.
                if (!list.isEmpty()) {
                    pageNum ++;
                }
                // A full page means more may follow
                if (list.size() == pageSize) {
                    // Puts back the label that onClick swapped for loading text. Example: pageSize
                    // 3 and 3 items keep the button; 2 items hide it.
                    loadMoreView.setText("加载更多");
                } else {
                    loadMoreView.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
                // Errors close the refresh indicator here as well.
                refreshLayout.finishRefresh();
            }

            @Override
            public void finish() {
                refreshLayout.finishRefresh();
                // The fade runs only while the view is still visible; once it is GONE, later
                // finishes skip it.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loadingView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        liveAnchorLoader = new AnchorListRequest(this, this, new AnchorListRequest.AnchorListCallback() {
            @Override
            public void onLoaded(List anchorInfoList) {
                if (anchorInfoList == null) {
                    return;
                }
                // The anchor list is replaced on each load, never appended.
                liveAnchorAdapter.replaceItems(anchorInfoList);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                // Either loader's finish closes the indicators and fades the loading view, so
                // whichever request ends first hides it.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loadingView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        // Formats the current time in the given pattern; the same string is passed to both preview
        // requests.
        currentDate = new DateFormatter().format("yyyy-MM-dd HH:mm:ss");
        previewLoader.searchPage(null, currentDate, null, -1, 2);
        previewLoader.loadPageFiltered(null, pageNum, pageSize, null, currentDate, -1, 1);
        // Anchors: page 1 with 4 items.
        liveAnchorLoader.loadPage(1, 4);
    }

    @Override
    public void checkLogin() {
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_preview_list);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        backButton = (BaseImageView) findViewById(R.id.back);
        refreshLayout = (CustomSmartRefreshLayout) findViewById(R.id.refresh);
        previewList = (NoScrollListview) findViewById(R.id.preview_list);
        liveList = (NoScrollListview) findViewById(R.id.live_list);
        loadingView = (LoadingView) findViewById(R.id.loading);
        preLiveCommend = (PreLiveCommendView) findViewById(R.id.pre_live_commend);
        passPreviewList = (NoScrollListview) findViewById(R.id.pass_preview_list);
        loadMoreView = findViewById(R.id.load_more);
        noNewPreview = findViewById(R.id.no_new_preview);
        noPassPreview = findViewById(R.id.no_pass_preview);
        pageOut = (RelativeLayout) findViewById(R.id.page_out);
    }

    @Override
    public void onUnfolded() {
        // Unfolded locks portrait and sizes the anchor covers from the screen's short side; folded
        // allows any orientation and uses the window width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (previewAdapter != null) {
            liveAnchorAdapter.updateCoverHeight(DisplayUtils.getScreenShortSide(PreviewListActivity.this));
        }
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        if (previewAdapter != null) {
            liveAnchorAdapter.updateCoverHeight(DisplayUtils.getWindowWidth(PreviewListActivity.this));
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        pageNum = 1;
        // A fresh timestamp and pageNum 1 make onMoreLoaded replace the past list rather than
        // append to it.
        currentDate = new DateFormatter().format("yyyy-MM-dd HH:mm:ss");
        previewLoader.searchPage(null, currentDate, null, -1, 2);
        previewLoader.loadPageFiltered(null, pageNum, pageSize, null, currentDate, -1, 1);
        liveAnchorLoader.loadPage(1, 4);
        preLiveCommend.refresh();
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.back) {
            finish();
        } else if (resId == R.id.load_more) {
            // Shows loading text on the button while the next page is fetched with the stored
            // timestamp; onMoreLoaded then restores the label or hides the button.
            loadMoreView.setText("正在加载更多...");
            previewLoader.loadPageFiltered(null, pageNum, pageSize, null, currentDate, -1, 1);
        }
    }

    @Override
    public void onTopInsetChanged(int inset) {
        // Pushes the content below the top inset, since the status bar is made translucent.
        pageOut.setPadding(0, inset, 0, 0);
    }
}
