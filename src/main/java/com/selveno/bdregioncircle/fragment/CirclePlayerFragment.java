/*
 * Shows a vertically paged feed of circle videos for one list type, chosen from the fragment
 * arguments. The feed is backed by the shared CircleListStore, which holds each type's page
 * number, page size and item count. initData builds the list loader, the delete request and the
 * pager, then shows the login view, fetches the first page, or shows what the store already holds.
 * Reaching the last page calls loadNextPage, whose loading flag is cleared only in the loader's
 * finish callback, so repeated calls wait for the current request. Each item's share popup offers
 * share, copy, delete or report, and lifecycle callbacks pause or release the players.
 */
package com.selveno.bdregioncircle.fragment;

import app.circle.CircleListRequest;
import app.circle.StringResultRequest;
import app.circle2.CircleListStore;
import app.config.CircleModule;

import helper.ClipboardHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewpager2.widget.ViewPager2;

import com.selveno.bdbase.entity.ShareItem;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdbase.view.ShareAdapter;
import com.selveno.bdbase.view.SharePopupWindow;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.adapter.VideoPlayAdapter;
import com.selveno.bdregioncircle.views.NoDataView;
import com.selveno.bdregioncircle.views.UnLoginView;
import com.selveno.bdreport.views.ReportDialog;
import com.selveno.bdviews.dialog.MyAlertDialog;

import config.AppConfig;
import toast.ToastUtil;
import account.AccountManager;
import tracker.PageTracker;
import display.DisplayUtils;
import share.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CirclePlayerFragment extends BaseFragment {

    public ViewPager2 viewPager;
    public VideoPlayAdapter adapter;
    public UnLoginView unLoginView;
    public NoDataView noDataView;

    public String TAG = CirclePlayerFragment.class.getName();
    public String userId;
    /**
     * 0 while content is shown, 1 while the no-data or login placeholder is up; each change is
     * pushed to listener.onStateChanged.
     */
    public int state = 0;

    public SharePopupWindow sharePopup;
    public ReportDialog reportHelper;

    public StringResultRequest commentHelper;
    public ApiClient shareHelper;
    public CircleListStore repository;

    public CircleListStore.ListType loadType = CircleListStore.ListType.ALL;
    /**
     * Index of the shown page; -1 when the arguments hold no "position", and while it is -1
     * onPageSelected ignores every swipe until restorePosition sets it to 0.
     */
    public int position = 0;
    public PlaybackStateListener listener;

    /**
     * Set by loadNextPage and cleared in the loader's finish callback; reloadOnResume also reads
     * it to avoid the not-found dialog during a load.
     */
    public boolean loading = false;
    public CircleListRequest loader;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_player;

    }

    @Override
    public void initBundle(Bundle arguments) {
        if (arguments == null) return;
        // A missing key gives -1 here, while a missing Bundle leaves the field at 0.
        this.position = arguments.getInt("position", -1);
        // A missing "type" reads as 0, and any number outside 0 to 3 matches no case, so loadType
        // keeps its ALL initializer.
        int type = arguments.getInt("type");
        switch (type) {
            case 0:
                loadType = CircleListStore.ListType.ALL;
                break;
            case 1:
                loadType = CircleListStore.ListType.FOLLOW;
                break;
            case 2:
                loadType = CircleListStore.ListType.REFRESH;
                break;
            case 3:
                loadType = CircleListStore.ListType.SCROLL;
                break;
        }
    }

    @Override
    public void findViews(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        unLoginView = view.findViewById(R.id.unlogin_view);
        noDataView = view.findViewById(R.id.no_data_view);
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        PageTracker.getInstance().track(activity);
        // Appending the list type gives each list type its own tag, which is handed to the
        // adapter.
        TAG = TAG + loadType;
        repository = CircleListStore.getInstance();
        shareHelper = new ApiClient(activity, CircleModule.getInstance().getRegionBitmap());

        User user = UserSave.getUser(activity);
        if (user != null) {
            userId = user.getId();
        }
        loader = new CircleListRequest(new CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(List<CircleItem> list, int page, int pageSize) {
                if (list == null) return;
                // Page 1 in the store means a fresh load, so players are reset and the list
                // replaced; any later page is appended to what is shown.
                if (repository.getPage(loadType) == 1) {
                    adapter.initPlayers();
                    adapter.setItems(list);
                } else {
                    adapter.appendItems(list);
                }
                // Only a non-empty result advances the store's page, so after an empty page the
                // same page is requested next time. For FOLLOW with nothing stored at all, the
                // no-data view replaces the empty pager.
                if (list.size() > 0) {
                    repository.nextPage(loadType);
                    showContent();
                } else {
                    if (loadType == CircleListStore.ListType.FOLLOW) {
                        if (repository.getCount(loadType) == 0) {
                            showNoData();
                        } else {
                            showContent();
                        }
                    } else {
                        showContent();
                    }
                }
            }

            @Override
            public void error(int status, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                // Clears the guard set in loadNextPage; until this runs, further loadNextPage
                // calls return early.
                loading = false;
            }
        }, this, activity);

        // The delete request reports the id of the removed item, and that item is taken out of the
        // pager.
        commentHelper = new StringResultRequest(activity, this, new StringResultRequest.StringResultListener() {
            @Override
            public void onSuccess(String id) {
                adapter.removeItem(id);
            }

            @Override
            public void error(int status, String message) {
                ToastUtil.show(message);
            }
        });
        // The adapter must exist before the load below, because onLoaded writes into it.
        setupPager();

        // A logged-out FOLLOW list stops at the login view without any request.
        if (loadType == CircleListStore.ListType.FOLLOW && !AccountManager.getInstance(activity).isLogin()) {
            showUnLogin();
            return;
        }
        // Items already held by the shared store are shown without a request; only an empty store
        // triggers the first load.
        if (repository.getCount(loadType) == 0) {
            loadNextPage();
        } else {
            showContent();
        }
    }

    private void setupPager() {
        adapter = new VideoPlayAdapter(activity, TAG, new VideoPlayAdapter.ItemListener() {
            @Override
            public void onItemClick(CircleItem item) {
                showShareMenu(item);
            }

            @Override
            public void onItemLike(CircleItem item) {

            }
        }, loadType, DisplayUtils.getScreenWidth(activity), DisplayUtils.getScreenHeight(activity));

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one built, matching the neighbours given
        // playPosition below.
        viewPager.setOffscreenPageLimit(1);

        // Opening at a given position calls playPosition on both neighbours and pauses the current
        // item, the same pattern onPageSelected repeats on each swipe. For example, position 3 of
        // 10 items calls playPosition for 2 and 4.
        if (position >= 0) {
            viewPager.setCurrentItem(position, false);
            adapter.setCurrentPosition(position);
            if (position - 1 >= 0) {
                adapter.playPosition(position - 1);
            }
            if (position + 1 < adapter.getItemCount()) {
                adapter.playPosition(position + 1);
            }
            adapter.pauseCurrent();
        }

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int pos) {
                // Comparing with the stored position skips a repeated callback for the page
                // already handled.
                if (position >= 0) {
                    if (position != pos) {
                        if (loadType == CircleListStore.ListType.FOLLOW &&
                                !AccountManager.getInstance(activity).isLogin()) {
                            return;
                        }
                        // reached the last item: load the next page
                        if (pos == adapter.getItemCount() - 1) {
                            // The guard in loadNextPage keeps repeated swipes onto the last item
                            // from starting a second request.
                            loadNextPage();
                        }
                        adapter.pauseAll();
                        if (pos >= 0) {
                            adapter.setCurrentPosition(pos);
                        }
                        if (pos - 1 >= 0) {
                            adapter.playPosition(pos - 1);
                        }
                        if (pos + 1 < adapter.getItemCount()) {
                            adapter.playPosition(pos + 1);
                        }
                        // Stored last, so the next callback compares against it and reloadOnResume
                        // can re-select it.
                        position = pos;
                    }
                }
            }
        });

        // setCurrentItem ran before the callback was registered, so opening on the last stored
        // item needs this explicit load. For example, with 5 stored items, position 4 loads the
        // next page at once.
        if (position >= 0 && position == repository.getCount(loadType) - 1) {
            loadNextPage();
        }
    }

    public int getState() {
        return state;
    }

    public final void showContent() {
        unLoginView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        state = 0;
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /**
     * Runs from onResume. For ALL, an empty store opens a dialog whose only button finishes the
     * activity, skipped while a load is running. For FOLLOW it rechecks login and restarts an
     * empty list from page 1. Other types go straight to re-selecting the current position.
     */
    public void reloadOnResume() {
        if (activity == null) return;
        if (loadType == CircleListStore.ListType.ALL) {
            if (repository.getCount(loadType) <= 0) {
                if (!loading) showNotFoundDialog();
                return;
            } else {
                showContent();
            }
        } else if (loadType == CircleListStore.ListType.FOLLOW) {
            if (!AccountManager.getInstance(activity).isLogin()) {
                showUnLogin();
                return;
            } else {
                if (repository.getCount(loadType) <= 0) {
                    repository.setPage(1, loadType);
                    // Goes through loadNextPage, so a request already in flight is not repeated.
                    loadNextPage();
                    return;
                } else {
                    showContent();
                }
            }
        }

        // Re-selects the stored position and keeps its player paused after returning to the
        // fragment.
        if (adapter != null && position >= 0) {
            adapter.setCurrentPosition(position);
            adapter.pauseCurrent();
        }

    }

    public final void showNoData() {
        // refresh is called before the view is shown, and the players are paused behind it.
        noDataView.refresh();
        unLoginView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.pauseAll();
        }
        state = 1;
        if (listener != null) {
            listener.onStateChanged();
        }

        // Retry starts over from page 1 at position 0, going through loadNextPage so a running
        // request is not doubled.
        noDataView.setCallback(() -> {
            repository.setPage(1, loadType);
            position = 0;
            loadNextPage();
        });
    }

    public final void showUnLogin() {
        unLoginView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);

        if (adapter != null) {
            adapter.pauseAll();
        }
        state = 1;
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /**
     * Page and page size are read from the store, so callers choose the page by setting it there
     * first, as the FOLLOW reload and the retry callback do.
     */
    public void loadNextPage() {
        if (loading) return;
        loading = true;

        loader.loadPageByType(repository.getPage(loadType),
                repository.getPageSize(loadType), loadType);

    }

    public final void showNotFoundDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        MyAlertDialog dialog = builder.setMessage("没有找到数据")
                .setConfirmButton("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog also closes the hosting activity.
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
    }

    public void setListener(PlaybackStateListener listener) {
        this.listener = listener;
    }

    /**
     * Only onStateChanged is called in this fragment.
     */
    public interface PlaybackStateListener {

        void onPlaybackStart();

        void onStateChanged();

        void onPlaybackEnd();
    }

    /**
     * Turns the -1 position into 0 so onPageSelected starts reacting; any other value is left
     * alone.
     */
    public void restorePosition() {

        if (position == -1) {
            position = 0;
            if (adapter != null) {
                adapter.setCurrentPosition(position);
            }
        }
    }

    public void showShareMenu(CircleItem item) {
        if (adapter != null) {
            adapter.pauseAll();
        }
        String domainPath = AppConfig.getInstance().getHost();
        // Link built from the configured host, the item id and its divcol, shared or copied by the
        // choices below.
        String url = "https://" + domainPath + "/QZvisual/whf_wpl.html?id=" + item.getId() +
                "&divcol=" + item.getDivcol();
        List<ShareItem> list = new ArrayList<>();
        // The two WeChat entries appear only when an app id is configured. Copy is always offered,
        // then delete for the user's own items or report for anyone else's. When no user is saved,
        // userId stays null and every item gets report.
        if (!TextUtils.isEmpty(AccountManager.getInstance(activity).getWechatAppId())) {
            list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_wechat, "转发给朋友", 1));
            list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_pengyouquan, "分享到朋友圈", 2));
        }
        list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_copy, "复制", 5));
        if (item.getUserId().equals(userId)) {
            list.add(new ShareItem(R.mipmap.icon_delete, "删除", 6));
        } else {
            list.add(new ShareItem(com.selveno.bdreport.R.mipmap.report_icon, "举报", 9));
        }

        // Dims the window to 0.6 while the popup is up; the dismiss listener below puts it back to
        // 1.0.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);

        sharePopup = new SharePopupWindow(activity, list);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
        sharePopup.setItemClickListener(new ShareAdapter.ShareItemClickListener() {
            @Override
            public void onClick(int type) {
                // 1: friend, 2: moments, 5: copy link, 6: delete, 9: report
                switch (type) {
                    case 1:
                        // Both WeChat choices make the same call and differ only in the second
                        // argument, 0 here and 1 for type 2.
                        shareHelper.shareToWechat(activity, 0, item.getTitle(), url, "点击查看详情", item.getVideoCover());
                        break;
                    case 2:
                        shareHelper.shareToWechat(activity, 1, item.getTitle(), url, "点击查看详情", item.getVideoCover());
                        break;
                    case 5:
                        if (ClipboardHelper.copy(url, activity)) {
                            ToastUtil.show("复制成功");
                        }
                        break;
                    case 6:
                        // The item is removed from the pager only when this request succeeds,
                        // through commentHelper's onSuccess.
                        commentHelper.requestString(item.getId(), item.getDivcol());
                        break;
                    case 9:
                        // Created on first use and reused for later reports.
                        if (reportHelper == null) {
                            reportHelper = new ReportDialog(activity, 5, "1663225440690");
                        }
                        reportHelper.report(item.getId(), item.getDivcol());
                        break;
                }
                // Every choice closes the popup, which also restores the window alpha.
                sharePopup.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Players are released before the base class tears down the fragment.
        if (adapter != null) {
            adapter.releaseAll();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (adapter != null) {
            adapter.pauseAll();
        }
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.pauseAll();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadOnResume();
    }

    @Override
    public void onStop() {
        if (adapter != null) {
            adapter.pauseAll();
        }
        super.onStop();
    }

}
