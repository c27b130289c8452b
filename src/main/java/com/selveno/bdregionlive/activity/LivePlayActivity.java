package com.selveno.bdregionlive.activity;

import account.AccountManager;

import imagesource.AssetImageSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import config.AppConfig;

import adapters.SelectItemAdapter;

import display.DisplayUtils;

import follow.FollowEvent;
import event.FollowEvent2;

import follow.UserFollowHelper;

import app.image.ImageLoader;

import json.GsonHolder;

import live.room.InteractionPresenter;
import live.room.LiveItemRequest;
import live.room.LiveWebSocket;
import live.room.MessagePresenter;
import live.room.PreLiveRequest;

import network.NetworkUtil;

import notice.RegionHelper;

import player.PlayerManager;

import popup.ShareDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import v4.FollowPresenter;

import router.LinkRouter;
import tracker.PageTracker;

import share.ApiClient;

import live.ui.ConfigManager;

import statusbar.StatusBarUtil;

import toast.ToastUtil;

import tools.ImageBlurUtils;
import tools.KeyboardUtils;

import helper.ClipboardHelper;
import convert.IntParser;

import playerscale.ScaleMode;

import orientation.OrientationChangeHandler;
import videolistener.ChangeScreenListener;
import gesture.GestureListener;
import playerlistener.VideoSizeChangedListener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.selveno.bdbase.activity.CheckLoginActivity;
import com.selveno.bdbase.entity.ShareItem;
import com.selveno.bdbase.view.ShareAdapter;
import com.selveno.bdbase.view.SharePopupWindow;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregion.entity.AnchorLive;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.ConversationAdapter;
import com.selveno.bdregionlive.entity.CoversationItem;
import com.selveno.bdregionlive.entity.SingleForbiddenItem;
import com.selveno.bdregionlive.views.BottomUserPopup;
import com.selveno.bdregionlive.views.LiveBucketView;
import com.selveno.bdregionlive.views.LiveCurrentGoodsView;
import com.selveno.bdregionlive.views.control.LiveControl;
import com.selveno.bdregionlive.views.control.LiveControlFull;
import com.selveno.bdregionlive.views.control.PreLiveControlPanel;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.dialog.BottomSelectDialogButtonStyle;
import com.selveno.bdviews.dialog.InputTextMsgDialog;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.refresh.ReverseSmartRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for its own views and pull-to-refresh for older chat history; load-more is
 * switched off in initView, so only the pull-down gesture reaches onRefresh.
 */
public class LivePlayActivity extends CheckLoginActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Key passed to PlayerManager to fetch, name and release this page's player; the same string
     * is given to every ExoPlayer and control panel created here, so they all address one player
     * entry.
     */
    private final String className = LivePlayActivity.class.getName();

    /**
     * Besides the intent value, bindLiveItem rewrites this to 1 when a live room falls back to its
     * own look-back video and to -1 when nothing can play; loader choice, send and like modes,
     * follow target and share link all branch on it.
     */
    private int type = 0;//0、2请求直播详情，1请求回看详情
    private ApiClient shareHelper;//分享微信的帮助类
    /**
     * liveId comes from the intent or deep link and bindLiveItem may replace it with the look-back
     * id; userId is set in onLoginChecked from the saved user and is null while nobody has logged
     * in.
     */
    private String liveId, userId;

    private PreLiveItem preLiveItem;//回放信息详情
    private MessagePresenter chatManager;//聊天管理类
    /**
     * Text that replaces the connecting notice once the chat socket opens; bindLiveItem picks it
     * by playback mode and onOpen2 may append a speech-status suffix to it.
     */
    private String tipMessage = "";
    /**
     * Both counters are plain longs; the static setters below store 0 when a parsed message
     * carries a null count.
     */
    private long lookNum = 0;//观看数量
    private long likeNum = 0;//点赞数量

    private BaseImageView groundImage, playingImage, closeButton, moreButton, commentSetButton, bucketButton, playingTopImage;//底下图片，播放中图片，关闭图片，更多图片、评论消息图片、购物车图片
    private BaseImageView coverImage;//封面
    private TextView titleView, nameView, describeView, followButton, viewCountView, startNoWifiButton, preTagView, likeCountView;//名称，用户名，描述，关注按钮，观看数量
    private CircleImageView headPicView;//用户头像
    private VideoView player;//播放器
    private RecyclerView commentList;//评论列表
    private EditText addCommentEdit;//添加评论，点击弹出输入框
    private LinearLayout moreLiveLayout, infoLayout, bottomLayout, titleContainer;
    private RelativeLayout viewsContainer, bucketContainer;//所有UI的容器，购物车容器

    private LottieAnimationView likeAnimation;//点赞动画
    private LinearLayout noWifiLayout;//无wifi提示
    private ReverseSmartRefreshLayout refreshLayout;//下拉刷新
    private View touchView;

    private InputTextMsgDialog inputDialog;//键盘
    private LiveItem liveItem;//直播详情
    /**
     * isOwner gates the mute menu and who sees forbidden-status notices; loaded limits
     * bindLiveItem's playback setup to once per loadIntentData, so later refetches only refresh
     * the header.
     */
    private boolean isOwner = false, loaded = false;
    private BottomSelectDialogButtonStyle commentMenuDialog, muteDialog;
    private UserFollowHelper userFollowHelper;//关注与取消关注
    private FollowPresenter regionFollowHelper;
    private BottomUserPopup regionPanel;//用户信息操作帮助类
    private LiveWebSocket chatClient;//聊天连接，websocket
    private ConversationAdapter conversationAdapter;//聊天适配器
    private LiveWebSocket.WsListener chatListener;//消息回调
    private InteractionPresenter moderationHelper;//禁言解除助手
    private ShareDialog shareDialog;
    private SharePopupWindow sharePopup;

    private LiveControl liveControl;//控制面板
    private PreLiveControlPanel preLiveControlPanel;//带回放按钮

    private GestureListener.LiveGestureCallback gestureCallback;

    //分页加载评论
    private int pageIndex = 1;
    private int pageSize = 15;

    /**
     * Base link for sharing and copying; the menu handler appends liveId and a share type, 0 on
     * look-back pages and 1 otherwise.
     */
    private String shareUrl = "https://" + AppConfig.getInstance().getHost() + "/lib/Livestudio/live_share.html?id=";//分享
    private String shareTitle = "", shareDescription = "", shareCover = "";

    /**
     * Counts consecutive chat connection failures: onFailure2 reconnects and increments it while
     * it is below 3, and onOpen2 resets it to 0. After failures at 0, 1 and 2 it reaches 3, so the
     * fourth failure in a row stops retrying and offers a tap to retry.
     */
    private int pendingAction = 0;

    private LiveItemRequest liveInfoLoader;//直播详情
    private PreLiveRequest lookBackLoader;//回放详情

    //消息循环定时器
    private ScheduledExecutorService scheduler;
    /**
     * The scheduler is a two-thread pool created lazily by bindLiveItem, onOpen or
     * StartHeartbeatTask and shared by the heartbeat, the follow prompt and the dialog
     * auto-dismiss; refreshFuture holds the heartbeat so cancelTasks can stop it, and onDestroy
     * shuts the pool down.
     */
    private ScheduledFuture refreshFuture;
    private final long refreshIntervalSeconds = 30L;
    private long lastRefreshTime = 0L;
    /**
     * Heartbeat run on a scheduler thread every refreshIntervalSeconds; a send that reports
     * failure is taken as a dropped connection.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            //如果消息发送失败，说明可能断掉了，断开重连
            if (!chatClient.send("")) {
                // Closing the socket and cancelling the heartbeat first keeps the old connection
                // and timer from running beside the ones the reopened socket's open callbacks
                // start.
                cancelTasks();
                //断开重连
                connectChat();
            }
            lastRefreshTime = System.currentTimeMillis();
        }
    };

    //关注用户提示任务
    private LivePlayActivity.FollowPromptTask followPromptTask;

    //视频宽
    private int videoWidth = 0;
    //视频高
    private int videoHeight = 0;

    /**
     * Set after the first onLoginChecked pass so that later checks rebuild the comment list and
     * reload only when the logged-in user actually changed.
     */
    private boolean userLoaded = false;

    /**
     * Limits the local like notice to one per activity instance; further likes are still sent to
     * the server by sendLike.
     */
    private boolean hasLiked = false;//是否点赞过

    /**
     * Tracks whether the current goods card is expanded; GoodsShowTask reads it to collapse the
     * old card before showing a new one.
     */
    private boolean goodsVisible = false;
    /**
     * Pixel height of the expanded goods card, computed from 85 dp in initAnimators and used as
     * both animators' far end.
     */
    private int goodsExpandedHeight;
    private ValueAnimator goodsExpandAnimator, goodsCollapseAnimator;
    /**
     * Starts at 45 dp in initAnimators, then showBucket replaces it with a height for the actual
     * goods list; collapseBucket animates from the latest value down to 0.
     */
    private int bucketExpandedHeight;
    private ValueAnimator bucketExpandAnimator, bucketCollapseAnimator;
    private LiveBucketView bucketView;
    private LiveCurrentGoodsView currentGoodsView;

    /**
     * Created once and reused; showShareDialog schedules it 10 seconds after each prompt is shown.
     */
    private LivePlayActivity.AutoDismissTask autoDismissTask;

    //打开直播
    public static void launchLive(Context context, String id) {
        // Opens a live room with type 0, which fetches live details and makes follow actions
        // target the region.
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    //打开用户直播 (the personal anchors' rooms: PersonalLiveListAdapter, LiveSearchAdapter)
    public static void launchReplay(Context context, String id) {
        // Type 2 also fetches live details, but the header, info click and follow actions use the
        // anchor user instead of the region.
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    //打开回看
    public static void launchPreLive(Context context, String id) {
        // Type 1 fetches a look-back record through lookBackLoader instead of live details.
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    // Accessors the nested ChatMessageListener and its tasks use (they were split-out classes).
    static LiveItem getLiveItem(LivePlayActivity a) { return a.liveItem; }
    static String getLiveId(LivePlayActivity a) { return a.liveId; }
    static int getPendingAction(LivePlayActivity a) { return a.pendingAction; }
    static void setPendingAction(LivePlayActivity a, int value) { a.pendingAction = value; }
    static String getTipMessage(LivePlayActivity a) { return a.tipMessage; }
    static void setTipMessage(LivePlayActivity a, String value) { a.tipMessage = value; }
    static int getType2(LivePlayActivity a) { return a.type; }
    static String getUserId3(LivePlayActivity a) { return a.userId; }
    static boolean isOwner(LivePlayActivity a) { return a.isOwner; }
    static ScheduledExecutorService getScheduler(LivePlayActivity a) { return a.scheduler; }
    static void setScheduler(LivePlayActivity a, ScheduledExecutorService value) { a.scheduler = value; }
    static Runnable getRefreshTask(LivePlayActivity a) { return a.refreshTask; }
    static void setRefreshFuture(LivePlayActivity a, ScheduledFuture value) { a.refreshFuture = value; }
    static long getLikeNum2(LivePlayActivity a) { return a.likeNum; }
    /**
     * Parsed counts arrive boxed and may be null; both setters store 0 in that case so the long
     * fields never unbox a null.
     */
    static void setLikeNum(LivePlayActivity a, Long value) { a.likeNum = value == null ? 0 : value; }
    static long getLookNum2(LivePlayActivity a) { return a.lookNum; }
    static void setLookNum(LivePlayActivity a, Long value) { a.lookNum = value == null ? 0 : value; }
    static TextView getLikeCountView(LivePlayActivity a) { return a.likeCountView; }
    static TextView getViewCountView(LivePlayActivity a) { return a.viewCountView; }
    static LiveBucketView getBucketView(LivePlayActivity a) { return a.bucketView; }
    static LiveControl getLiveControl(LivePlayActivity a) { return a.liveControl; }
    static boolean isGoodsVisible(LivePlayActivity a) { return a.goodsVisible; }
    static void appendCommentFor(LivePlayActivity a, CoversationItem item) { a.appendComment(item); }
    static void prependCommentFor(LivePlayActivity a, CoversationItem item) { a.prependComment(item); }
    static void cancelTasksOf(LivePlayActivity a) { a.cancelTasks(); }
    static void connectChatFor(LivePlayActivity a) { a.connectChat(); }
    static void collapseGoodsFor(LivePlayActivity a) { a.collapseGoods(); }
    static void showGoodsFor(LivePlayActivity a, Goods goods) { a.showGoods(goods); }
    static void startPlaybackFor(LivePlayActivity a) { a.startPlayback(); }

    /**
     * Inflates the layout, binds every view field used elsewhere and starts the idle like
     * animation; the rest of the class assumes these fields are set.
     */
    @Override
    public void initLayout() {
        //埋点
        PageTracker.getInstance().track(this);
        //设置布局
        setContentView(R.layout.activity_live_play);
        //设置状态栏，沉浸式状态栏
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, com.selveno.bdviews.R.color.black));
        //设置控件
        groundImage = findViewById(R.id.ground);
        playingImage = findViewById(R.id.playing);
        titleView = findViewById(R.id.title);
        nameView = findViewById(R.id.name);
        headPicView = findViewById(R.id.headpic);
        describeView = findViewById(R.id.describe);
        followButton = findViewById(R.id.follow);
        viewCountView = findViewById(R.id.view_count);
        moreLiveLayout = findViewById(R.id.more_live);
        moreButton = findViewById(R.id.more);
        commentSetButton = findViewById(R.id.comment_set);
        commentList = findViewById(R.id.comment_list);
        addCommentEdit = findViewById(R.id.add_comment);
        player = findViewById(R.id.player);
        bucketButton = findViewById(R.id.bucket);
        closeButton = findViewById(R.id.close);
        playingTopImage = findViewById(R.id.playing_top);
        refreshLayout = findViewById(R.id.refresh);
        noWifiLayout = findViewById(R.id.no_wifi);
        startNoWifiButton = findViewById(R.id.start_no_wifi);
        preTagView = findViewById(R.id.pre_tag);
        likeAnimation = findViewById(R.id.like_btn);
        likeCountView = findViewById(R.id.like_num);
        viewsContainer = findViewById(R.id.views);
        coverImage = findViewById(R.id.cover);
        infoLayout = findViewById(R.id.info);
        currentGoodsView = findViewById(R.id.current_goods);
        bottomLayout = findViewById(R.id.bottom);
        bucketView = findViewById(R.id.bucket_view);
        bucketContainer = findViewById(R.id.bucket_container);
        titleContainer = findViewById(R.id.title_container);
        touchView = findViewById(R.id.approve_view);

        // The cart button stays hidden until bindLiveItem finds shop JSON, and the container
        // starts INVISIBLE; the cart collapse animator sets it back to INVISIBLE when its height
        // reaches 0.
        bucketButton.setVisibility(View.GONE);
        bucketContainer.setVisibility(View.INVISIBLE);

        //初始化player
        player.setChangeScreenListener(new ChangeScreenListener() {
            @Override
            public void onScreenChanged() {
                StatusBarUtil.setTransparent(LivePlayActivity.this);
                StatusBarUtil.setColor(LivePlayActivity.this, com.selveno.bdviews.R.color.trans_0);
            }
        });

        //apng动图
        AssetImageSource source = new AssetImageSource(this, "playing_pic.png");
        APNGDrawable apngDrawable = new APNGDrawable(source);
        playingImage.setImageDrawable(apngDrawable);

        APNGDrawable apngDrawable2 = new APNGDrawable(source);
        playingTopImage.setImageDrawable(apngDrawable2);

        //点赞动画
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LottieResult<LottieComposition> result
                        = LottieCompositionFactory.fromAssetSync(LivePlayActivity.this, "zan_1.json");
                // A failed load leaves the view without a composition, but the frame range and
                // play calls below still run.
                if (result.getValue() != null) {
                    likeAnimation.setComposition(result.getValue());
                }
                likeAnimation.setMinAndMaxFrame(0, 19);
                likeAnimation.setRepeatMode(ValueAnimator.REVERSE);
                likeAnimation.playAnimation();
            }
        });
    }

    /**
     * Wires click, touch and size listeners, builds the loaders and presenters with their
     * callbacks and sizes the player area; no fetch starts here, that happens in loadIntentData.
     */
    @Override
    public void initView() {
        bucketView.setListener(new LiveBucketView.CloseListener() {
            @Override
            public void close() {
                if (bucketCollapseAnimator != null) {
                    bucketCollapseAnimator.start();
                }
            }
        });
        // Guarded because initView may run again while already registered.
        if (!EventBus.getDefault().isRegistered(LivePlayActivity.this)) {
            // Guarded registration: registering a subscriber twice with EventBus throws, so a
            // repeated initView must skip it.
            EventBus.getDefault().register(LivePlayActivity.this);
        }
        shareHelper = new ApiClient(this, ConfigManager.getInstance().getCover());

        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        commentSetButton.setOnClickListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        startNoWifiButton.setOnClickListener(this);
        likeAnimation.setOnClickListener(this);
        bucketButton.setOnClickListener(this);
        bucketContainer.setOnClickListener(this);

        // Only double taps are handled, each sending a like; single taps and scrolls return false
        // and are left alone.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                sendLike();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }
        });
        // Returning true claims every event on the overlay, so the detector sees complete gesture
        // sequences from down to up.
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        initAnimators();
        // Each reported video size is stored and the layout recomputed, in the wide mode when the
        // activity is not folded.
        PlayerManager.getPlayer(className).setVideoSizeChangedListener(new VideoSizeChangedListener() {
            @Override
            public void onSizeChanged(int width, int height) {
                videoWidth = width;
                videoHeight = height;
                updateVideoLayout(!folded);
            }
        });
        player.setName(className);
        // Until a video size arrives, the player, no-Wi-Fi panel and cover all get a 16:9 box on
        // the screen's short side; for a 1080-pixel short side that is 1080 * 9 / 16 = 607 pixels
        // after integer division.
        player.getLayoutParams().height = DisplayUtils.getScreenShortSide(LivePlayActivity.this) * 9 / 16;
        noWifiLayout.getLayoutParams().height = DisplayUtils.getScreenShortSide(LivePlayActivity.this) * 9 / 16;
        coverImage.getLayoutParams().height = DisplayUtils.getScreenShortSide(LivePlayActivity.this) * 9 / 16;

        // Shared by LiveControl and PreLiveControlPanel so a double tap on either panel also sends
        // a like.
        gestureCallback = new GestureListener.LiveGestureCallback() {
            @Override
            public void onDoubleTap() {
                sendLike();
            }
        };
        //输入评论回调
        addCommentEdit.setOnClickListener(this);

        //直播详情服务
        liveInfoLoader = new LiveItemRequest(this, this, new LiveItemRequest.LiveItemCallback() {
            @Override
            public void onLoaded(LiveItem item) {
                // Success goes straight to bindLiveItem; on failure a dialog is shown whose only
                // button finishes the page.
                bindLiveItem(item);
            }

            @Override
            public void error(int code, String msg) {
                // This error path shows its dialog through runOnUiThread, while the look-back
                // error path below builds it directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(LivePlayActivity.this);
                        builder.setTitle("提示").setMessage("没有找到直播信息").setConfirmButton("确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                        builder.create().show();
                    }
                });

            }
        });
        //直播回放服务
        lookBackLoader = new PreLiveRequest(this, this, new PreLiveRequest.PreLiveCallback() {
            @Override
            public void onLoaded(PreLiveItem item) {
                // preLiveItem is set before binding because bindLiveItem checks it to choose the
                // look-back branch when type is 1; the anchor record inside it supplies the header
                // data.
                preLiveItem = item;
                bindLiveItem(preLiveItem.getAnchor());
            }

            @Override
            public void error(int code, String msg) {
                MyAlertDialog.Builder builder = new MyAlertDialog.Builder(LivePlayActivity.this);
                builder.setTitle("提示").setMessage("没有找到回放信息").setConfirmButton("确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                builder.create().show();
            }
        });
        //用户关注与取消服务
        userFollowHelper = new UserFollowHelper(new UserFollowHelper.UserFollowCallback() {
            // On success a FollowEvent is posted and doFollow, subscribed to it, flips the button;
            // the returned status is not read and errors are ignored.
            @Override
            public void onFollowed(String userId, int status) {
                //发布消息
                EventBus.getDefault().post(new FollowEvent(userId, System.currentTimeMillis()));
            }

            @Override
            public void error(int code, String msg) {

            }
        }, this, this);
        //区域关注与取消服务
        regionFollowHelper = new FollowPresenter(this, this, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(String regionId) {
                // The button still shows the state before this request, so an unselected button
                // means the region was just followed and only then is RegionHelper notified; the
                // posted event carries the new state as the inverse of the old one.
                if (!followButton.isSelected()) {
                    RegionHelper.notifyFollowed(LivePlayActivity.this);
                }
                //发布消息
                EventBus.getDefault().post(new FollowEvent2(regionId, !followButton.isSelected()));
            }

            @Override
            public void error(int code, String msg) {

            }
        });

        // Loads history pages, sends comments, likes and deletes; its callbacks feed the comment
        // list and stop the refresh spinner.
        chatManager = new MessagePresenter(this, this, new MessagePresenter.MessageView() {
            @Override
            public void onMessagesLoaded(List<CoversationItem> items) {
                if (items != null && items.size() > 0) {
                    // The page is reversed before prepending, so items land in the opposite order
                    // from the one the presenter delivered; an empty or null page changes nothing.
                    Collections.reverse(items);
                    prependHistory(items);
                }
            }

            @Override
            public void onUpdated() {

            }

            @Override
            public void onSent() {

            }

            @Override
            public void onLiked() {
                //如果已经点赞过
                if (hasLiked) {
                    // The notice shows only once; the like request itself has already been sent by
                    // the time this callback fires.
                    return;
                }
                hasLiked = true;
                CoversationItem coversationItem = new CoversationItem();
                coversationItem.setType(1);
                coversationItem.setContent("您给主播点赞了");
                coversationItem.setCreateTime(System.currentTimeMillis());
                addComment(coversationItem, true);
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onLoadFinished() {
                // Ends the pull-to-refresh spinner whether or not any items came back.
                refreshLayout.finishRefresh();
            }
        });
        // Sends mute and unmute requests; on success the user popup, if open, is updated with the
        // new status for that user.
        moderationHelper = new InteractionPresenter(this, this, new InteractionPresenter.InteractionView() {
            @Override
            public void onFeedbackSent(int status, String targetId) {
                ToastUtil.show("操作成功");
                if (regionPanel != null) {
                    regionPanel.updateStatus(targetId, status);
                }
            }

            @Override
            public void onDone() {
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    @Override
    public void onTopInsetChanged(int statusInset) {
        // The status bar is transparent, so the container is padded by its inset to keep the top
        // controls below it.
        viewsContainer.setPadding(0, statusInset, 0, 0);
    }

    /**
     * Reads id and type from a VIEW deep link's query or from intent extras, then fetches details;
     * resetting loaded lets the next bindLiveItem rebuild playback and chat. Called from
     * onLoginChecked and onNewIntent.
     */
    public void loadIntentData() {
        //重置加载状态
        loaded = false;
        //获得传过来的参数
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    liveId = uri.getQueryParameter("id");
                    // A missing or unparsable type in the link falls back to 0, a live room.
                    type = IntParser.parse(uri.getQueryParameter("type"), 0);
                }
            } else {
                liveId = intent.getStringExtra("id");
                // Extras default to type 0 when no type was put; a null intent leaves liveId and
                // type at their earlier values.
                type = intent.getIntExtra("type", 0);
            }
        }


        //type为0或2时，使用liveInfoLoader请求直播详情
        if (type == 0 || type == 2) {
            // Types 0 and 2 fetch live details; every other value, including 1, goes to the
            // look-back loader.
            liveInfoLoader.fetch(liveId);
        } else { //否则，是直播结束公开回看，使用lookBackLoader进行网络请求数据
            lookBackLoader.fetch(liveId);
        }
    }

    //加载模糊背景
    private void loadCover(final String url) {
        // Downloads the cover on a plain thread, blurs it with radius 25 and posts the bitmap to
        // the background view on the main thread. Any IOException, including a malformed or null
        // URL, falls back to the bundled default cover.
        new Thread() {
            @Override
            public void run() {
                URL testLinkURL;
                Bitmap bitmap = null;
                try {
                    testLinkURL = new URL(url);
                    bitmap = ImageBlurUtils.blur(com.selveno.bdregionlive.activity.LivePlayActivity.this,
                            BitmapFactory.decodeStream(testLinkURL.openStream()), 25);
                } catch (IOException e) {
                    // getResources is read from the worker thread here; only the setImageBitmap
                    // call is moved to the main thread.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_cover_default);
                }
                final Bitmap finalBitmap = bitmap;
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        groundImage.setImageBitmap(finalBitmap);
                    }
                });
            }
        }.start();
    }

    /**
     * Applies a loaded LiveItem to the header on every call; on the first call after
     * loadIntentData it also chooses the playback mode, loads the first history page, schedules
     * the follow prompt and either starts chat or shows the no-video dialog.
     */
    private void bindLiveItem(final LiveItem info) {
        //直播详情
        liveItem = info;
        //设置是否是主播
        if (info.getAnchorUserType() == 1
                || (userId != null && userId.equals(liveItem.getUserId()))) {
            // The viewer counts as owner when the anchor user type is 1 or the logged-in user
            // created the room; this enables the mute menu and forbidden-status notices.
            isOwner = true;
        } else {
            isOwner = false;
        }
        //用户区域
        infoLayout.setOnClickListener(this);
        // Type 2 pages, and rooms without a region name, show the anchor user's name and photo and
        // hide the title row; other pages show the region.
        if (type == 2 || info.getRegionName() == null) {
            nameView.setText(info.getUserName());
            titleContainer.setVisibility(View.GONE);
            ImageLoader.load(this, info.getUserPhoto(), headPicView,
                    com.selveno.bdprofile.R.mipmap.not_logged_in_icon, com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
        } else {
            nameView.setText(info.getRegionName());
            titleContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(this, info.getRegionPhoto(), headPicView,
                    com.selveno.bdprofile.R.mipmap.not_logged_in_icon, com.selveno.bdprofile.R.mipmap.not_logged_in_icon);
        }
        //封面
        ImageLoader.load(this, info.getCover(),
                coverImage, R.mipmap.common_cover_default, R.mipmap.common_cover_default);

        //是否显示关注
        if (userId != null && userId.equals(liveItem.getUserId())) {
            // The room's creator never sees a follow button for their own room.
            followButton.setVisibility(View.GONE);
        } else {
            // Only a fans value of 1 counts as followed; null or any other value shows the
            // unfollowed state.
            if (info.getFans() != null && info.getFans().intValue() == 1) {
                followButton.setSelected(true);
                followButton.setText("已关注");
            } else {
                followButton.setSelected(false);
                followButton.setText("关注");
            }
        }

        String describe = info.getSynopsis();
        // The share description starts as the configured title and is replaced by a non-empty
        // synopsis below.
        shareDescription = ConfigManager.getInstance().getTitle();
        //直播简介
        if (TextUtils.isEmpty(describe) || (type == 1 && preLiveItem != null)) {
            // Look-back pages hide the synopsis even when one exists, so their share description
            // stays the default.
            describeView.setVisibility(View.INVISIBLE);
        } else {
            describeView.setText(describe);
            shareDescription = describe;
        }
        followButton.setOnClickListener(this);
        //是否可以播放
        boolean play = false;
        // Everything below runs once per loadIntentData; refetches from the refresh menu item or
        // the login result stop here after updating the header.
        if (loaded) {
            return;
        }
        loaded = true;
        //type为1，则是直播中回放  或者直播结束之后公开回看信息
        if (type == 1 && preLiveItem != null) {
            // Order of checks: a loaded look-back record on a type 1 page, then a live stream,
            // then the room's own look-back, otherwise nothing can play.
            play = true;
            // The player is reset and given a fresh ExoPlayer before the replay panel is attached,
            // so the new video starts on a clean player instance.
            PlayerManager.getPlayer(className).reset();
            PlayerManager.getPlayer(className).setPlayer(new ExoPlayer(this, className));

            coverImage.setVisibility(View.GONE);
            tipMessage = "感谢观看回看视频，欢迎大家点赞留言";
            shareTitle = preLiveItem.getTitle();
            shareCover = preLiveItem.getCover();
            noWifiLayout.setVisibility(View.GONE);
            preTagView.setVisibility(View.VISIBLE);
            loadCover(preLiveItem.getCover());
            titleView.setText(preLiveItem.getTitle());
            likeNum = preLiveItem.getLikeNum();
            likeCountView.setText(ClipboardHelper.format(likeNum) + "本场点赞");
            //新建并绑定播放器、控制面板
            preLiveControlPanel = new PreLiveControlPanel(this, className);
            preLiveControlPanel.setCover(preLiveItem.getCover());
            preLiveControlPanel.setGestureCallback(gestureCallback);
            player.setControlPanel(preLiveControlPanel);
            player.setUp(preLiveItem.getBackUrl());
            lookNum = preLiveItem.getLookNum();
            viewCountView.setText(ClipboardHelper.format(lookNum));
            player.play();
        }
        //正在直播
        else if ((info.getCasterType() == 1 && info.getCaster() != null
                && info.getCaster().getPlayStatus() == 1)
                || (info.getPlayStatus() == 1 && info.getAnchorLive() != null)) {
            // Live when a caster exists with casterType 1 and playStatus 1, or when the room
            // itself has playStatus 1 and anchorLive data.
            coverImage.setVisibility(View.GONE);
            tipMessage = "欢迎来到直播间，已连接到聊天室";
            shareTitle = liveItem.getTitle();
            shareCover = liveItem.getCover();
            if (!TextUtils.isEmpty(liveItem.getSynopsis())) {
                shareDescription = liveItem.getSynopsis();
            }
            if (info.getAnchorLive() != null) {
                likeNum = info.getAnchorLive().getLikeNum();
                likeCountView.setText(ClipboardHelper.format(likeNum) + "本场点赞");
                lookNum = info.getAnchorLive().getLookNum();
                viewCountView.setText(ClipboardHelper.format(lookNum));
            }
            preTagView.setVisibility(View.GONE);
            titleView.setText(info.getTitle());
            loadCover(info.getCover());
            // Starts playback only on Wi-Fi; on other networks the no-Wi-Fi panel waits for a tap
            // on its start button.
            checkNetworkState();
            //获取播放的商品
            if (!TextUtils.isEmpty(liveItem.getSpeakShop())) {
                // The goods card is shown only when the parsed goods has an id; shop JSON
                // separately decides whether the cart button appears.
                Goods goods = GsonHolder.getInstance().getGson().fromJson(liveItem.getSpeakShop(), Goods.class);
                if (goods.getId() != null) {
                    showGoods(goods);
                }
            }
            if (!TextUtils.isEmpty(liveItem.getShopJson())) {
                bucketButton.setVisibility(View.VISIBLE);
            }
            play = true;
        } else if (info.getLookBackType() == 1 && info.getLookBack() != null) {  //获取用户直播回放视频
            coverImage.setVisibility(View.GONE);
            //重置播放器
            PlayerManager.getPlayer(className).reset();
            PlayerManager.getPlayer(className).setPlayer(new ExoPlayer(this, className));

            noWifiLayout.setVisibility(View.GONE);
            preTagView.setVisibility(View.VISIBLE);
            PreLiveItem lookBack = info.getLookBack();
            titleView.setText(lookBack.getTitle());
            loadCover(lookBack.getCover());
            tipMessage = "感谢观看回看视频，欢迎大家点赞留言";
            shareTitle = lookBack.getTitle();
            shareCover = lookBack.getCover();
            likeNum = lookBack.getLikeNum();
            likeCountView.setText(ClipboardHelper.format(likeNum) + "本场点赞");
            // Switches the page into look-back mode: liveId becomes the look-back id and type
            // becomes 1, so history, likes, sends, shares and chat filtering all use the look-back
            // from here on.
            liveId = lookBack.getId();
            type = 1;
            preLiveControlPanel = new PreLiveControlPanel(this, className);
            preLiveControlPanel.setGestureCallback(gestureCallback);
            preLiveControlPanel.setCover(info.getCover());
            player.setControlPanel(preLiveControlPanel);
            player.setUp(lookBack.getBackUrl());
            lookNum = lookBack.getLookNum();
            viewCountView.setText(ClipboardHelper.format(lookNum));
            player.play();
            play = true;
        } else { //也不是当前直播，也不是主播回放视频
            loadCover(info.getCover());
            coverImage.setVisibility(View.VISIBLE);
            // Marks the page as having nothing to play; later type checks treat -1 like a
            // look-back page, so the refresh item and login result fetch through lookBackLoader.
            type = -1;
            //隐藏回看标签和无网络提示
            preTagView.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.GONE);
        }
        //加载评论列表
        conversationAdapter.clearItems();
        // History restarts at page 1 for the current liveId, which may be the look-back id set
        // above, with no time anchor, unlike onRefresh, which passes the adapter's first time
        // text.
        pageIndex = 1;
        chatManager.loadMessages(liveId, 1, pageSize, null);
        //关注提示
        if (info.getFans() != null && info.getFans() == 0
                && userId != null && !userId.equals(liveItem.getUserId())) {
            // Scheduled only for a logged-in viewer who does not own the room and whose fans value
            // is 0, 60 seconds after load; FollowPromptTask rechecks fans and login when it fires.
            if (followPromptTask == null) {
                followPromptTask = new LivePlayActivity.FollowPromptTask();
            }
            if (scheduler == null) {
                scheduler = Executors.newScheduledThreadPool(2);
            }
            scheduler.schedule(followPromptTask, 60, TimeUnit.SECONDS);
        }
        // With nothing to play, a notice carrying the connecting id is added and a dialog whose
        // button finishes the page is shown; chat is never started.
        if (!play) {
            CoversationItem coversationItem = new CoversationItem();
            coversationItem.setType(1);
            coversationItem.setId("connnecting");
            coversationItem.setContent("没有找到可播放的视频信息，无法评论");
            coversationItem.setCreateTime(System.currentTimeMillis());
            addComment(coversationItem, true);
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(LivePlayActivity.this);
            builder.setTitle("提示").setMessage("没有找到播放信息，请刷新列表").setConfirmButton("确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            builder.create().show();
        } else {
            //连接聊天服务器
            startChat();
        }
        // The whole UI container is made visible only after the first successful bind.
        viewsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Closes any previous socket and heartbeat, opens the shared socket with a new listener bound
     * to this activity, posts the connecting notice, then starts the client's listen loop.
     */
    private void startChat() {
        //取消任务
        cancelTasks();
        //新建客户端对象并开启监听
        chatClient = LiveWebSocket.getInstance(this);
        // A new listener per start; connectChat reuses this field later instead of creating
        // another one.
        chatListener = new LivePlayActivity.ChatMessageListener(LivePlayActivity.this);
        // The connecting notice uses the same id as the notice the open callbacks add through
        // appendComment.
        chatClient.open(chatListener);
        //消息提示，正在连接聊天室
        addConnectingMessage();
        //重连与循环消息
        chatClient.listen();
    }

    //取消任务
    private void cancelTasks() {
        // Both steps are null-checked, so this may run before chat has ever started; the socket
        // object is kept for connectChat to reopen.
        if (chatClient != null) {
            chatClient.close();
        }

        if (refreshFuture != null) {
            refreshFuture.cancel(true);
        }
    }

    //一进来连接正在连接聊天室
    private void addConnectingMessage() {
        CoversationItem coversationItem = new CoversationItem();
        coversationItem.setType(1);
        coversationItem.setContent("正在连接聊天室...");
        coversationItem.setCreateTime(System.currentTimeMillis());
        coversationItem.setId("connnecting");
        addComment(coversationItem, true);
    }

    //开始播放
    private void startPlayback() {
        // Builds the pull URL from JSON in the live item: for a live caster, the LHD entry of the
        // caster's pull domain, otherwise the room's pull domain, reading the rtm key either way.
        // A JSON error leaves an empty URL, which is still handed to the player.
        noWifiLayout.setVisibility(View.GONE);
        String url = "";
        try {
            if (liveItem.getCasterType() == 1
                    && liveItem.getCaster() != null
                    && liveItem.getCaster().getPlayStatus() == 1) {
                String pgmPush = liveItem.getCaster().getPgmPullDomain();
                JSONObject pgmPushObj = new JSONObject(pgmPush);
                JSONObject object = pgmPushObj
                        .getJSONObject("LHD");
                //导播台拉流地址
                url = object.getString("rtm");
            } else {
                String push = liveItem.getPullDomain();
                JSONObject pushObj = new JSONObject(push);
                url = pushObj.getString("rtm");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            url = "";
        }

        //重置播放器
        PlayerManager.getPlayer(className).reset();
        // Each call rebuilds the ExoPlayer and a new LiveControl, which is why the socket tasks
        // that switch streams can simply call this again.
        PlayerManager.getPlayer(className).setPlayer(new ExoPlayer(this, className));
        liveControl = new LiveControl(this, className);
        liveControl.setGestureCallback(gestureCallback);
        liveControl.setData(liveItem);
        liveControl.setCallback(new LiveControlFull.LiveControlCallback() {
            @Override
            public void onLoginRequired() {
                LinkRouter.openLogin(LivePlayActivity.this, 65536);
            }

            @Override
            public void followUser(String id) {
                // Types other than 0 and 1 follow the anchor user; 0 and 1 follow the region, the
                // same split the follow button uses in onClick.
                if (type != 0 && type != 1) {
                    LivePlayActivity.this.followUser(liveItem.getUserId());
                } else {
                    followRegion(liveItem.getRegionId());
                }
            }

            @Override
            public void onMessageAreaClick() {
                connectChat();
            }

            @Override
            public void onReplayRequested() {
                if (commentList != null && conversationAdapter != null) {
                    commentList.scrollToPosition(conversationAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onConversationClick(CoversationItem item) {
                handleCommentClick(item);
            }

            @Override
            public void send(String message) {
                // Types 0 and 2 send with 2. Every other type sends with 3.
                if (type == 0 || type == 2) {
                    chatManager.sendMessage(liveId, message, 2);
                } else {
                    chatManager.sendMessage(liveId, message, 3);
                }
            }

            @Override
            public void approveLive(String id) {
                // Passes the page type as the like mode here, while sendLike maps types to 0 or 1.
                chatManager.likeLive(id, type);
            }

            @Override
            public List<CoversationItem> getConversations() {
                return conversationAdapter.getItems();
            }
        });
        //绑定播放器
        player.setControlPanel(liveControl);
        player.setUp(url);

        player.play();
    }

    //连接消息循环
    private void connectChat() {
        // Reuses the listener created by startChat; unlike startChat it neither closes the socket
        // first nor posts a notice, so callers wanting a clean restart run cancelTasks before it.
        if (chatClient == null) {
            chatClient = LiveWebSocket.getInstance(this);
        }
        //开启消息监听
        chatClient.open(chatListener);
        //循环定时器
        chatClient.listen();
    }

    //关注提示，关注用户
    class FollowPromptTask implements Runnable {
        /**
         * Runs on a scheduler thread and hops to the main thread to touch the UI.
         */
        @Override
        public void run() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Shows the follow dialog only if the room is still not followed and the user
                    // is still logged in when the 60-second delay ends.
                    if (liveItem.getFans() != 1
                            && AccountManager.getInstance(LivePlayActivity.this).isLogin()) {
                        showShareDialog();
                    }
                }
            });
        }
    }

    //点赞操作
    private void sendLike() {
        likeAnimation.pauseAnimation(); // minified p(): read as pauseAnimation (a guess; cancelAnimation would also fit)
        //设置循环
        likeAnimation.setRepeatMode(ValueAnimator.RESTART);
        // Integer.MAX_VALUE as the upper bound makes the burst run from frame 20 to the end of the
        // composition.
        likeAnimation.setMinAndMaxFrame(20, Integer.MAX_VALUE);
        likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // On the first repeat the animation drops back to the idle 0 to 19 loop played in
                // reverse mode.
                likeAnimation.setMinAndMaxFrame(0, 19);
                likeAnimation.setRepeatMode(ValueAnimator.REVERSE);
                likeAnimation.resumeAnimation(); // minified r(): read as resumeAnimation (a guess)
            }
        });
        likeAnimation.playAnimation();
        // The animation plays even before details load; only the server request needs liveItem.
        if (liveItem == null) {
            return;
        }
        //发送点赞
        if (type == 0 || type == 2) {
            // Types 0 and 2 like the room's live id with mode 0; every other type likes liveId,
            // possibly a look-back id, with mode 1.
            chatManager.likeLive(liveItem.getLiveId(), 0);
        } else {
            chatManager.likeLive(liveId, 1);
        }
    }

    //检查当前网络状况，如果是wifi，播放视频，否则显示没有网络图片
    private void checkNetworkState() {
        // Only a network type of 1 starts playback automatically; any other value, including no
        // network, waits for the user.
        if (NetworkUtil.getNetworkType(this) == 1) {
            noWifiLayout.setVisibility(View.GONE);
            startPlayback();
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches clicks by view id; login-gated actions send the user to login with request code
     * 65536, which onActivityResult answers with a refetch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.add_comment) {
            if (!AccountManager.getInstance(this).isLogin()) {
                LinkRouter.openLogin(this, 65536);
                return;
            }
            openCommentInput(addCommentEdit);
        } else if (id == R.id.info) {
            // The info area opens the anchor user's page on type 2 pages and the region page for
            // every other type.
            if (type == 2) {
                LinkRouter.openUserPage(this, liveItem.getUserId());
            } else {
                LinkRouter.openRegion(this, liveItem.getRegionId());
            }
        } else if (id == R.id.follow) {
            // Types 0 and 1 follow the region; every other type, including 2 and -1, follows the
            // anchor user.
            if (type == 0 || type == 1) {
                followRegion(liveItem.getRegionId());
            } else {
                followUser(liveItem.getUserId());
            }
        } else if (id == R.id.more) {
            showMoreMenu();
        } else if (id == R.id.comment_set) {
            // Toggles the comment list between VISIBLE and INVISIBLE and swaps the button icon to
            // match.
            if (commentList.getVisibility() == View.VISIBLE) {
                commentList.setVisibility(View.INVISIBLE);
                commentSetButton.setImageResource(R.mipmap.comment_open);
            } else {
                commentList.setVisibility(View.VISIBLE);
                commentSetButton.setImageResource(R.mipmap.comment_close);
            }
        } else if (id == R.id.start_no_wifi) {
            startPlayback();
        } else if (id == R.id.like_btn) {
            sendLike();
        } else if (id == R.id.bucket) {
            // The cart button's selected state tracks whether the cart is open; a tap on the
            // container outside only closes it.
            if (bucketButton.isSelected()) {
                collapseBucket();
            } else {
                showBucket();
            }
        } else if (id == R.id.bucket_container) {
            if (bucketButton.isSelected()) {
                collapseBucket();
            }
        }
    }

    //更多菜单：分享、刷新、复制、隐藏评论
    private void showMoreMenu() {
        // Items carry codes 1, 2, 4, 5 and 8, which the popup hands back as position to the click
        // handler below.
        List<ShareItem> list = new ArrayList<>();
        // The two WeChat share items appear only when a WeChat app id is configured.
        if (!TextUtils.isEmpty(AccountManager.getInstance(this).getWechatAppId())) {
            list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_wechat, "转发给朋友", 1));
            list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_pengyouquan, "分享到朋友圈", 2));
        }
        list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_refresh, "刷新", 4));
        list.add(new ShareItem(com.selveno.bdbase.R.mipmap.share_icon_copy, "复制", 5));
        list.add(new ShareItem(R.mipmap.circle_play_chart_in, R.mipmap.circle_play_chart,
                "隐藏评论", "显示评论", 8));
        // Dims the window to 60% while the popup shows; the dismiss listener restores full
        // opacity.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        // The popup and its click handler are created on the first call and reused; the handler
        // reads type, liveId and the share fields at click time.
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(this, list);
            sharePopup.setOutsideTouchable(true);
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1f;
                    getWindow().setAttributes(attributes);
                }
            });
            sharePopup.setItemClickListener(new ShareAdapter.ShareItemClickListener() {
                @Override
                public void onClick(int position) {
                    // With liveId 42 on a live page the link ends in id=42&type=1; on a type 1
                    // page it ends in type=0.
                    int shareType = type == 1 ? 0 : 1;
                    String url = shareUrl + liveId + "&type=" + shareType;
                    if (position == 1) {
                        shareHelper.share(LivePlayActivity.this, 0, shareTitle, url, shareDescription, shareCover);
                    } else if (position == 2) {
                        shareHelper.share(LivePlayActivity.this, 1, shareTitle, url, shareDescription, shareCover);
                    } else if (position == 4) {
                        // Refetches details through the loader for the current type; loaded is
                        // still true, so only the header updates and playback is left running.
                        if (type != 0 && type != 2) {
                            lookBackLoader.fetch(liveId);
                        } else {
                            liveInfoLoader.fetch(liveId);
                        }
                    } else if (position == 5) {
                        if (ClipboardHelper.copy(url, LivePlayActivity.this)) {
                            ToastUtil.show("复制成功");
                        }
                    } else if (position == 8) {
                        if (commentList.getVisibility() == View.VISIBLE) {
                            commentList.setVisibility(View.INVISIBLE);
                        } else {
                            commentList.setVisibility(View.VISIBLE);
                        }
                    }
                    // The popup closes after any item, including codes it does not handle.
                    sharePopup.dismiss();
                }
            });
        }
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requires login; the comment input dialog is rebuilt for each opening.
     */
    public void openCommentInput(View v) {

        if (!AccountManager.getInstance(this).isLogin()) {
            LinkRouter.openLogin(this, 65536);
            return;
        }
        // dismissInputDialog clears the field, so the null check below always builds a new dialog
        // with a fresh hint and send listener.
        dismissInputDialog();
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(this, com.selveno.bdviews.R.style.asdk_dialog_center);
            inputDialog.setHint("聊一聊想说的话...");
            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    sendComment(msg);
                }

                @Override
                public void dismiss(String msg) {

                }
            });
        }
        showInputDialog();
    }


    private void showBucket() {
        // Marks the cart open before parsing; empty or unparsable shop JSON returns without
        // expanding anything.
        bucketButton.setSelected(true);
        String json = liveItem.getShopJson();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<Goods> list = null;
        try {
            // Any parse failure is swallowed and treated as no list.
            list = GsonHolder.getInstance().getGson().fromJson(json, new TypeToken<List<Goods>>() {
            }.getType());
        } catch (Exception e) {
            // ignore
        }
        if (list == null) {
            return;
        }
        bucketView.setData(list);
        bucketView.setCurrentId("1");
        // Height is 120 dp per visible goods item, at most 3, plus 55 dp: two goods give 2 * 120 +
        // 55 = 295 dp, converted to pixels for the expand animator.
        int maxCount = 3;
        int show = Math.min(list.size(), maxCount);
        int offset = 55;
        int bucketHeight = show * 120 + offset;
        bucketExpandedHeight = DisplayUtils.dpToPx(this, bucketHeight);
        bucketExpandAnimator.setIntValues(0, bucketExpandedHeight);
        bucketContainer.setVisibility(View.VISIBLE);
        bucketExpandAnimator.start();
    }

    /**
     * Animates from the last expanded height down to 0; the collapse listener hides the container
     * when the value reaches 0.
     */
    private void collapseBucket() {
        bucketButton.setSelected(false);
        bucketCollapseAnimator.setIntValues(bucketExpandedHeight, 0);
        bucketCollapseAnimator.start();
    }

    /**
     * Clears goodsVisible at once, before the 300 ms collapse animation finishes.
     */
    private void collapseGoods() {
        goodsVisible = false;
        goodsCollapseAnimator.start();
    }

    /**
     * Builds the four 300 ms height animators: goods card between 0 and 85 dp, cart between 0 and
     * a provisional 45 dp that showBucket replaces. Each update writes the animated value into the
     * view's layout height and requests layout.
     */
    private void initAnimators() {
        int goodsHeightDp = 85;
        goodsExpandedHeight = DisplayUtils.dpToPx(this, goodsHeightDp);
        goodsExpandAnimator = ValueAnimator.ofInt(0, goodsExpandedHeight);
        goodsExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View goodsView = currentGoodsView;
                goodsView.getLayoutParams().height = (int) animation.getAnimatedValue();
                goodsView.requestLayout();
            }
        });
        goodsExpandAnimator.setDuration(300);
        goodsCollapseAnimator = ValueAnimator.ofInt(goodsExpandedHeight, 0);
        goodsCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View goodsView = currentGoodsView;
                goodsView.getLayoutParams().height = (int) animation.getAnimatedValue();
                goodsView.requestLayout();
            }
        });
        goodsCollapseAnimator.setDuration(300);

        int bucketHeightDp = 45;
        bucketExpandedHeight = DisplayUtils.dpToPx(this, bucketHeightDp);
        bucketExpandAnimator = ValueAnimator.ofInt(0, bucketExpandedHeight);
        bucketExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View bucketViewItem = bucketView;
                bucketViewItem.getLayoutParams().height = (int) animation.getAnimatedValue();
                bucketViewItem.requestLayout();
            }
        });
        bucketExpandAnimator.setDuration(300);
        bucketCollapseAnimator = ValueAnimator.ofInt(bucketExpandedHeight, 0);
        bucketCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                View bucketViewItem = bucketView;
                bucketViewItem.getLayoutParams().height = value;
                bucketViewItem.requestLayout();
                // 0 is the collapse animator's end value, so the container is hidden only when the
                // animation finishes.
                if (value == 0) {
                    bucketContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
        bucketCollapseAnimator.setDuration(300);
    }

    /**
     * Needs initAnimators to have run; starts expanding from 0 to the 85 dp height.
     */
    private void showGoods(Goods goods) {
        goodsVisible = true;
        currentGoodsView.setData(goods);
        goodsExpandAnimator.start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent before loadIntentData makes a reused activity switch to the
        // room named in the new intent.
        setIntent(intent);
        loadIntentData();
    }

    /**
     * The logged-in user's own comments open the delete menu unless already deleted; other
     * comments, and every comment when nobody is logged in, open the user panel.
     */
    public void handleCommentClick(CoversationItem item) {
        //如果是用户自己的评论，点击删除评论
        if (userId != null && userId.equals(item.getUserId())) {
            if (item.isDeleted()) {
                return;
            }
            showCommentMenu(item.getId(), item.getDivcol());
        } else { //查看用户信息、禁言
            showRegionPanel(item.getUserId());
        }
    }

    /**
     * Requires login; types 0 and 2 send with mode 2 and every other type with mode 3, the same
     * rule the control panel's send uses.
     */
    private void sendComment(String text) {

        if (!AccountManager.getInstance(this).isLogin()) {
            LinkRouter.openLogin(this, 65536);
            return;
        }
        //发送评论到消息服务器
        if (type == 0 || type == 2) {
            chatManager.sendMessage(liveId, text, 2);
        } else {
            chatManager.sendMessage(liveId, text, 3);
        }
        // The keyboard is hidden right after the send request is queued, without waiting for its
        // result.
        KeyboardUtils.hideSoftInput(addCommentEdit);
    }

    /**
     * 标记评论已删除
     *
     * @param item
     */
    private void prependComment(CoversationItem item) {
        // Used for activity notices from the socket; a null item is ignored and the full-screen
        // control is refreshed after the adapter change.
        if (item == null) {
            return;
        }
        conversationAdapter.markDeleted(item);
        if (liveControl != null) {
            liveControl.resetFullControl();
        }
    }

    /**
     * 把数据追加到数据最后
     *
     * @param item
     */
    public void addComment(CoversationItem item, boolean scroll) {
        // A null item is ignored; the full-screen control is refreshed after each addition.
        if (item == null) {
            return;
        }
        conversationAdapter.addItem(item);
        if (liveControl != null) {
            liveControl.resetFullControl();
        }
        // Scrolls only when the list is already at its bottom and the caller asked for it, so a
        // user reading older comments stays where they are.
        if (!commentList.canScrollVertically(1) && scroll) {
            scrollToPosition2(conversationAdapter.getItemCount() - 1);
        }
    }

    /**
     * 更新数据
     *
     * @param item
     */
    private void appendComment(CoversationItem item) {
        // Updates an existing item rather than adding one; unlike addComment it always scrolls
        // when the list is at its bottom.
        if (item == null) {
            return;
        }
        conversationAdapter.updateItem(item);
        if (liveControl != null) {
            liveControl.resetFullControl();
        }
        if (!commentList.canScrollVertically(1)) {
            scrollToPosition2(conversationAdapter.getItemCount() - 1);
        }
    }

    /**
     * Skips the jump while the user is dragging or the list is settling, so a scroll in progress
     * is not interrupted.
     */
    public void scrollToPosition2(int position) {
        if (commentList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            commentList.scrollToPosition(position);
        }
    }

    /**
     * 设置返回按钮监听，如果全屏播放，返回时退出全屏播放
     */
    @Override
    public void onBackPressed() {
        // The player gets first chance at the back press and consumes it when it has something to
        // undo, such as full-screen mode.
        if (PlayerManager.getPlayer(className).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Asks the presenter for older history anchored on the adapter's first time text, using
        // the current pageIndex and pageSize.
        String timeText = conversationAdapter.getFirstTimeText();
        chatManager.loadMessages(liveId, pageIndex, pageSize, timeText);
    }

    //关注提示弹窗
    private void showShareDialog() {
        // Also reached from the delayed follow prompt, so it returns when the page is already
        // closing.
        if (isFinishing()) {
            return;
        }
        String name, photo, id;

        // Type 2 pages prompt to follow the anchor user; every other type prompts to follow the
        // region.
        if (type == 2) {
            name = liveItem.getUserName();
            photo = liveItem.getUserPhoto();
            id = liveItem.getUserId();
        } else {
            name = liveItem.getRegionName();
            photo = liveItem.getRegionPhoto();
            id = liveItem.getRegionId();
        }
        // The dialog is built once with the name, photo and id of the first call and then reused.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, name, photo, id, new ShareDialog.ShareListener() {
                @Override
                public void onShare(String id) {
                    if (type == 2) {
                        followUser(id);
                    } else {
                        followRegion(id);
                    }
                }
            }, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 200));
        }

        shareDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        if (autoDismissTask == null) {
            autoDismissTask = new LivePlayActivity.AutoDismissTask();
        }
        // Schedules an automatic close after 10 seconds on the shared scheduler, which
        // bindLiveItem created before scheduling the prompt.
        scheduler.schedule(autoDismissTask, 10, TimeUnit.SECONDS);
    }

    /**
     * Runs on a scheduler thread and posts the dialog dismissal to the main thread.
     */
    class AutoDismissTask implements Runnable {

        @Override
        public void run() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shareDialog.dismiss();
                }
            });
        }
    }

    //评论列表菜单操作（删除）
    private void showCommentMenu(final String id, final String type) {
        // The dialog is built once; its click listener is replaced on each call so a delete
        // targets the comment just tapped. The parameter named type shadows the page's type field
        // here.
        if (commentMenuDialog == null) {
            List<String> menus = new ArrayList<>();
            menus.add("删除评论");
            commentMenuDialog = new BottomSelectDialogButtonStyle(this, menus);
        }
        commentMenuDialog.setItemClickListener(new SelectItemAdapter.OnDialogItemClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    chatManager.deleteMessage(id, type);
                    commentMenuDialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        commentMenuDialog.show();
        commentMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
    }

    //禁言与解除禁言
    private void showMuteMenu(final String userId, final int isMute) {
        // Only owners get this menu; the dialog is built anew on each call and the field is
        // cleared on dismiss.
        if (!isOwner) {
            return;
        }
        List<String> menus = new ArrayList<>();
        // isMute of 0 offers unmute and any other value offers mute.
        if (isMute == 0) {
            menus.add("解除禁言");
        } else {
            menus.add("禁言");
        }
        muteDialog = new BottomSelectDialogButtonStyle(this, menus);
        muteDialog.setItemClickListener(new SelectItemAdapter.OnDialogItemClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    // Sends 1 - isMute, so 0 becomes 1 and 1 becomes 0.
                    moderationHelper
                            .submitFeedback(liveItem.getId(), userId, 1 - isMute);
                }
                muteDialog.dismiss();
            }
        });
        muteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                muteDialog = null;
            }
        });
        muteDialog.show();
    }

    //关注用户
    protected void followUser(String userId) {
        // A logged-in user follows at once; otherwise login opens with request code 65536, and the
        // refetch after it returns refreshes the follow state.
        if (AccountManager.getInstance(this).isLogin()) {
            userFollowHelper.follow(userId, -1, 1);
        } else {
            LinkRouter.openLogin(this, 65536);
        }
    }

    //关注区域
    private void followRegion(String regionId) {
        // Same login rule as followUser, but the request goes through the region follow presenter.
        if (AccountManager.getInstance(this).isLogin()) {
            regionFollowHelper.follow(regionId);
        } else {
            LinkRouter.openLogin(this, 65536);
        }
    }


    /**
     * 评论列表菜单操作（关注/取消和禁言）
     *
     * @param targetUserId
     */
    private void showRegionPanel(final String targetUserId) {

        // The popup is built once with the user id and room id current at that time; later calls
        // only change the target user and the owner-only setting button.
        if (regionPanel == null) {
            regionPanel = new BottomUserPopup(this,
                    new BottomUserPopup.BottomUserPopupListener() {
                        @Override
                        public void onFollowClick(String userId) {
                            followUser(userId);
                        }

                        @Override
                        public void onSettingClick(String userId, int isMute) {
                            showMuteMenu(userId, isMute);
                        }
                    }, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 240),
                    userId, liveItem.getId());
        }
        regionPanel.showUser(targetUserId);
        // The mute setting is shown only to owners, matching the check in showMuteMenu.
        regionPanel.setSettingVisible(isOwner);
        regionPanel.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //注册登录回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login requested with code 65536 succeeded: details are refetched for the current type,
        // and since loaded is still true only the header and follow state update.
        if (requestCode == 65536 && resultCode == Activity.RESULT_OK) {
            if (type == 0 || type == 2) {
                liveInfoLoader.fetch(liveId);
            } else {
                lookBackLoader.fetch(liveId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //检查是否登录
    @Override
    public void onLoginChecked() {

        // Runs on login checks; it returns early when nothing changed and otherwise rebuilds the
        // comment list for the current user and reloads the room.
        User user = UserSave.getUser(this);

        // No saved user and no known user after the first pass: nothing to redo.
        if (userLoaded && user == null && userId == null) {
            return;
        }

        // A saved user already loaded with the same id also returns; a new or different id is
        // recorded and the rebuild continues.
        if (user != null) {
            if (!userLoaded || userId == null || !userId.equals(user.getId())) {
                userId = user.getId();
            } else {
                return;
            }
        }
        userLoaded = true;
        // The current video is paused before the page reloads for the new user.
        if (liveControl != null) {
            liveControl.pauseVideo();
        }

        // A fresh adapter keyed to userId replaces the old one, so all earlier comments are
        // dropped.
        conversationAdapter = new ConversationAdapter(userId);

        conversationAdapter.setListener(new ConversationAdapter.ConversationActionListener() {
            @Override
            public void onContentClick(CoversationItem item) {
                handleCommentClick(item);
            }

            @Override
            public void onReconnectClick() {
                cancelTasks();
                connectChat();
            }

            @Override
            public void onUserClick(CoversationItem item) {
                handleCommentClick(item);
            }
        });
        commentList.setAdapter(conversationAdapter);
        //创建LinearLayoutManager 对象，
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        commentList.setLayoutManager(linearLayoutManager);
        commentList.addItemDecoration(new SpaceItemDecoration(4));

        // Loading comes last so that the adapter above exists when the loader callbacks bind and
        // add comments.
        loadIntentData();
    }

    //监听用户关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFollow(FollowEvent event) {
        // Only type 2 pages whose anchor matches the event react; the button is toggled rather
        // than set, and liveItem's fans value and the full-screen control follow the new state.
        String userId = event.getUserId();

        if (type == 2 && userId.equals(liveItem.getUserId())) {
            followButton.setSelected(!followButton.isSelected());
            if (followButton.isSelected()) {
                followButton.setText("已关注");
            } else {
                followButton.setText("关注");
            }
            liveItem.setFans(followButton.isSelected() ? 1 : 0);
            if (liveControl != null) {
                liveControl.setFullControlLocked(followButton.isSelected());
            }
        }
    }

    /**
     * Unlike doFollow, the button is set from the event's followed flag, so repeated events for
     * one region leave it consistent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRegionFollow(FollowEvent2 event) {
        String regionId = event.getRegionId();
        if (regionId.equals(liveItem.getRegionId())) {
            followButton.setSelected(event.isFollowed());
            if (followButton.isSelected()) {
                followButton.setText("已关注");
            } else {
                followButton.setText("关注");
            }
            liveItem.setFans(event.isFollowed() ? 1 : 0);
            if (liveControl != null) {
                liveControl.setFullControlLocked(followButton.isSelected());
            }
        }

        // The prompt dialog and user popup are told about every region event, whether or not it
        // matches this room.
        if (shareDialog != null) {
            shareDialog.updateFollow(regionId);
        }

        if (regionPanel != null) {
            regionPanel.toggleFollow(regionId);
        }
    }

    /**
     * On unfolding, orientation requests are enabled and the screen follows the player: landscape
     * sensor in full-screen, portrait otherwise; the page layout is recomputed in wide mode.
     */
    @Override
    public void onUnfolded() {
        player.setReqOrientation(true);
        // Prefers the player manager's current video view, which may be the full-screen one, over
        // the embedded player.
        VideoView videoView = PlayerManager.getPlayer(className).getVideoView();
        if (videoView != null) {
            videoView.setReqOrientation(true);
            if (videoView.getWindowType() == VideoView.WindowType.FULLSCREEN) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (player.getWindowType() == VideoView.WindowType.FULLSCREEN) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        updateVideoLayout(true);
    }

    /**
     * On folding, the activity follows the sensor freely and both views stop requesting
     * orientation; the layout is recomputed in narrow mode.
     */
    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        VideoView videoView = PlayerManager.getPlayer(className).getVideoView();
        if (videoView != null) {
            videoView.setReqOrientation(false);
        }
        player.setReqOrientation(false);
        updateVideoLayout(false);
    }

    //根据视频宽高调整播放器与评论区布局
    private void updateVideoLayout(boolean fullscreen) {
        // Both sizes must be positive; they are also divisors below. Until the player reports a
        // size, the 16:9 layout set in initView stays.
        if (videoWidth > 0 && videoHeight > 0) {
            // Only runs once the player has reported positive sizes, since both are used as
            // divisors below.
            RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) player.getLayoutParams();
            // Taller-than-wide videos fill the screen with the comments overlaid at 200 dp; square
            // and wide videos sit below the top bar with the comments under them.
            if (videoHeight > videoWidth) {
                //竖屏视频铺满屏幕
                PlayerManager.getPlayer(className).setOnOrientationChangeListener(null);
                playerParams.removeRule(RelativeLayout.BELOW);
                // The player takes the full parent height, and orientation callbacks are removed
                // above because a portrait video needs no rotation.
                playerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                playerParams.bottomMargin = 0;
                playerParams.topMargin = 0;
                RelativeLayout.LayoutParams refreshParams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
                refreshParams.removeRule(RelativeLayout.BELOW);
                refreshParams.height = DisplayUtils.dpToPx(this, 200);
                // Screen width is the long side in wide mode and the short side otherwise.
                int screenWidth = fullscreen ? DisplayUtils.getScreenLongSide(this) : DisplayUtils.getScreenShortSide(this);
                int screenHeight = DisplayUtils.getScreenHeight(this);
                //宽高比与屏幕接近时裁剪铺满
                if (Math.abs(videoWidth * 1.0 / videoHeight - screenWidth * 1.0 / screenHeight) <= 0.25) {
                    // Crops to fill when aspect ratios differ by at most 0.25: a 720x1280 video
                    // (0.5625) on a 1080x2340 screen (about 0.4615) differs by about 0.10, so it
                    // is cropped.
                    PlayerManager.getPlayer(className).setScaleMode(ScaleMode.SCALE_CENTER_CROP);
                } else {
                    PlayerManager.getPlayer(className).setScaleMode(ScaleMode.DEFAULT);
                }
                if (liveControl != null) {
                    liveControl.hideFullScreenButton(); // a vertical video already fills the screen
                }
                if (preLiveControlPanel != null) {
                    preLiveControlPanel.fullscreenButton.setVisibility(View.GONE);
                }
            } else {
                // The player height follows the video's ratio on the short side: a 1280x720 video
                // on a 1080-pixel short side gets 1080 * 720 / 1280 = 607 pixels.
                playerParams.addRule(RelativeLayout.BELOW, R.id.top);
                playerParams.height = DisplayUtils.getScreenShortSide(this) * videoHeight / videoWidth;
                playerParams.topMargin = playerParams.bottomMargin = DisplayUtils.dpToPx(this, 12);
                RelativeLayout.LayoutParams refreshParams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
                refreshParams.addRule(RelativeLayout.BELOW, R.id.player);
                refreshParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                PlayerManager.getPlayer(className).setScaleMode(ScaleMode.DEFAULT);
                int displayWidth;
                if (fullscreen) {
                    // Only the wide mode listens for orientation changes; the narrow mode clears
                    // the listener.
                    PlayerManager.getPlayer(className).setOnOrientationChangeListener(new OrientationChangeHandler());
                    displayWidth = DisplayUtils.getScreenLongSide(this);
                } else {
                    PlayerManager.getPlayer(className).setOnOrientationChangeListener(null);
                    displayWidth = DisplayUtils.getScreenShortSide(this);
                }
                // The display height keeps the video's ratio for the chosen width, for example 720
                // * 1080 / 1280 = 607 for a 1080 width.
                player.setVideoDisplaySize(displayWidth, videoHeight * displayWidth / videoWidth);
                if (liveControl != null) {
                    liveControl.showFullScreenButton();
                }
                if (preLiveControlPanel != null) {
                    preLiveControlPanel.fullscreenButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Playback pauses whenever the page leaves the foreground and resumes in onRestart after the
     * status bar is reapplied.
     */
    @Override
    public void onPause() {
        PlayerManager.getPlayer(className).pause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        //界面返回时恢复状态栏并继续播放
        StatusBarUtil.apply(getWindow());
        PlayerManager.getPlayer(className).resume();
    }

    /**
     * 横竖屏切换时
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Every configuration change restores the 16:9 height on the short side, regardless of the
        // video's own ratio.
        player.getLayoutParams().height = DisplayUtils.getScreenShortSide(LivePlayActivity.this) * 9 / 16;
    }

    /**
     * Releases this page's player entry, shuts down the scheduler, which also drops pending prompt
     * and dismiss tasks, closes the socket and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        //去掉页面使用的播放控制单例
        PlayerManager.release(className, LivePlayActivity.this);
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        // Runs after the scheduler shutdown; cancelling the heartbeat future is still harmless
        // because the future object remains valid.
        cancelTasks();
        if (EventBus.getDefault().isRegistered(LivePlayActivity.this)) {
            EventBus.getDefault().unregister(LivePlayActivity.this);
        }
        super.onDestroy();
    }

    //显示添加评论弹窗
    private void showInputDialog() {
        // Assumes openCommentInput has just built the dialog.
        inputDialog.show();
    }

    //关闭评论弹窗
    private void dismissInputDialog() {
        // Both dismisses and cancels the dialog, then drops the reference, so the next opening
        // builds a new one.
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    //添加之前的评论
    public void prependHistory(List<CoversationItem> items) {
        // After prepending, the list jumps to new count - 1 - old count: with 10 items shown and
        // 15 loaded, 25 - 1 - 10 = 14 is the target position. A null list changes nothing.
        if (items == null) {
            return;
        }
        //当前adapters里有的数据数目
        int count = conversationAdapter.getItemCount();
        //把数据插入到adapter里
        conversationAdapter.prependItems(items);
        //取需要显示的列表索引值
        int index = conversationAdapter.getItemCount() - 1 - count;
        //显示索引所在的数值
        scrollToPosition2(index);
    }


    /**
     * 聊天室消息监听
     * 使用static修饰类中类，可以减少内存泄漏
     * Socket listener for the live room chat. Callbacks arrive off the UI thread, so all view work is
     * posted to the main thread.
     */
    static class ChatMessageListener implements LiveWebSocket.WsListener {

        /**
         * onOpen and onMessage read the activity through this weak reference and return once it is
         * cleared; the other callbacks and all tasks use the strong field below.
         */
        private final WeakReference<LivePlayActivity> actRef;

        /**
         * Strong reference used by the callbacks named with a 2 suffix and by every nested task
         * through listener.activity.
         */
        public final LivePlayActivity activity;

        ChatMessageListener(LivePlayActivity activity) {
            actRef = new WeakReference<>(activity);
            this.activity = activity;
        }

        /**
         * Starts the heartbeat on the shared scheduler, creating it if needed, then replaces the
         * connecting notice with tipMessage on the UI thread.
         */
        public void onOpen() {
            final LivePlayActivity activity = actRef.get();
            if (activity == null) {
                return;
            }
            //定时发送消息检查连接
            if (activity.scheduler == null) {
                activity.scheduler = Executors.newScheduledThreadPool(2);
            }
            // The first heartbeat fires one full interval after opening, then repeats at the same
            // 30-second spacing.
            activity.refreshFuture = activity.scheduler.scheduleAtFixedRate(activity.refreshTask,
                    activity.refreshIntervalSeconds, activity.refreshIntervalSeconds, TimeUnit.SECONDS);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //替换正在连接的提示
                    CoversationItem coversationItem = new CoversationItem();
                    coversationItem.setType(1);
                    coversationItem.setId("connnecting");
                    coversationItem.setContent(activity.tipMessage);
                    coversationItem.setCreateTime(System.currentTimeMillis());
                    activity.appendComment(coversationItem);
                }
            });
        }

        /**
         * Parses the data field as a comment and appends it on the UI thread; a null parse result
         * is dropped.
         */
        public void onMessage(JSONObject message) {
            final LivePlayActivity activity = actRef.get();
            if (activity == null) {
                return;
            }
            final CoversationItem item = GsonHolder.getInstance()
                    .getGson().fromJson(message.optString("data"), CoversationItem.class);
            if (item == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.addComment(item, true);
                }
            });
        }

        public void onClose() {

        }

        /**
         * Errors are only logged; reconnecting is left to onFailure2 and the heartbeat.
         */
        public void onError(Exception err) {
            err.printStackTrace();
        }

        @Override
        public void onClosed2() {
        }

        @Override
        public void onClosing2() {
            // Posts a notice carrying the connecting id through appendComment, as the other status
            // notices do.
            CoversationItem coversationitem = new CoversationItem();
            coversationitem.setType(Integer.valueOf(1));
            coversationitem.setContent("\u6B63\u5728\u5173\u95ED\u804A\u5929\u5BA4...");
            coversationitem.setId("connnecting");
            coversationitem.setCreateTime(System.currentTimeMillis());
            activity.runOnUiThread(new ShowConversationTask(this, coversationitem));
        }

        @Override
        public void onFailure2(String s) {
            CoversationItem coversationitem = new CoversationItem();
            int j;
            // After three failed attempts, stop reconnecting and offer a manual retry
            if (LivePlayActivity.getPendingAction(activity) >= 3) {
                // The retry notice has type -1 and no creation time; cancelling here stops the
                // heartbeat and closes the socket without reconnecting.
                coversationitem.setType(Integer.valueOf(-1));
                coversationitem.setContent("\u8FDE\u63A5\u5931\u8D25\uFF0C\u70B9\u51FB\u91CD\u8BD5");
                activity.runOnUiThread(new ShowRetryFailedMessageTask(this, coversationitem));
                LivePlayActivity.cancelTasksOf(activity);
                return;
            } else {
                // Below the limit: a notice is shown, the socket is closed and reopened, then the
                // failure count goes up by one.
                coversationitem.setType(Integer.valueOf(1));
                coversationitem.setCreateTime(System.currentTimeMillis());
                coversationitem.setContent("\u8FDE\u63A5\u51FA\u9519\uFF0C\u5C1D\u8BD5\u91CD\u8FDE");
                activity.runOnUiThread(new ShowReconnectMessageTask(this, coversationitem));
                LivePlayActivity.cancelTasksOf(activity);
                LivePlayActivity.connectChatFor(activity);
                j = LivePlayActivity.getPendingAction(activity);
                LivePlayActivity.setPendingAction(activity, j + 1);
                return;
            }
        }

        @Override
        public void onOpen2() {
            // A successful open resets the failure count, so the next failure run gets three
            // retries again.
            LivePlayActivity.setPendingAction(activity, 0);
            CoversationItem coversationitem = new CoversationItem();
            coversationitem.setId("connnecting");
            coversationitem.setType(Integer.valueOf(1));
            // Unboxes speech and anchorUserStatus from the current liveItem, so this needs details
            // already loaded.
            int i = LivePlayActivity.getLiveItem(activity).getSpeech().intValue();

            // With speech 1, a suffix is appended only when anchorUserStatus is 0; any other
            // speech value appends a different suffix, and the result is stored back into
            // tipMessage.
            if (i == 1) {
                if (LivePlayActivity.getLiveItem(activity).getAnchorUserStatus().intValue() == 0) {
                    LivePlayActivity.setTipMessage(activity, (new StringBuilder()).append(LivePlayActivity.getTipMessage(activity)).append("\uFF0C\u60A8\u5DF2\u88AB\u7981\u8A00\uFF01").toString());
                }
            } else {
                LivePlayActivity.setTipMessage(activity, (new StringBuilder()).append(LivePlayActivity.getTipMessage(activity)).append("\uFF0C\u5F53\u524D\u804A\u5929\u5BA4\u7981\u8A00\u4E2D").toString());
            }

            coversationitem.setContent(LivePlayActivity.getTipMessage(activity));
            coversationitem.setCreateTime(System.currentTimeMillis());
            activity.runOnUiThread(new StartHeartbeatTask(this, coversationitem));
        }


        // Dispatches incoming socket messages by their code
        @Override
        public void onText(String s) {
            // i holds the value 1 that several cases compare status fields against and store back.
            int i = 1;
            try {
                JSONObject jsonobject = new JSONObject(s);
                // Each case parses the data field into its own type, checks it belongs to this
                // room, posts one task and returns; mismatches and unknown codes fall through with
                // no effect.
                int j = jsonobject.getInt("code");
                GsonHolder holder = GsonHolder.getInstance();
                Gson gson = holder.getGson();
                switch (j) {
                    default:
                        break;

                    // A chat message whose activity id matches liveId is appended to the list.
                    case 20100:
                        CoversationItem coversationitem = (CoversationItem) gson.fromJson(jsonobject.getString("data"), CoversationItem.class);
                        if (LivePlayActivity.getLiveId(activity).equals(coversationitem.getActivityId())) {
                            activity.runOnUiThread(new ShowMessageTask(this, coversationitem));
                            return;
                        }
                        break;

                    // A viewer count update for liveId; the task is posted to a main-looper
                    // Handler.
                    case 20101:
                        LiveItem liveitem3 = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                        if (LivePlayActivity.getLiveId(activity).equals(liveitem3.getId())) {
                            (new Handler(Looper.getMainLooper())).post(new UpdateViewersTask(this, liveitem3));
                            return;
                        }
                        break;

                    // Room-wide speech status, matched against liveItem's id rather than liveId.
                    case 20111:
                        LiveItem liveitem4 = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                        if (LivePlayActivity.getLiveItem(activity).getId().equals(liveitem4.getId())) {
                            activity.runOnUiThread(new ShowSpeechStatusTask(this, liveitem4));
                            return;
                        }
                        break;

                    // Both codes end the room for this liveId and open the finish screen.
                    case 23111:
                    case 1318465:
                        LiveItem liveitem2 = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                        if (LivePlayActivity.getLiveId(activity).equals(liveitem2.getId())) {
                            (new Handler(Looper.getMainLooper())).post(new EndLiveTask(this));
                            return;
                        }
                        break;

                    // Like count for the live room, matched by the anchor id field.
                    case 20113:
                        AnchorLive anchorlive = (AnchorLive) gson.fromJson(jsonobject.getString("data"), AnchorLive.class);
                        if (LivePlayActivity.getLiveId(activity).equals(anchorlive.getAnchorId())) {
                            activity.runOnUiThread(new UpdateLikesTask(this, anchorlive));
                            return;
                        }
                        break;

                    // Like count for a look-back whose id matches liveId.
                    case 20112:
                        PreLiveItem prelivetiem = (PreLiveItem) gson.fromJson(jsonobject.getString("data"), PreLiveItem.class);
                        if (LivePlayActivity.getLiveId(activity).equals(prelivetiem.getId())) {
                            activity.runOnUiThread(new UpdatePreLiveLikesTask(this, prelivetiem));
                            return;
                        }
                        break;

                    // View count for a look-back whose id matches liveId.
                    case 21112:
                        PreLiveItem prelivetiem2 = (PreLiveItem) gson.fromJson(jsonobject.getString("data"), PreLiveItem.class);
                        if (LivePlayActivity.getLiveId(activity).equals(prelivetiem2.getId())) {
                            activity.runOnUiThread(new UpdatePreLiveViewersTask(this, prelivetiem2));
                            return;
                        }
                        break;

                    // Matched by activity id and handed to prependComment, which marks the
                    // matching adapter item deleted.
                    case 20133:
                        CoversationItem coversationitem2 = (CoversationItem) gson.fromJson(jsonobject.getString("data"), CoversationItem.class);
                        if (LivePlayActivity.getLiveId(activity).equals(coversationitem2.getActivityId())) {
                            activity.runOnUiThread(new ShowActivityNoticeTask(this, coversationitem2));
                            return;
                        }
                        break;

                    case 2222556:
                        SingleForbiddenItem singleforbiddenitem = (SingleForbiddenItem) gson.fromJson(jsonobject.getString("data"), SingleForbiddenItem.class);
                        // Shown only for this room and only to owners or to the affected user.
                        if (LivePlayActivity.getLiveItem(activity).getId().equals(singleforbiddenitem.getAnchorId()) && (LivePlayActivity.isOwner(activity) || singleforbiddenitem.getUserId().equals(LivePlayActivity.getUserId3(activity)))) {
                            activity.runOnUiThread(new ShowForbiddenStatusTask(this, singleforbiddenitem));
                            return;
                        }
                        break;

                    case 812345:
                        LiveItem liveitem1 = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                        // When the caster starts playing, its data and casterType 1 are copied
                        // into liveItem and playback restarts, so startPlayback picks the caster's
                        // pull URL.
                        if (LivePlayActivity.getLiveId(activity).equals(liveitem1.getId()) && liveitem1.getCasterType() == i && liveitem1.getCaster() != null) {
                            LivePlayActivity.getLiveItem(activity).setCaster(liveitem1.getCaster());
                            LivePlayActivity.getLiveItem(activity).setCasterType(Integer.valueOf(i));
                            activity.runOnUiThread(new RefreshPlayerTask(this));
                            return;
                        }
                        break;

                    case 854321:
                        LiveItem liveitem = (LiveItem) gson.fromJson(jsonobject.getString("data"), LiveItem.class);
                        if (LivePlayActivity.getLiveId(activity).equals(liveitem.getId())) {
                            // A playing anchor stream is stored with casterType 0 so startPlayback
                            // picks the room's own pull URL; any other status for this room
                            // finishes the page.
                            if (liveitem.getPlayStatus() == i && liveitem.getAnchorLive() != null) {
                                LivePlayActivity.getLiveItem(activity).setAnchorLive(liveitem.getAnchorLive());
                                LivePlayActivity.getLiveItem(activity).setPlayStatus(Integer.valueOf(i));
                                LivePlayActivity.getLiveItem(activity).setCasterType(Integer.valueOf(0));
                                activity.runOnUiThread(new RefreshPlayerAfterCastTask(this));
                                return;
                            } else {
                                activity.runOnUiThread(new FinishLiveTask(this));
                                return;
                            }
                        }
                        break;

                    case 311234:
                        Goods goods = (Goods) gson.fromJson(jsonobject.getString("data"), Goods.class);
                        // Goods updates apply only on live pages, types 0 and 2, while the room is
                        // playing with anchorLive data and the goods belongs to this room.
                        if ((LivePlayActivity.getType2(activity) == 0 || LivePlayActivity.getType2(activity) == 2) && LivePlayActivity.getLiveItem(activity).getPlayStatus().intValue() == i && LivePlayActivity.getLiveItem(activity).getAnchorLive() != null && LivePlayActivity.getLiveItem(activity).getId().equals(goods.getAnchorId())) {
                            activity.runOnUiThread(new GoodsShowTask(this, goods));
                            return;
                        }
                        break;
                }
            } catch (JSONException jsonexception) {
                // Unparsable text or a missing code or data field is logged and dropped.
                jsonexception.printStackTrace();
                return;
            }
        }

        /**
         * Posts a status notice through appendComment, which updates an existing item rather than
         * adding a new one.
         */
        static class ShowConversationTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final CoversationItem item;

            public ShowConversationTask(ChatMessageListener listener, CoversationItem item) {
                this.listener = listener;
                this.item = item;
            }

            @Override
            public void run() {
                LivePlayActivity.appendCommentFor(listener.activity, item);
            }


        }

        /**
         * Shows the final retry notice; its type -1 is what the adapter's reconnect click relates
         * to.
         */
        static class ShowRetryFailedMessageTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final CoversationItem item;

            public ShowRetryFailedMessageTask(ChatMessageListener listener, CoversationItem item) {
                this.listener = listener;
                this.item = item;
            }

            @Override
            public void run() {
                listener.activity.addComment(item, true);
            }

        }

        /**
         * Shows the notice announcing another reconnect attempt, scrolling if the list is at its
         * bottom.
         */
        static class ShowReconnectMessageTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final CoversationItem item;

            public ShowReconnectMessageTask(ChatMessageListener listener, CoversationItem item) {
                this.listener = listener;
                this.item = item;
            }

            @Override
            public void run() {
                listener.activity.addComment(item, true);
            }


        }

        /**
         * Runs on the main thread after onOpen2: starts a 30-second heartbeat on the shared
         * scheduler, creating it if needed, and posts tipMessage through appendComment.
         */
        static class StartHeartbeatTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final CoversationItem item;

            public StartHeartbeatTask(ChatMessageListener listener, CoversationItem item) {
                this.listener = listener;
                this.item = item;
            }

            @Override
            public void run() {
                if (LivePlayActivity.getScheduler(listener.activity) == null) {
                    LivePlayActivity.setScheduler(listener.activity, Executors.newScheduledThreadPool(2));
                }
                LivePlayActivity.setRefreshFuture(
                        listener.activity,
                        LivePlayActivity.getScheduler(listener.activity)
                                .scheduleAtFixedRate(
                                        LivePlayActivity.getRefreshTask(listener.activity),
                                        30,
                                        30,
                                        TimeUnit.SECONDS));
                LivePlayActivity.appendCommentFor(listener.activity, item);
            }


        }

        /**
         * Appends one matching chat message and scrolls when the list is at its bottom.
         */
        static class ShowMessageTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final CoversationItem item;

            public ShowMessageTask(ChatMessageListener listener, CoversationItem item) {
                this.listener = listener;
                this.item = item;
            }

            @Override
            public void run() {
                listener.activity.addComment(item, true);
            }


        }

        /**
         * Updates the live viewer count on the header and on the control panel when one exists.
         */
        static class UpdateViewersTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final LiveItem liveItem;

            public UpdateViewersTask(ChatMessageListener listener, LiveItem liveItem) {
                this.listener = listener;
                this.liveItem = liveItem;
            }

            @Override
            public void run() {
                // Without anchorLive data the stored count is kept, but the views are still
                // redrawn from it.
                AnchorLive anchorlive = liveItem.getAnchorLive();
                if (anchorlive != null) {
                    LivePlayActivity.setLookNum(listener.activity, anchorlive.getLookNum());
                }
                // Formats with formatCount, while bindLiveItem's initial values use format.
                LivePlayActivity.getViewCountView(listener.activity).setText(ClipboardHelper.formatCount(LivePlayActivity.getLookNum2(listener.activity)));
                if (LivePlayActivity.getLiveControl(listener.activity) != null) {
                    LivePlayActivity.getLiveControl(listener.activity).setLookNum(LivePlayActivity.getLookNum2(listener.activity));
                }
            }


        }

        /**
         * Posts a room-wide speech status notice into the comment list.
         */
        static class ShowSpeechStatusTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final LiveItem liveItem;

            public ShowSpeechStatusTask(ChatMessageListener listener, LiveItem liveItem) {
                this.listener = listener;
                this.liveItem = liveItem;
            }

            @Override
            public void run() {
                CoversationItem coversationitem = new CoversationItem();
                coversationitem.setType(Integer.valueOf(1));
                // Speech 0 reports the room as muted; any other value reports it as unmuted. The
                // notice gets the fixed id 000.
                int i = liveItem.getSpeech().intValue();
                if (i == 0) {
                    coversationitem.setContent("直播间禁言中");
                } else {
                    coversationitem.setContent("禁言已解除");
                }
                coversationitem.setId("000");
                coversationitem.setCreateTime(System.currentTimeMillis());
                listener.activity.addComment(coversationitem, true);
            }

        }

        /**
         * Same as FinishLiveTask: shows the finish screen and closes. A null fans value counts as not
         * following.
         */
        static class EndLiveTask
                implements Runnable {

            /**
             * The finish screen receives the anchor's id, name and photo, whether the room is
             * followed and the last known view count.
             */
            public final ChatMessageListener listener;

            public EndLiveTask(ChatMessageListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                LiveFinishActivity.startUser(
                        listener.activity,
                        LivePlayActivity.getLiveItem(listener.activity).getUserId(),
                        LivePlayActivity.getLiveItem(listener.activity).getUserName(),
                        LivePlayActivity.getLiveItem(listener.activity).getUserPhoto(),
                        Integer.valueOf(1).equals(LivePlayActivity.getLiveItem(listener.activity).getFans()),
                        LivePlayActivity.getLookNum2(listener.activity));
                listener.activity.finish();
            }


        }

        /**
         * Stores the live like count, treating null as 0, and redraws the like label.
         */
        static class UpdateLikesTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final AnchorLive live;

            public UpdateLikesTask(ChatMessageListener listener, AnchorLive live) {
                this.listener = listener;
                this.live = live;
            }

            @Override
            public void run() {
                LivePlayActivity.setLikeNum(listener.activity, live.getLikeNum());
                LivePlayActivity.getLikeCountView(listener.activity).setText((new StringBuilder()).append(ClipboardHelper.formatCount(LivePlayActivity.getLikeNum2(listener.activity))).append("本场点赞").toString());
            }

        }

        /**
         * Same as UpdateLikesTask, but fed from a look-back record.
         */
        static class UpdatePreLiveLikesTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final PreLiveItem preLive;

            public UpdatePreLiveLikesTask(ChatMessageListener listener, PreLiveItem preLive) {
                this.listener = listener;
                this.preLive = preLive;
            }

            @Override
            public void run() {
                LivePlayActivity.setLikeNum(listener.activity, preLive.getLikeNum());
                LivePlayActivity.getLikeCountView(listener.activity).setText((new StringBuilder()).append(ClipboardHelper.formatCount(LivePlayActivity.getLikeNum2(listener.activity))).append("本场点赞").toString());
            }


        }

        /**
         * Updates the look-back view count on the header and on the control panel when one exists.
         */
        static class UpdatePreLiveViewersTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final PreLiveItem preLive;

            public UpdatePreLiveViewersTask(ChatMessageListener listener, PreLiveItem preLive) {
                this.listener = listener;
                this.preLive = preLive;
            }

            @Override
            public void run() {
                LivePlayActivity.setLookNum(listener.activity, preLive.getLookNum());
                LivePlayActivity.getViewCountView(listener.activity).setText(ClipboardHelper.formatCount(LivePlayActivity.getLookNum2(listener.activity)));
                if (LivePlayActivity.getLiveControl(listener.activity) != null) {
                    LivePlayActivity.getLiveControl(listener.activity).setLookNum(LivePlayActivity.getLookNum2(listener.activity));
                }
            }

        }

        /**
         * Routes the matching item to prependComment on the main thread.
         */
        static class ShowActivityNoticeTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final CoversationItem item;

            public ShowActivityNoticeTask(ChatMessageListener listener, CoversationItem item) {
                this.listener = listener;
                this.item = item;
            }

            @Override
            public void run() {
                LivePlayActivity.prependCommentFor(listener.activity, item);
            }

        }

        /**
         * Builds a notice about one user's mute change and adds it to the list.
         */
        static class ShowForbiddenStatusTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final SingleForbiddenItem forbiddenItem;

            public ShowForbiddenStatusTask(ChatMessageListener listener, SingleForbiddenItem forbiddenItem) {
                this.listener = listener;
                this.forbiddenItem = forbiddenItem;
            }

            @Override
            public void run() {
                CoversationItem coversationitem = new CoversationItem();
                coversationitem.setUserId(forbiddenItem.getUserId());
                coversationitem.setUserName(forbiddenItem.getUserName());
                // The affected user sees a system notice with id 001; status 0 means muted and any
                // other value unmuted.
                if (forbiddenItem.getUserId().equals(LivePlayActivity.getUserId3(listener.activity))) {
                    coversationitem.setType(Integer.valueOf(1));
                    int i = forbiddenItem.getStatus().intValue();
                    if (i == 0) {
                        coversationitem.setContent("您已被禁言");
                    } else {
                        coversationitem.setContent("您的禁言已解除");
                    }
                    coversationitem.setId("001");
                } else {
                    // Everyone else allowed through onText sees a type 0 entry carrying the user's
                    // id and name, with id 002.
                    coversationitem.setType(Integer.valueOf(0));
                    int j = forbiddenItem.getStatus().intValue();
                    if (j == 0) {
                        coversationitem.setContent("已被禁言");
                    } else {
                        coversationitem.setContent("已解除禁言");
                    }
                    coversationitem.setId("002");
                }
                coversationitem.setCreateTime(System.currentTimeMillis());
                listener.activity.addComment(coversationitem, true);
            }


        }

        /**
         * Restarts playback after a caster switch, rebuilding the player and control panel.
         */
        static class RefreshPlayerTask
                implements Runnable {

            public final ChatMessageListener listener;

            public RefreshPlayerTask(ChatMessageListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                LivePlayActivity.startPlaybackFor(listener.activity);
            }


        }

        /**
         * Restarts playback after switching back to the anchor stream.
         */
        static class RefreshPlayerAfterCastTask
                implements Runnable {

            public final ChatMessageListener listener;

            public RefreshPlayerAfterCastTask(ChatMessageListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                LivePlayActivity.startPlaybackFor(listener.activity);
            }


        }

        /**
         * Opens the finish screen and closes the page when the anchor stream stops playing.
         */
        static class FinishLiveTask
                implements Runnable {

            public final ChatMessageListener listener;

            public FinishLiveTask(ChatMessageListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // A null fans value counts as not following. Only 1 counts as following.
                LiveFinishActivity.startUser(listener.activity, LivePlayActivity.getLiveItem(listener.activity).getUserId(), LivePlayActivity.getLiveItem(listener.activity).getUserName(), LivePlayActivity.getLiveItem(listener.activity).getUserPhoto(), Integer.valueOf(1).equals(LivePlayActivity.getLiveItem(listener.activity).getFans()), LivePlayActivity.getLookNum2(listener.activity));
                listener.activity.finish();
            }


        }

        /**
         * Switches the goods card to the goods being presented: a goods without an id clears the
         * cart's highlight and collapses the card.
         */
        static class GoodsShowTask
                implements Runnable {

            public final ChatMessageListener listener;
            public final Goods goods;

            public GoodsShowTask(ChatMessageListener listener, Goods goods) {
                this.listener = listener;
                this.goods = goods;
            }

            @Override
            public void run() {
                if (goods.getId() == null) {
                    if (LivePlayActivity.getBucketView(listener.activity) != null) {
                        LivePlayActivity.getBucketView(listener.activity).setCurrentId(null);
                    }
                    LivePlayActivity.collapseGoodsFor(listener.activity);
                    return;
                }
                if (LivePlayActivity.getBucketView(listener.activity) != null) {
                    LivePlayActivity.getBucketView(listener.activity).setCurrentId(goods.getId());
                }
                // An expanded card collapses first and the new goods shows after 400 ms, longer
                // than the 300 ms collapse animation, so the two animations do not overlap.
                boolean flag = LivePlayActivity.isGoodsVisible(listener.activity);
                if (flag) {
                    // Collapse the visible goods first, then show the new one after a short delay
                    LivePlayActivity.collapseGoodsFor(listener.activity);
                    (new Handler(listener.activity.getMainLooper())).postDelayed(
                            new DelayedGoodsShowTask(this), 400L);
                    return;
                } else {
                    LivePlayActivity.showGoodsFor(listener.activity, goods);
                    return;
                }
            }

            /**
             * Delayed second step of GoodsShowTask that expands the card with the task's goods.
             */
            static class DelayedGoodsShowTask
                    implements Runnable {

                public final GoodsShowTask task;

                public DelayedGoodsShowTask(
                        GoodsShowTask task) {
                    this.task = task;
                }

                @Override
                public void run() {
                    LivePlayActivity.showGoodsFor(task.listener.activity, task.goods);
                }

            }
        }

    }

}
