/*
 * Shows a full-screen vertical pager of circle video posts and pages in more posts through a list
 * request. When type is null it loads the followed feed, which needs login; otherwise it loads a
 * typed feed. initBundle supplies the start position, page, page size and any preloaded list.
 * initData then builds the request listeners and the adapter, and chooses between the
 * not-logged-in view, a first load, or showing the preloaded content. Page selection drives
 * playback through the adapter and asks for the next page at the last item, and the loading flag
 * keeps one request in flight. Event bus messages keep follow, like and comment state in step, and
 * a share popup offers share, copy, delete or report for each post.
 */
package com.selveno.bdregioncircle.fragment;

import app.circle.CircleListRequest;
import app.circle.StringResultRequest;

import helper.ClipboardHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewpager2.widget.ViewPager2;

import app.config.CircleModule;

import com.selveno.bdbase.entity.ShareItem;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdbase.view.ShareAdapter;
import com.selveno.bdbase.view.SharePopupWindow;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.adapter.VideoPlayAdapter;
import com.selveno.bdregioncircle.adapter.VideoPlayAdapter2;
import com.selveno.bdregioncircle.views.NoDataView;
import com.selveno.bdregioncircle.views.UnLoginView;
import com.selveno.bdreport.views.ReportDialog;
import com.selveno.bdviews.dialog.MyAlertDialog;

import config.AppConfig;

import toast.ToastUtil;

import account.AccountManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import follow.FollowEvent;

import org.greenrobot.eventbus.ThreadMode;

import tracker.PageTracker;

import display.DisplayUtils;

import share.ApiClient;

import event.ApproveEvent;
import event.CommentEvent;
import event.DeleteEvent;

public class CircleTabPlayerFragment extends BaseFragment {
    private String logTag=CircleTabPlayerFragment.class.getName();
    private ViewPager2 viewPager;
    private VideoPlayAdapter2 adapter;
    /**
     * Index of the page being shown. It is -1 when the bundle gave no position, and then
     * onPageSelected ignores swipes until ensureFirstPosition sets it to 0.
     */
    private int position=0;

    private List circleItems;

    /**
     * Set by loadPage and cleared only in the request's finish callback, so at most one page
     * request runs at a time.
     */
    private boolean loading=false;
    private CircleListRequest loader;
    /**
     * Next page number to request. onLoaded advances it only when a page comes back non-empty, so
     * an empty page is asked for again on the next load.
     */
    private int page=1;

    /**
     * Null selects the followed feed, which needs login; any other value is passed to
     * loadTypePage.
     */
    private String type;

    private int pageSize=6;

    private String userId;

    private SharePopupWindow sharePopup;

    private ApiClient videoLauncher;

    private StringResultRequest commentHelper;

    private ReportDialog reportHelper;


    /**
     * Packs the arguments that initBundle reads back. curr is the start index, and page and size
     * continue the paging of the list that items already holds.
     */
    public static CircleTabPlayerFragment newInstance(String type, int curr, int page,
                                                 int size, ArrayList items){
        Bundle args=new Bundle();
        CircleTabPlayerFragment fragment=new CircleTabPlayerFragment();
        args.putString("type",type);
        args.putInt("page",page);
        args.putInt("size",size);
        args.putParcelableArrayList("list",items);
        args.putInt("position",curr);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_player;
    }

    @Override
    public void findViews(View v) {
        viewPager=v.findViewById(R.id.view_pager);
        unLoginView=v.findViewById(R.id.unlogin_view);
        noDataView=v.findViewById(R.id.no_data_view);

    }

    @Override
    public void initData() {
        PageTracker.getInstance().track(activity);
        // Appends the feed type to the tag handed to the adapter; with a null type the text "null"
        // is appended.
        logTag=logTag+type;
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        videoLauncher=new ApiClient(activity, CircleModule.getInstance().getRegionBitmap());
        User user= UserSave.getUser(activity);
        if(user!=null){
            userId=user.getId();
        }

        loader=new CircleListRequest(new CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(List items, int pageCount, int totalCount) {
                if(items!=null&&adapter!=null){
                    // Page 1 means a fresh load or a reload, so the players are reset and the list
                    // replaced; later pages are appended.
                    if(page==1){
                        adapter.initPlayers();
                        adapter.setItems(items);
                    } else {
                        adapter.appendItems(items);
                    }
                    // Example: with 6 items shown and an empty page 3 returned, page stays 3 and
                    // the content stays visible. If nothing was ever loaded, the no-data view
                    // shows instead.
                    if(!items.isEmpty()) {
                        page++;
                        showContent();
                    } else {
                        if(adapter.getItemCount()==0){
                            showNoData();
                        } else {
                            showContent();
                        }
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                // Clears the flag that loadPage set, so the next request can start.
                loading=false;
            }
        },this,activity);

        // Handles the result of the delete request sent from the share menu; the returned id names
        // the post to drop.
        commentHelper=new StringResultRequest(activity, this, new StringResultRequest.StringResultListener() {
            @Override
            public void onSuccess(String id) {
                adapter.removeItem(id);
                // Broadcasts the deletion so other DeleteEvent subscribers, such as
                // UserCircleFragment's grid, remove the same post.
                EventBus.getDefault().post(new DeleteEvent(id));
                if(adapter.getItemCount()==0){
                    // The followed feed shows the inline no-data view. A typed feed shows a dialog
                    // instead, and its button closes the activity.
                    if(type==null) {
                        showNoData();
                    } else {
                        showNoDataDialog();
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });

        setupAdapter();

        // Only the followed feed needs login; a typed feed loads regardless. A preloaded list from
        // the bundle skips the first request.
        if(type==null&&!AccountManager.getInstance(activity).isLogin()){
            showUnLogin();
        } else {
            if(adapter.getItemCount()==0){
                loadPage();
            } else {
                showContent();
            }

        }
    }

    @Override
    public void initBundle(Bundle b) {
        if(b!=null){
            // A missing position gives -1, which turns off the page-change handling. A missing
            // page or size overwrites the field defaults with 0.
            position=b.getInt("position",-1);
            type=b.getString("type");
            page=b.getInt("page");
            pageSize=b.getInt("size");
            circleItems=b.getParcelableArrayList("list");
        }
    }

    private void setupAdapter(){
        // The adapter gets the preloaded list and the screen size. Tapping an item opens the share
        // menu, and the like callback does nothing here.
        adapter=new VideoPlayAdapter2(activity, position, logTag, new VideoPlayAdapter.OnVideoActionListener() {
            @Override
            public void onItemClick(CircleItem item) {
                showShareDialog(item);
            }

            @Override
            public void onItemLike(CircleItem item) {

            }
        },circleItems,DisplayUtils.getScreenWidth(activity),DisplayUtils.getScreenHeight(activity));
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // Jumps without animation to the start index, hands the adapter the current page and its
        // existing neighbours, and then pauses the current one.
        if(position>=0){
            viewPager.setCurrentItem(position,false);
            adapter.play(position);
            // 处理前后相邻的页面
            if(position-1>=0){
                adapter.playPosition(position-1);
            }
            if(position+1<adapter.getItemCount()){
                adapter.playPosition(position+1);
            }
            adapter.pauseCurrent();
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Acts only when a start position is set and the page really changed, and for the
                // followed feed only when logged in; otherwise the stored position is kept.
                if(CircleTabPlayerFragment.this.position>=0&&CircleTabPlayerFragment.this.position!=position){
                    if(type!=null||AccountManager.getInstance(activity).isLogin()){
                        // Reaching the last loaded page requests the next one; with 6 loaded items
                        // that is index 5.
                        if(position==adapter.getItemCount()-1){
                            loadPage();
                        }
                        adapter.pauseAll();
                        if(position>=0){
                            adapter.play(position);
                        }
                        if(position-1>=0){
                            adapter.playPosition(position-1);
                        }
                        if(position+1<adapter.getItemCount()){
                            adapter.playPosition(position+1);
                        }
                        // Stored last, so the next callback compares against this page.
                        CircleTabPlayerFragment.this.position=position;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Starting on the last preloaded item also needs the next page, because the page-change
        // callback is registered only after the jump above.
        if(position>=0&&position==adapter.getItemCount()-1){
            loadPage();
        }
    }

    private UnLoginView unLoginView;

    private NoDataView noDataView;

    /**
     * 0 while content is visible and 1 while the not-logged-in or no-data view covers it; read
     * through getState.
     */
    private int state=0;

    private void showUnLogin(){
        unLoginView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        if(adapter!=null){
            adapter.pauseAll();
        }
        state=1;
        if(stateListener!=null){
            stateListener.onLoadFinished();
        }
    }

    private void showNoData(){
        noDataView.refresh();
        unLoginView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        if(adapter!=null){
            adapter.pauseAll();
        }
        state=1;
        if(stateListener!=null){
            stateListener.onLoadFinished();
        }
        // Following someone from the empty view restarts the feed from page 1 at position 0.
        noDataView.setCallback(new NoDataView.FollowCallback() {
            @Override
            public void onFollowed() {
                page=1;
                position=0;
                loadPage();
            }
        });
    }

    private void showContent(){
        unLoginView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        state=0;
        if(stateListener!=null){
            stateListener.onLoadFinished();
        }
    }

    private void showNoDataDialog(){
        new MyAlertDialog.Builder(activity)
                .setMessage("没有找到数据")
                .setConfirmButton("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                })
                .create().show();
    }



    private StateListener stateListener;

    /**
     * Only onLoadFinished is called in this class, after each switch between content, no-data and
     * not-logged-in.
     */
    public interface StateListener{
        void onLoadStart();
        void onLoadFinished();
        void onStateChanged();
    }

    public void setStateListener(StateListener listener){
        stateListener=listener;
    }


    @Override
    public void initView() {

    }

    public int getState() {
        return state;
    }

    @Override
    public void onLargeScreen() {
        if(adapter!=null&&activity!=null){
            adapter.setWidth(DisplayUtils.getWindowWidth(activity));
        }
    }

    @Override
    public void onNormalScreen() {
        if(adapter!=null&&activity!=null){
            adapter.setWidth(DisplayUtils.getScreenWidth(activity));
        }
    }

    /**
     * Called from onResume to re-check login and emptiness each time the fragment resumes.
     * Starting a load returns early; otherwise the current page is passed to the adapter again and
     * paused.
     */
    public void checkAndLoad() {
        if(activity!=null){
            if(type!=null){
                // The type and follow branches go through loadPage, so the loading flag applies.
                if(adapter.getItemCount()<=0){
                    page=1;
                    loadPage();
                    return;
                } else {
                    showContent();
                }
            } else {
                if(!AccountManager.getInstance(activity).isLogin()){
                    showUnLogin();
                    return;
                } else {
                    if(adapter.getItemCount()<=0){
                        page=1;
                        loadPage();
                        return;
                    } else {
                        showContent();
                    }
                }
            }
            if(adapter!=null){
                if(position>=0){
                    adapter.play(position);
                    adapter.pauseCurrent();
                }
            }
        }
    }

    /**
     * Moves a fragment that started with no position (-1) to index 0, which also lets
     * onPageSelected act.
     */
    public void ensureFirstPosition(){
        if(position==-1){
            position=0;
            if(adapter!=null){
                adapter.play(0);
            }
        }
    }

    @Override
    public void onStop() {
        if(adapter!=null){
            adapter.pauseAll();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        if(adapter!=null){
            adapter.pauseAll();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAndLoad();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(adapter!=null){
            adapter.pauseAll();
        }
    }

    public void loadPage(){
        if(loading){
            return;
        }
        loading=true;
        // Both request kinds use the shared page and pageSize, so callers set page to 1 before a
        // reload.
        if(type==null){
            loader.loadFollowPage(page,pageSize);
        } else {
            loader.loadTypePage(page,pageSize,type);
        }
    }

    @Override
    public void onDestroy() {
        if(adapter!=null){
            // Frees the adapter's players; the event bus registration made in initData is removed
            // next.
            adapter.releaseAll();
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFollowSuccess(FollowEvent e){
        // The adapter updates its follow state. The followed feed also reloads from page 1, which
        // loadPage skips if a request is already running.
        adapter.onFollowChanged(e);
        if(type==null){
            page=1;
            loadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doApproveSuccess(ApproveEvent e){
        adapter.onLikeChanged(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doCommentSuccess(CommentEvent e){
        adapter.incrementComment(e.getCircleId());
    }

    public void showShareDialog(CircleItem item){
        String url;

        if(adapter!=null){
            adapter.pauseAll();
        }

        // Share link built from the configured host plus the post's id and divcol; both share
        // targets and the copy action use it.
        url="https://"+ AppConfig.getInstance().getHost()+"/QZvisual/whf_wpl.html?id="+item.getId()+"&divcol="+item.getDivcol();
        // 创建分享条目数据
        List<ShareItem> list = new ArrayList<>();
        // WeChat targets appear only when a WeChat app id is configured; copy is always offered.
        if(!TextUtils.isEmpty(AccountManager.getInstance(activity).getWechatAppId())) {
            list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_wechat, "转发给朋友", 1));
            list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_pengyouquan, "分享到朋友圈", 2));
        }
        list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_copy, "复制", 5));

        // The post's owner gets delete (tag 6) and anyone else gets report (tag 9). These tags are
        // the values that the click switch below handles.
        if(item.getUserId().equals(userId)){
            list.add(new ShareItem(R.mipmap.icon_delete, "删除", 6));
        } else {
            list.add(new ShareItem(com.selveno.bdreport.R.mipmap.report_icon, "举报", 9));
        }

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity window while the popup is open; the dismiss listener restores full
        // opacity.
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);
        final String finalUrl = url;
        sharePopup = new SharePopupWindow(activity, list);
        sharePopup.setOutsideTouchable(true);
        // 展示PopWindow窗体
        // 注意：第一参数是任意View～
        sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,
                0, 0);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow()
                        .getAttributes();
                params.alpha = 1;
                activity.getWindow().setAttributes(params);
            }
        });

        sharePopup.setItemClickListener(new ShareAdapter.ShareItemClickListener() {

            @Override
            public void onClick(int itemTag) {
                // 判断 点击的条目进行对应分享处理
                switch (itemTag) {
                    // The second argument to share is 0 here and 1 in the next case, picking the
                    // two targets named in the comments.
                    case 1:
                        // 微信分享-朋友
                        videoLauncher.share(activity,0,item.getTitle(), finalUrl,"点击查看详情",item.getVideoCover());
                        break;
                    case 2:
                        // 微信分享-朋友圈
                        videoLauncher.share(activity,1,item.getTitle(),finalUrl,"点击查看详情",item.getVideoCover());
                        break;
                    case 5:
                        // 复制链接地址
                        if(ClipboardHelper.copy(finalUrl,activity)){
                            ToastUtil.show("复制成功");
                        }
                        break;
                    case 6:
                        //删除
                        commentHelper.requestString(item.getId(),item.getDivcol());
                        break;
                    case 9:
                        // Created once and reused for later reports.
                        if(reportHelper==null){
                            reportHelper=new ReportDialog(activity,5,"1663225440690");
                        }
                        reportHelper.report(item.getId(),item.getDivcol());
                        break;
                }
                // Every tag, unknown ones included, closes the popup, and its dismiss listener
                // restores the window alpha.
                sharePopup.dismiss();
            }
        });
    }


}
