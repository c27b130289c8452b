/*
 * Screen for moving channel pages between a my-channels grid and a more-channels grid, then
 * handing the result back to the caller. initLayout finds the views; initView, which relies on
 * those views, builds both adapters and fills them from three asynchronous repository queries
 * whose results are applied on the UI thread. A tap either moves a page between the adapters,
 * which marks channelsChanged, or picks one page and closes the screen. The close button and a
 * selection both exit through the overridden finish, which renumbers both lists, saves them if
 * they changed, and sets a result of 200 or 201.
 */
package com.selveno.bdelements.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdelements.R;
import com.selveno.bdelements.entity.Page;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.list.NoScrollGridView;

import toast.ToastUtil;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

import adapter.MoreChannelAdapter;
import adapter.MyChannelAdapter;

import data.ChannelRepository;
import data.PageStorage;

public class ChannelEditActivity extends BaseActivity {

    public Button editButton;

    public NoScrollGridView myChannelGrid;

    public NoScrollGridView moreChannelGrid;

    public BaseImageView closeButton;

    public LinearLayout contentLayout;

    public MyChannelAdapter myChannelAdapter;

    public MoreChannelAdapter moreChannelAdapter;

    /**
     * Set by any move between the grids and never cleared; it decides both the result code and
     * whether buildResultIntent saves the lists.
     */
    public boolean channelsChanged = false;

    /**
     * Stays -1 unless a page is tapped outside edit mode; it is sent back under the extra
     * "selected".
     */
    public long selectedChannelId = -1;

    private void onCloseClick(View view) {
        closeSelf();
    }

    private void onEditButtonClick(View view) {
        toggleEditMode();
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void initView() {


        ChannelRepository channelRepository = new ChannelRepository(this);

        closeButton.setOnClickListener(this::onCloseClick);
        editButton.setOnClickListener(this::onEditButtonClick);

        // init must run before the queries so that the adapters exist when the query callbacks
        // arrive.
        init();

        // The three queries pass 2, 1 and 0, the same numbers the tap handlers test and write as a
        // page's commended value. The first query's result goes to addFixedPages, the second's to
        // addPages on my channels, and the third's to the more grid.
        channelRepository.queryPages(2, new ChannelRepository.Callback() {
            @Override
            public void error() {

            }

            @Override
            public void onResult(List list) {
                // The callback may arrive off the main thread, so adapter changes are posted
                // through runOnUiThread.
                runOnUiThread(() -> deliver(list));
            }

            public final void deliver(List list) {
                myChannelAdapter.addFixedPages(list);
            }

            @Override
            public void finish() {

            }
        });

        channelRepository.queryPages(1, new ChannelRepository.Callback() {
            @Override
            public void error() {

            }

            @Override
            public void onResult(List list) {
                runOnUiThread(() -> deliver(list));
            }

            private void deliver(List list) {
                myChannelAdapter.addPages(list);
            }

            @Override
            public void finish() {

            }
        });

        channelRepository.queryPages(0, new ChannelRepository.Callback() {
            @Override
            public void error() {

            }

            @Override
            public void onResult(List list) {
                runOnUiThread(() -> deliver(list));
            }

            private void deliver(List list) {
                moreChannelAdapter.addPages(list);
                // The height is recomputed after each fill because updateMoreGridHeight sets a
                // fixed pixel height from the current item count.
                updateMoreGridHeight();
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void initLayout() {
        // 设置布局
        setContentView(R.layout.activity_channel_edit);

        // 状态栏
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);

        editButton = findViewById(R.id.edit_btn);
        myChannelGrid = findViewById(R.id.my_channel_grid);
        moreChannelGrid = findViewById(R.id.more_channel_grid);
        closeButton = findViewById(R.id.close_btn);
        contentLayout = findViewById(R.id.page_out);
    }

    @Override
    public void onUnfolded() {
        // Portrait is forced when the device is unfolded; when folded, rotation is handed back to
        // the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /// 切换编辑模式
    public void toggleEditMode() {
        // The button label follows the adapter's mode: it reads 编辑 while browsing and 完成 while
        // editing.
        if (myChannelAdapter.isEditMode()) {
            editButton.setText("编辑");
            myChannelAdapter.setEditMode(false);
        } else {
            editButton.setText("完成");
            myChannelAdapter.setEditMode(true);
        }
    }

    public void closeSelf() {
        finish();
    }

    // 初始化各个组件
    private void init() {
        myChannelAdapter = new MyChannelAdapter(this);
        myChannelGrid.setAdapter(myChannelAdapter);
        myChannelGrid.setOnItemClickListener(this::onMyChannelItemClick);
        moreChannelAdapter = new MoreChannelAdapter(this);
        moreChannelGrid.setAdapter(moreChannelAdapter);
        moreChannelGrid.setOnItemClickListener(this::onMoreChannelItemClick);
    }

    /**
     * In edit mode a tap moves the page to the more grid; otherwise it selects the page and closes
     * the screen.
     */
    public final void onMyChannelItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (myChannelAdapter.isEditMode()) {
            Page page = (Page) myChannelAdapter.getPages().get(position);
            if (page.getCommended() == 2) {
                // commended 为 2 的栏目不可移除
                return;
            }
            // Counts every page in my channels, so removals stop when one page remains, even if
            // that page could otherwise be removed.
            if (myChannelAdapter.getCount() <= 1) {
                ToastUtil.show("请至少保留一个栏目");
                return;
            }
            // commended is reset to 0 before the page joins the more grid; onMoreChannelItemClick
            // sets it back to 1 if the page returns.
            page.setCommended(0);
            myChannelAdapter.removePage(position);
            moreChannelAdapter.addPage(page);
            channelsChanged = true;
            updateMoreGridHeight();
        } else {
            Page selectedPage = myChannelAdapter.getItem(position);
            selectedChannelId = selectedPage.getId();
            finish();
        }
    }

    /**
     * Works whether or not edit mode is on: the tapped page is marked commended 1 and appended to
     * my channels.
     */
    public final void onMoreChannelItemClick(AdapterView<?> parent, View view, int position, long id) {
        Page page = (Page) moreChannelAdapter.getPages().get(position);
        page.setCommended(1);
        moreChannelAdapter.removePage(position);
        myChannelAdapter.addPage(page);
        channelsChanged = true;
        updateMoreGridHeight();
    }

    /**
     * Overridden so that the result is always set before the activity ends, whichever path called
     * finish.
     */
    @Override
    public void finish() {
        Intent intent = buildResultIntent();

        if (channelsChanged) {
            // 200 tells the caller the lists changed; 201 tells it they did not.
            setResult(200, intent);
        } else {
            setResult(201, intent);
        }
        super.finish();
    }

    /**
     * Both lists are numbered from 1 independently, so my pages [A, B, C] and more pages [D, E]
     * get positions 1, 2, 3 and 1, 2.
     */
    public final Intent buildResultIntent() {
        List<Page> myPages = myChannelAdapter.getPages();
        // 设置数组元素在列表中的位置
        for (int i = 0; i < myPages.size(); i++) {
            myPages.get(i).setPosition(i + 1);
        }
        List<Page> otherPages = moreChannelAdapter.getPages();
        for (int i = 0; i < otherPages.size(); i++) {
            otherPages.get(i).setPosition(i + 1);
        }
        // 栏目有变动时保存到本地
        if (channelsChanged) {
            PageStorage pageStorage = new PageStorage(this);
            Page[] mP = new Page[myPages.size()];
            myPages.toArray(mP);
            pageStorage.savePages(mP);
            Page[] oP = new Page[otherPages.size()];
            otherPages.toArray(oP);
            pageStorage.savePages(oP);
        }

        Intent intent = new Intent();
        // The cast requires getPages to return an ArrayList, otherwise it throws
        // ClassCastException. Only my channels are returned to the caller; the more list is only
        // saved.
        intent.putParcelableArrayListExtra("mychannels", (ArrayList<Page>) myPages);
        intent.putExtra("selected", selectedChannelId);
        return intent;
    }

    // 动态计算GridView的高度，使inflate的View刚好包含内容
    public final void updateMoreGridHeight() {
        ViewGroup.LayoutParams params = moreChannelGrid.getLayoutParams();
        int nItems = moreChannelAdapter.getCount();
        // Assumes four items per row. Nine items give 2 full rows plus a remainder of 1, so 3 rows
        // and a height of 3 × 62dp; zero items give a height of 0.
        int modItems = nItems % 4;
        int lines = nItems / 4;
        if (modItems != 0) {
            lines = lines + 1;
        }
        params.height = lines * DisplayUtils.dpToPx(this, 62);
        moreChannelGrid.setLayoutParams(params);
    }

    @Override
    public void onTopInsetChanged(int top) {
        // Pads the content by the top inset, because the status bar is transparent and would
        // otherwise overlap it.
        contentLayout.setPadding(0, top, 0, 0);
    }
}
