/*
 * Plays one recorded item in a video view above a paged list of items requested for the id passed
 * in the intent. initLayout assigns every view field, and initView relies on them, so it must run
 * after initLayout; it then wires three request objects and the list adapter and asks for page 1.
 * The intent's item, if present, starts playing at once; otherwise the first item of the first
 * non-empty page is played. startPlayback is shared by list clicks and that first load. The player
 * is looked up in PlayerManager under TAG, then paused and released with the activity lifecycle.
 */
package com.selveno.bdregionlive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdplayer.pannel.ControlPanel;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.PreLiveListAdapter;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import account.AccountManager;
import orientation.OrientationChangeHandler;
import player.PlayerManager;
import live.room.LiveDeleter;
import live.room.LiveLogRequest;
import live.room.PreLiveRequest;
import display.DisplayUtils;
import statusbar.StatusBarUtil;
import toast.ToastUtil;

import java.util.List;

import tracker.PageTracker;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PreLiveActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Key shared by PlayerManager.get, the VideoView name, the ExoPlayer and the ControlPanel, so
     * all of them refer to the same managed player.
     */
    public final String TAG = PreLiveActivity.class.getName();

    /**
     * Next page to request: starts at 1, is reset to 1 by refresh, and advances only after a
     * non-empty page arrives.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public String userId;
    public String liveId;
    /**
     * Item being played; stays null until it comes from the intent's "data" extra, a list click or
     * the first loaded page.
     */
    public PreLiveItem currentItem;
    public PreLiveListAdapter adapter;

    public BaseImageView backButton;
    public VideoView player;
    public TextView titleView;
    public CustomSmartRefreshLayout refreshLayout;
    public RecyclerView listView;
    public LinearLayout pageLayout;

    /**
     * startPlayback sends a request to this loader with the played item's id.
     */
    public PreLiveRequest detailLoader;
    /**
     * Deletes list items; on success the returned ids are removed from the adapter.
     */
    public LiveDeleter listLoader;
    /**
     * Loads pages of items for liveId and drives paging and the refresh-layout state.
     */
    public LiveLogRequest pageLoader;

    @Override
    public void checkLogin() {
    }

    @Override
    public void initView() {
        // The user id is handed to the list adapter below.
        userId = AccountManager.getInstance(this).getUser().getId();

        Intent intent = getIntent();
        if (intent != null) {
            // liveId is the key for every page request; if the extras are missing, liveId and
            // currentItem stay null.
            liveId = intent.getStringExtra("id");
            currentItem = (PreLiveItem) intent.getSerializableExtra("data");
        }

        backButton.setOnClickListener(this);

        PlayerManager.get(TAG).setOnOrientationChangeListener(new OrientationChangeHandler());
        detailLoader = new PreLiveRequest(this, this, new PreLiveRequest.PreLiveCallback() {
            @Override
            public void onLoaded(PreLiveItem item) {
            }

            @Override
            public void error(int code, String msg) {

            }
        });

        player.setName(TAG);
        // 16:9 player height
        player.getLayoutParams().height = DisplayUtils.getScreenWidth(this) * 9 / 16;

        // Both gestures stay off until the first page request calls finish, so no refresh or
        // load-more can overlap the initial load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        listLoader = new LiveDeleter(this, this, new LiveDeleter.DeleteCallback() {
            @Override
            public void onSuccess(List ids) {
                adapter.removeItems(ids);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        // A click makes the item current and restarts playback; a delete goes through listLoader.
        adapter = new PreLiveListAdapter(this, new PreLiveListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(PreLiveItem item) {
                currentItem = item;
                startPlayback();
            }

            @Override
            public void onDelete(final String id) {
                listLoader.deleteOne(id);
            }
        }, userId);
        // Marks the intent's item as selected before any list data has arrived.
        if (currentItem != null) {
            adapter.setSelectedId(currentItem.getId());
        }
        listView.setAdapter(adapter);

        pageLoader = new LiveLogRequest(this, this, new LiveLogRequest.LogCallback() {
            @Override
            public void onLoaded(List list, int count) {
                // A null or empty page changes nothing and leaves pageNum unchanged, so the next
                // load-more asks for the same page again.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Without an item from the intent, play the first one loaded
                if (currentItem == null) {
                    // Starts the first loaded item only when nothing was already chosen; playback
                    // starts before the selection mark is set.
                    currentItem = (PreLiveItem) list.get(0);
                    startPlayback();
                    adapter.setSelectedId(currentItem.getId());
                }
                // Page 1 replaces the list and later pages are appended. Example: refresh sets
                // pageNum to 1, the list is replaced, pageNum becomes 2, and the next load-more
                // asks for page 2.
                if (pageNum == 1) {
                    adapter.setItems(list);
                } else {
                    adapter.appendItems(list);
                }
                pageNum++;
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                // Closes both indicators and only then turns the gestures back on, ending the lock
                // set by onRefresh and onLoadMore.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        // Playback of the intent's item below does not wait for this request.
        pageLoader.loadByRegion(liveId, pageNum, pageSize);
        if (currentItem != null) {
            startPlayback();
        }
    }

    /**
     * Needs a non-null currentItem. It raises the item's look count locally and redraws the list,
     * resets the managed player, installs a new ExoPlayer and a ControlPanel showing the cover,
     * and only then sets the URL. With no URL, the title and cover show but nothing plays.
     */
    private void startPlayback() {
        detailLoader.fetch(currentItem.getId());
        currentItem.setLookNum(currentItem.getLookNum() + 1);
        adapter.notifyDataSetChanged();
        PlayerManager.get(TAG).reset();
        PlayerManager.get(TAG).setPlayer(new ExoPlayer(this, TAG));
        titleView.setText(currentItem.getTitle());
        ControlPanel panel = new ControlPanel(this, TAG);
        panel.setCover(currentItem.getCover());
        player.setControlPanel(panel);

        // getBackUrlm is preferred, and getBackUrl is used only when it is null.
        String url = currentItem.getBackUrlm();
        if (url == null) {
            url = currentItem.getBackUrl();
        }
        if (url == null) {
            return;
        }
        // Every CRLF pair is removed from the URL before it is handed to the player.
        player.setUp(url.replace("\r\n", ""));
        player.startPlay();
    }

    @Override
    public void initLayout() {
        PageTracker.getInstance().track(this);
        setContentView(R.layout.activity_pre_live);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        backButton = findViewById(R.id.back);
        player = findViewById(R.id.player);
        titleView = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.list);
        pageLayout = findViewById(R.id.page_out);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Gestures are locked until finish; resetting pageNum to 1 makes onLoaded replace the list
        // instead of appending.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        pageNum = 1;
        pageLoader.loadByRegion(liveId, pageNum, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // pageNum already points one past the last non-empty page, so no increment is needed here.
        pageLoader.loadByRegion(liveId, pageNum, pageSize);
    }

    @Override
    public void onBackPressed() {
        // When the managed player consumes the back press, the activity stays open.
        if (PlayerManager.get(TAG).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player under TAG before the activity is destroyed.
        PlayerManager.release(TAG, this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        PlayerManager.get(TAG).pause();
        super.onPause();
    }

    @Override
    public void onTopInsetChanged(int inset) {
        // Pushes the content below the top inset, since the status bar is made translucent.
        pageLayout.setPadding(0, inset, 0, 0);
    }
}
