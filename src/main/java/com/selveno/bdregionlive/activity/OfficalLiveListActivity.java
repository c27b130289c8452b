/*
 * A paged two-column grid of live rooms filtered by region. The request object loads pages, and
 * its callback replaces the list on page 1, toggling the empty view, or appends on later pages,
 * then advances page. Choosing a region opens MoreAnchorActivity for a result; the returned id
 * resets paging and reloads. Item taps go through liveAnchorListener to a main page, a replay or a
 * live room. The search box opens a separate search screen instead of accepting input.
 */
package com.selveno.bdregionlive.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregion.activity.CircleSearchActivity;
import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregion.view.SearchNoData;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.LiveAnchorListAdapter;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.others.MaqeeTextView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import listener.LiveAnchorListener;

import statusbar.StatusBarUtil;

import toast.ToastUtil;
import display.DisplayUtils;

import java.util.List;

import live.room.AnchorListRequest;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class OfficalLiveListActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    public BaseImageView backView;
    // 展开选择区域列表
    public MaqeeTextView selectAreaView;
    // 直播间列表
    public RecyclerView listView;
    // Refresh
    public CustomSmartRefreshLayout refreshLayout;
    // 搜索框
    public EditText searchView;
    // 没有结果
    public SearchNoData noDataView;
    // Loading
    public LoadingView loadingView;
    /**
     * Root layout, padded by the top inset in onTopInsetChanged.
     */
    public RelativeLayout pageOut;

    // 直播Adapter
    public LiveAnchorListAdapter adapter;

    public AnchorListRequest request;
    public LiveAnchorListener liveAnchorListener;

    // 直播间分页
    public int page = 1;
    // 直播间分页大小
    public int pageSize = 10;
    // 地区ID
    public String regionId = null;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, OfficalLiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_offical_live);

        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);

        backView = findViewById(R.id.back);
        selectAreaView = findViewById(R.id.select_area);
        listView = findViewById(R.id.anchor_list);
        refreshLayout = findViewById(R.id.anchor_refresh);
        searchView = findViewById(R.id.search);
        noDataView = findViewById(R.id.no_data);
        loadingView = findViewById(R.id.loading);
        pageOut = findViewById(R.id.page_out);

        // The empty-state text is set once here and toggled by the page-1 result.
        noDataView.setContent("该地区没有直播间", "请尝试切换到其他地区");
    }

    @Override
    public void initView() {
        backView.setOnClickListener(this);
        selectAreaView.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The search box acts as a button that opens the search screen.
        searchView.setOnClickListener(this);

        request = new AnchorListRequest(this, this, new AnchorListRequest.AnchorListCallback() {
            @Override
            public void onLoaded(List list) {
                // A null list changes nothing, and page is not advanced.
                if (list == null) return;
                if (page == 1) {
                    if (list.size() == 0)
                        noDataView.setVisibility(View.VISIBLE);
                    else
                        noDataView.setVisibility(View.GONE);
                    adapter.replaceItems(list);
                } else {
                    adapter.addItems(list);
                }
                // page advances on every non-null result, even an empty one. For example, 10 rows
                // on page 1 make the next load-more ask for page 2.
                page ++;
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The loading view is hidden after every request, whatever the outcome.
                loadingView.setVisibility(View.GONE);
            }
        });

        liveAnchorListener = new LiveAnchorListener() {
            @Override
            public void openMainPage(String id) {
                RegionMainPageActivity.start(OfficalLiveListActivity.this, id);
            }

            @Override
            public void openReplay(PreLiveItem live) {
                // A replay with no data shows a toast instead of opening the player.
                if (live == null) {
                    ToastUtil.show("没有找到回看信息");
                    return;
                }
                LivePlayActivity.launchPreLive(OfficalLiveListActivity.this, live.getId());
            }

            @Override
            public void openLive(String liveId) {
                LivePlayActivity.launchLive(OfficalLiveListActivity.this, liveId);
            }
        };

        listView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts from the window width; onUnfolded and onFolded later update its cover
        // height.
        adapter = new LiveAnchorListAdapter(this, liveAnchorListener, DisplayUtils.getWindowWidth(this));
        listView.setAdapter(adapter);

        // The first load runs with regionId still null, before any region has been picked.
        request.loadByRegion(regionId, page, pageSize);
    }

    @Override
    public void onTopInsetChanged(int height) {
        pageOut.setPadding(0, height, 0, 0);
    }

    @Override
    public void onUnfolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (adapter!= null) {
            // Unfolded passes the screen's short side for cover sizing; folded passes the window
            // width.
            adapter.updateCoverHeight(DisplayUtils.getScreenShortSide(this));
        }
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        if (adapter!= null) {
            adapter.updateCoverHeight(DisplayUtils.getWindowWidth(this));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting again from page 1 makes the callback replace the items and re-check the empty
        // state.
        page = 1;
        request.loadByRegion(regionId, page, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the page the last successful load already advanced to.
        request.loadByRegion(regionId, page, pageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x9101 is the request code MoreAnchorActivity.launch uses. Cancelled or data-less
        // results keep the current region.
        if (requestCode == 0x9101) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String name = data.getStringExtra("name");
                    selectAreaView.setText(name);
                    // Stores the picked id, which is an empty string for "全部", and reloads from
                    // page 1 so the old region's rows are replaced.
                    regionId = data.getStringExtra("id");
                    page = 1;
                    request.loadByRegion(regionId, page, pageSize);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.select_area) {
            // Passes -1 as the source.
            MoreAnchorActivity.launch(this, -1);
        } else if (id == R.id.search) {
            CircleSearchActivity.start(this);
        }
    }
}
