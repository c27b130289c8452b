/*
 * A full-screen pager of circle video posts, opened through one of four static starters that each
 * set a "type" extra: -2 for a single post by id, 0 for a region list, 1 for a user's list and 2
 * for search results. initView reads the extras, registers for EventBus and builds request helpers
 * whose callbacks update the adapter. The pager is then built either from the passed list or, for
 * type -2, after the post's details arrive. Selecting the last page triggers loadNextPage, which
 * picks the request by type and is guarded by mLoading. Actions from the share popup and the menu
 * dialogs lead to delete, share, copy, report and status requests, whose results are broadcast as
 * EventBus events.
 */
package com.selveno.bdregioncircle.activity;

import app.circle.CircleBindPresenter;
import app.circle.CircleDetailRequest;
import app.circle.CircleListRequest;
import app.circle.CircleSearchPresenter;
import app.circle.CircleStatusChecker;
import app.circle.StringResultRequest;

import helper.ClipboardHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import dialog.ActionMenuDialog;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdbase.entity.ShareItem;
import com.selveno.bdbase.view.ShareAdapter;
import com.selveno.bdbase.view.SharePopupWindow;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.adapter.VideoPlayAdapter;
import com.selveno.bdregioncircle.adapter.VideoPlayAdapter2;
import com.selveno.bdregioncircle.entity.CircleSearchItem;
import com.selveno.bdregioncircle.views.TypeChooseDialog;
import com.selveno.bdreport.views.ReportDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.google.gson.JsonSyntaxException;

import account.AccountManager;
import app.config.CircleModule;
import display.DisplayUtils;
import config.AppConfig;
import event.ApproveEvent;
import event.AuditEvent;
import event.DeleteEvent;
import follow.FollowEvent;
import json.GsonHolder;
import share.ApiClient;
import statusbar.StatusBarUtil;
import toast.ToastUtil;
import tracker.PageTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorCircleDetailActivity extends BaseActivity {
    /**
     * Passed to the adapter as its tag, so every adapter built here carries this class's name.
     */
    private final String tag2  = AnchorCircleDetailActivity.class.getName();

    private ViewPager2 mPager;
    private RelativeLayout mTopContainer;
    private BaseImageView mBackIcon;

    private CircleListRequest mRequest;
    private CircleSearchPresenter mSearchPresenter;

    private ApiClient mApi;
    /**
     * Holds the list from the intent, or the single post loaded by id, and is handed to each new
     * adapter; later paging and removals go through the adapter, not this list.
     */
    private ArrayList<CircleItem> mData;

    private VideoPlayAdapter2 mAdapter;

    /**
     * Index of the page on screen: it starts from the "position" extra and is updated in
     * onPageSelected once the new page has started playing.
     */
    private int mPosition = 0;
    private String mRegionId;
    private String mSearch;
    private String mUserId;
    /**
     * One of -2, 0, 1 or 2, as set by the starters below; loadNextPage only loads more for values
     * of 0 and above.
     */
    private int mType;
    /**
     * The status filter of the region list, 1 when no extra is given; status callbacks compare
     * against it to decide whether to close, and the re-review share item needs it to be 1.
     */
    private int mStatus;
    /**
     * Next page to request; it only advances when a page comes back non-empty, so an empty page is
     * asked for again on the next load.
     */
    private int mPage = 1;
    private int mSize = 9;
    private StringResultRequest mDeleteHelper;
    private CircleStatusChecker mReviewHelper;
    private CircleDetailRequest mCircleDetailHelper;
    private String mId;
    private String mDivcol;
    /**
     * Set just before a page request and cleared in the listener's finish callback, so repeated
     * selections of the last page send one request at a time.
     */
    private boolean mLoading = false;
    private SharePopupWindow mPopupWindow;
    private CircleBindPresenter mAuditHelper;

    private TypeChooseDialog mTypeDialog;

    /**
     * Id of the saved user, or null when none is saved; showSharePopup compares it with a post's
     * owner to offer delete or report.
     */
    private String mUserIdSelf;
    private ActionMenuDialog mActionDialog;

    private boolean mCheckable = false;
    private boolean mFirstLoad = true;

    private ReportDialog mReportDialog;

    @Override
    public void checkLogin() {
    }

    /**
     * Passes no list, so initView asks for the post's details first and builds the pager when they
     * arrive.
     */
    public static void startById(Context context, String id, String divcol){
        Intent anchorIntent = new Intent(context, AnchorCircleDetailActivity.class);
        anchorIntent.putExtra("position", 0);
        anchorIntent.putExtra("id", id);
        anchorIntent.putExtra("divcol", divcol);
        anchorIntent.putExtra("type", -2);
        context.startActivity(anchorIntent);
    }

    /**
     * Only this starter passes a status and the checkable flag, which together decide whether the
     * share popup offers re-review.
     */
    public static void startRegion(Context context, int position, ArrayList<CircleItem> items, int page, int size,
                                   String regionId, int status, boolean checkable){
        Intent anchorIntent = new Intent(context, AnchorCircleDetailActivity.class);
        anchorIntent.putExtra("position", position);
        anchorIntent.putParcelableArrayListExtra("data", items);
        anchorIntent.putExtra("page", page);
        anchorIntent.putExtra("size", size);
        anchorIntent.putExtra("regionId", regionId);
        anchorIntent.putExtra("type", 0);
        anchorIntent.putExtra("status", status);
        anchorIntent.putExtra("checkable", checkable);
        context.startActivity(anchorIntent);
    }

    /**
     * Opens at a given position in a user's list; later pages load by user id.
     */
    public static void startUser(Context context, int position, ArrayList<CircleItem> items, int page, int size,
                                   String userId){
        Intent anchorIntent = new Intent(context, AnchorCircleDetailActivity.class);
        anchorIntent.putExtra("position", position);
        anchorIntent.putParcelableArrayListExtra("data", items);
        anchorIntent.putExtra("page", page);
        anchorIntent.putExtra("size", size);
        anchorIntent.putExtra("userId", userId);
        anchorIntent.putExtra("type", 1);
        context.startActivity(anchorIntent);
    }

    /**
     * Opens at a given position in search results; later pages come from the search presenter
     * using the stored query.
     */
    public static void startWithList(Context context, int position, ArrayList<CircleItem> items, int page, int size, String search) {
        Intent anchorIntent = new Intent(context, AnchorCircleDetailActivity.class);
        anchorIntent.putExtra("position", position);
        anchorIntent.putParcelableArrayListExtra("data", items);
        anchorIntent.putExtra("page", page);
        anchorIntent.putExtra("size", size);
        anchorIntent.putExtra("type", 2);
        anchorIntent.putExtra("search", search);
        context.startActivity(anchorIntent);
    }

    @Override
    public void initView() {
        // Missing extras fall back to page 1, size 9, type 0 and status 1; a null intent leaves
        // the field initializers and a null mData.
        Intent intent = getIntent();
        if (intent != null) {
            mPosition = intent.getIntExtra("position", 0);
            mData = intent.getParcelableArrayListExtra("data");
            mPage = intent.getIntExtra("page", 1);
            mSize = intent.getIntExtra("size", 9);
            mUserId = intent.getStringExtra("userId");
            mRegionId = intent.getStringExtra("regionId");
            mType = intent.getIntExtra("type", 0);
            mSearch = intent.getStringExtra("search");
            mStatus = intent.getIntExtra("status", 1);
            mCheckable = intent.getBooleanExtra("checkable", false);
            mId = intent.getStringExtra("id");
            mDivcol = intent.getStringExtra("divcol");
        }

        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // mBackIcon and mPager are looked up in initLayout, so this method relies on initLayout
        // having run first.
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The share client takes the circle module's region picture as the card's icon.
        mApi = new ApiClient(this, CircleModule.getInstance().getRegionBitmap());

        User user = UserSave.getUser(this);
        if (user != null) {
            mUserIdSelf = user.getId();
        }

        // On success the list is replaced with just the loaded post before the pager is built;
        // errors are ignored, so a failed load leaves no pages.
        mCircleDetailHelper = new CircleDetailRequest(this, this, new CircleDetailRequest.CircleDetailListener() {
            @Override
            public void onLoaded(CircleItem item) {

                mData = new ArrayList<>();
                mData.add(item);
                refreshViewPager();
            }

            @Override
            public void error(int code, String msg) {

            }
        });

        // Page 1 replaces the adapter's items and any later page is appended to them.
        mRequest = new CircleListRequest(new CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(List items, int page, int size) {
                if (items != null) {
                    if (mPage == 1) {
                        mAdapter.setItems(items);
                    } else {
                        mAdapter.appendItems(items);
                    }
                    if (items.size() > 0) {
                        mPage++;
                    }
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);

            }

            @Override
            public void finish() {
                mLoading = false;
            }
        }, this, this);


        // Players are reset before the post is removed, and a DeleteEvent tells other subscribers
        // to drop it; removing the last post closes the screen.
        mDeleteHelper = new StringResultRequest(this, this, new StringResultRequest.StringResultListener() {
            @Override
            public void onSuccess(String id) {
                mAdapter.initPlayers();
                mAdapter.removeItem(id);
                EventBus.getDefault().post(new DeleteEvent(id));
                if (mAdapter.getItemCount() == 0) {
                    finish();
                }

            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }
        });

        mSearchPresenter = new CircleSearchPresenter(this, this, new CircleSearchPresenter.CircleSearchCallback() {
            @Override
            public void onResult(List items, int size) {
                List<CircleItem> list = new ArrayList<>();
                // Each search hit carries its post as JSON in getObjInfo and its cover in
                // getPhoto; a hit whose JSON fails to parse is skipped and the rest are kept.
                for (CircleSearchItem item : (List<CircleSearchItem>) items) {
                    try {
                        CircleItem circleItem = GsonHolder.getInstance().getGson().fromJson(item.getObjInfo(), CircleItem.class);
                        circleItem.setVideoCover(item.getPhoto());
                        list.add(circleItem);
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        continue;
                    }

                }
                if (mPage == 0) {
                    mAdapter.setItems(list);
                } else {
                    mAdapter.appendItems(list);
                }
                if (list.size() > 0) {
                    mPage++;
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
                mLoading = false;
            }
        });


        // The new status is broadcast first. If the post is the only one left and now falls
        // outside this list's status, the screen closes; otherwise the post is handed to
        // removeByStatus with that status.
        mReviewHelper = new CircleStatusChecker(this, this, new CircleStatusChecker.StatusListener() {
            @Override
            public void onStatus(String id, int status) {
                EventBus.getDefault().post(new AuditEvent(id, status));
                if (mAdapter.getItemCount() == 1 && mStatus != status) {
                    finish();
                } else {
                    mAdapter.initPlayers();
                    mAdapter.removeByStatus(id, status);
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }
        });

        // Binding types always reports status 1, so this is the status check above with the status
        // fixed at 1.
        mAuditHelper = new CircleBindPresenter(this, this, new CircleBindPresenter.CircleBindCallback() {
            @Override
            public void onBound(boolean status, String id) {
                EventBus.getDefault().post(new AuditEvent(id, 1));
                if (mAdapter.getItemCount() == 1 && mStatus != 1) {
                    finish();
                } else {
                    mAdapter.initPlayers();
                    mAdapter.removeByStatus(id, 1);
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });

        // type -2: open a single circle by id, load its details first
        if (mType == -2) {
            // For -2 the pager is built in the detail callback; every other type builds it now
            // from the passed list.
            mCircleDetailHelper.loadDetail(mId, mDivcol);
        } else {
            refreshViewPager();
        }

    }

    @Override
    public void initLayout() {
        // Makes the status bar see-through and the navigation bar black so the video fills the
        // screen.
        PageTracker.getInstance().track(this);
        setContentView(R.layout.activity_anchor_circle_detail);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        this.getWindow().setNavigationBarColor(Color.BLACK);
        mBackIcon = findViewById(R.id.back_btn);

        mPager = (ViewPager2)this.findViewById(R.id.view_pager);

        mTopContainer = (RelativeLayout) this.findViewById(R.id.top_container);
    }

    @Override
    public void onTopInsetChanged(int inset) {
        mTopContainer.setPadding(0, inset, 0, 0);
    }

    @Override
    public void onUnfolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mAdapter != null) {
            mAdapter.setWidth(DisplayUtils.getScreenWidth(this));
        }
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        if (mAdapter != null) {
            mAdapter.setWidth(DisplayUtils.getWindowWidth(this));
        }
    }

    /**
     * The null checks matter because events can arrive before an adapter exists, such as while a
     * type -2 post is still loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doApproveSuccess(ApproveEvent approveEvent) {
        if (mAdapter != null) {
            mAdapter.onLikeChanged(approveEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFollowSuccess(FollowEvent followEvent) {
        if (mAdapter != null) {
            mAdapter.onFollowChanged(followEvent);
        }
    }

    /**
     * Does nothing while either dialog is showing. Mode 1 opens the type chooser, any other mode
     * is sent as the target status, and closing the menu seeks playback back to the start.
     */
    private void openActionMenu(CircleItem item) {
        if (mActionDialog != null && mActionDialog.isShowing()) {return;}
        if (mTypeDialog != null && mTypeDialog.isShowing()) {return;}
        mActionDialog = new ActionMenuDialog(this, new ActionMenuDialog.ActionMenuListener() {
            @Override
            public void onItemSelected(int mode) {
                if (mode == 1) {
                    showTypeChooser(item);
                } else {
                    mReviewHelper.checkStatus(item.getId(), item.getDivcol(), mode);
                }
            }

            @Override
            public void onDismiss() {
                mAdapter.seekToStart();

            }
        });
        mActionDialog.show();
    }

    /**
     * Builds a new adapter each time from mData, sized to the current window.
     */
    private void refreshViewPager() {
        mAdapter = new VideoPlayAdapter2(this, mPosition,
                tag2,
                new VideoPlayAdapter.ItemListener() {
                    @Override
                    public void onItemClick(CircleItem item) {
                        showSharePopup(item);
                    }
                    @Override
                    public void onItemLike(CircleItem item) {
                        openActionMenu(item);
                    }
                }, mData, DisplayUtils.getWindowWidth(this), DisplayUtils.getWindowHeight(this));

        mPager.setAdapter(mAdapter);
        // Keeps one page on each side alive, matching the neighbours prepared below.
        mPager.setOffscreenPageLimit(1);

        // For example, opening at 3 of 9 items calls play(3), playPosition(2), playPosition(4) and
        // then pauseCurrent; at 0 there is no left neighbour, and at the last index no right one.
        if(mPosition >= 0) {
            mPager.setCurrentItem(mPosition, false);
            mAdapter.play(mPosition);
            if (mPosition - 1 >= 0) {
                mAdapter.playPosition(mPosition - 1);
            }
            if (mPosition + 1 < mAdapter.getItemCount()) {
                mAdapter.playPosition(mPosition + 1);
            }
            mAdapter.pauseCurrent();
        }

        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the page already on screen is ignored.
                if(mPosition >= 0 && mPosition != position) {
                    // With 9 items, arriving at index 8 asks for the next page while that page
                    // starts playing.
                    if(position == mAdapter.getItemCount() - 1) {
                        loadNextPage();
                    }

                    if (mActionDialog != null) {
                        // Closes the action menu so its choice cannot be applied to the page just
                        // left.
                        mActionDialog.dismiss();
                    }

                    // Everything is paused before the new page and its neighbours start, and only
                    // then is mPosition moved to the new page.
                    mAdapter.pauseAll();
                    if(position >= 0) {
                        mAdapter.play(position);
                    }
                    if(position - 1 >= 0) {
                        mAdapter.playPosition(position - 1);
                    }
                    if(position + 1 < mAdapter.getItemCount()) {
                        mAdapter.playPosition(position + 1);
                    }
                    mPosition = position;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Players are released and EventBus is unregistered before the base class tears down.
        if (mAdapter != null) {
            mAdapter.releaseAll();
        }
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Both onPause and onStop pause every player, so nothing keeps playing once the screen is
        // left.
        if(mAdapter != null)
        {
            mAdapter.pauseAll();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        if(mAdapter != null)
        {
            mAdapter.pauseAll();
        }
        super.onStop();
    }

    // type: 0 region list, 1 user list, 2 search results
    public void loadNextPage() {
        // Type -2 is below zero, so a single post never pages; for search the last argument is
        // always 0.
        if(mType >= 0 && !mLoading){
            mLoading = true;

            if(mType == 0)
            {
                mRequest.loadRegionPage(mPage, mSize, mRegionId, mStatus);
            }
            else if(mType == 1)
            {
                mRequest.loadUserPage(mUserId, mPage, mSize);
            }
            else if(mType == 2)
            {
                mSearchPresenter.search(mPage, mSize, mSearch, 0);
            }
        }
    }
    
    /**
     * Pauses playback, then builds the shared link from the configured host and the post's id and
     * divcol.
     */
    public void showSharePopup(CircleItem item) {
        if(mAdapter != null)
        {
            mAdapter.pauseAll();
        }
        String host = AppConfig.getInstance().getHost();
        String shareUrl = "https://" + host + "/QZvisual/whf_wpl.html?id=" + item.getId() + "&divcol=" + item.getDivcol();

        List<ShareItem> items = new ArrayList<>();
        // Friend and moments sharing appear only when an account token is present; copy is always
        // offered.
        if(!TextUtils.isEmpty(AccountManager.getInstance(this).getToken())) {
            items.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_wechat, "转发给朋友", 1));
            items.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_pengyouquan, "分享到朋友圈", 2));
        }
        items.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_copy, "复制", 5));
        // The owner of a post gets delete and anyone else gets report.
        if(item.getUserId().equals(mUserIdSelf)) {
            items.add(new ShareItem(com.selveno.bdregioncircle.R.mipmap.icon_delete, "删除", 6));
        } else {
            items.add(new ShareItem(com.selveno.bdreport.R.mipmap.report_icon, "举报", 9));
        }

        if (mStatus == 1 && mCheckable) {
            items.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_refresh, "重新审核", 7));
        }

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dims the window to 0.6 while the popup shows; the dismiss listener sets it back to 1.
        lp.alpha = 0.6f;
        this.getWindow().setAttributes(lp);

        mPopupWindow = new SharePopupWindow(this, items);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = AnchorCircleDetailActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                AnchorCircleDetailActivity.this.getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setItemClickListener(new ShareAdapter.ShareItemClickListener() {
            @Override
            public void onClick(int type) {
                // type: 1 friend, 2 moments, 5 copy, 6 delete, 7 re-review, 9 report
                switch (type) {
                    case 6:
                        mDeleteHelper.requestString(item.getId(), item.getDivcol());
                        break;
                    case 1:
                        // The second argument chooses the share target: 0 for friend, 1 for
                        // moments.
                        mApi.share(AnchorCircleDetailActivity.this, 0, item.getTitle(), shareUrl, "点击查看详情", item.getVideoCover());
                        break;
                    case 2:
                        mApi.share(AnchorCircleDetailActivity.this, 1, item.getTitle(), shareUrl, "点击查看详情", item.getVideoCover());
                        break;
                    case 7:
                        openActionMenu(item);
                        break;
                    case 5:
                        if (ClipboardHelper.copy(shareUrl, AnchorCircleDetailActivity.this)) {
                            ToastUtil.show("复制成功");
                        }
                        break;
                    case 9:
                        // The report dialog is created once and then reused for later reports.
                        if (mReportDialog == null) {
                            mReportDialog = new ReportDialog(AnchorCircleDetailActivity.this, 5, "1663225440690");
                        }
                        mReportDialog.report(item.getId(), item.getDivcol());
                        break;
                }

                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * The dialog is reused with its previous selection cleared. Its listener is replaced on each
     * call so the selection applies to this post, and it is sent with status 1.
     */
    private void showTypeChooser(CircleItem item) {
        if (mTypeDialog == null) {
            mTypeDialog = new TypeChooseDialog(this);
        } else {
            mTypeDialog.clearSelection();
        }
        mTypeDialog.setListener(new TypeChooseDialog.SelectionListener() {
            @Override
            public void onSelected(List selected) {
                mAuditHelper.bindCircleTypes(item.getId(), item.getDivcol(), 1, selected);
            }
        });
        mTypeDialog.show();
    }
}
