/*
 * Runs an anchor's live broadcast, from the camera preview through pushing the stream, the caster
 * (director console) mode, goods display and the stream cover. initLayout finds the views,
 * onLoggedIn wires the listeners and builds the network presenters, and initData reads the anchor
 * record and builds the push engine and caster session. initData uses presenters from initManagers
 * and views from initLayout, so those must run first. startLive sends applyParam to
 * liveDomainLoader, and its callback sets the push URL and starts the engine. Push-state callbacks
 * then drive the UI, and fields such as casterMode, layoutId, componentIds and selectedGoods are
 * shared between the click handlers and the callbacks.
 */
package com.selveno.bdregionlive.activity;

import convert.IntParser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdfiles.entity.Files;
import com.selveno.bdlivepush.beauty.ui.BeautyContainerView;
import com.selveno.bdlivepush.caster.entity.CasterItem;
import com.selveno.bdlivepush.caster.entity.VideoSaveParam;
import com.selveno.bdlivepush.caster.views.CasterLayoutView;
import com.selveno.bdlivepush.caster.views.CasterLocalStartTip;
import com.selveno.bdlivepush.caster.views.CasterPlayerControl;
import com.selveno.bdlivepush.caster.views.CasterSourceView;
import com.selveno.bdlivepush.caster.views.ComponentView;
import com.selveno.bdlivepush.music.MusicDialog;
import com.selveno.bdlivepush.push.views.ControlButtonView;
import com.selveno.bdlivepush.push.views.PreviewView;
import com.selveno.bdlivepush.push.views.PushCountDownView;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdregion.entity.Anchor;
import com.selveno.bdregion.entity.Caster;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.entity.LiveApplyParam;
import com.selveno.bdregionlive.entity.LiveDomain;
import com.selveno.bdregionlive.views.GoodSetRightView;
import com.selveno.bdregionlive.views.GoodsSelectRightView;
import com.selveno.bdregionlive.views.PushingView;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdshop.entity.ShopConfigure;
import com.selveno.bdviews.dialog.CenterSelectDialog;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.loading.DealingView;
import com.selveno.tools.crop.CropImage;
import com.selveno.tools.crop.CropImageView;

import region.RegionAnchorHelper;
import beautyconfig.BeautyConfig;
import beautylistener.BeautyTabListener;
import beautymodel.BeautyOption;
import beautymodel.BeautyTab;
import beautysdk.BeautySdk;
import beautystyle.BeautyStyle;
import app.caster.CasterSession;
import castertip.LocalTipChecker;
import account.AccountManager;
import display.DisplayUtils;
import json.GsonHolder;
import live.room.ChangeGoodsRequest;
import live.room.InteractionPresenter;
import live.room.LiveDomainPresenter;
import live.room.LiveGoodsRequest;
import live.room.LiveItemRequest;
import network.NetworkUtil;
import permission.PermissionUtils;
import player.PlayerManager;
import live.push.PushManager;
import adapters.SelectItemAdapter;
import feature.FeatureSwitch;
import stack.ActivityStack;
import statusbar.StatusBarUtil;
import toast.ToastUtil;
import app.files.FileUploader;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import picker.ImagePicker;

import org.json.JSONException;
import org.json.JSONObject;

import router.LinkRouter;
import tracker.PageTracker;

import shop.ShopPresenter;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles every button itself through onClick, which dispatches on view id. The anonymous
 * listeners inside reach back into the activity through the static accessors at the bottom of the
 * class.
 */
public class LivePushActivity extends NeedLoginActivity implements View.OnClickListener {
    /**
     * Serves as the key for PlayerManager, as the VideoView and player-control name, and as the
     * log tag, so every player call in this class refers to the same player entry.
     */
    public static final String CLASS_NAME = "com.selveno.bdregionlive.activity.LivePushActivity";
    public BeautyContainerView beautyContainerView;
    public BaseImageView closeButton;
    public BaseImageView casterExistButton;
    public FrameLayout container;
    public PushCountDownView countDownView;
    public CasterLayoutView casterLayoutView;
    public CasterSourceView casterSourceView;
    public ControlButtonView controlButtonView;
    public PreviewView previewView;
    public PushingView pushingView;
    public ComponentView componentView;

    public CenterSelectDialog selectDialog;
    public GoodsSelectRightView goodsSelectView;
    public GoodSetRightView goodSetView;

    public MusicDialog musicDialog;
    public PushManager pushEngine;//推流引擎
    public ShopPresenter shopConfigLoader;//店铺配置加载器
    public LiveDomainPresenter liveDomainLoader;//获取直播信息加载器
    public ChangeGoodsRequest goodsHelper;//切换商品加载器
    public InteractionPresenter forbidManager;//禁言加载器
    public LiveItemRequest casterManager;//多点连播加载器
    public LiveGoodsRequest shopGoodsManager;//商品设置

    public LiveItem liveItem;//直播信息
    public LiveApplyParam applyParam;//上传提交参数

    public DealingView dealingView;//加载提示框
    public User user;//用户信息
    public String anchorId;//主播Id
    public String pullDomain;//拉流域名
    public String pullUrl;//拉流地址
    /**
     * Stays null until goods are picked in GoodsSelectRightView; when set, startLive and
     * submitGoods serialize it with Gson.
     */
    public List selectedGoods;//选择的商品
    public Uri imageUri;//选择封面地址
    public String pushDomain;//推流域名
    public boolean pendingGoods = false;//店铺状态加载后待显示商品选择
    public VideoView videoView;//拉流播放器
    public String shopId;//店铺ID
    public String shopMessage;//店铺当前状态显示信息
    /**
     * -1 means pushing never began; finishLive opens the finish screen only when this is above
     * zero.
     */
    public long startTime = -1L;
    /**
     * Uses Android's requested-orientation values: 1 is portrait and 0 is landscape. initData sets
     * it, and onOrientationChanged updates it.
     */
    public int orientation = 0;
    public boolean shopOpened;//店铺是否开启
    public boolean shopConfigLoaded = false;//店铺状态配置是否已加载
    public String shopFront;//店铺地址
    /**
     * 0 gives a portrait broadcast with a rotate button; any other value gives landscape, and
     * rotateScreen refuses to rotate when it is 1.
     */
    public int anchorType = 0;
    /**
     * Copied from the anchor record. It gates the caster buttons, the caster fetch in initData,
     * auto-preview after permission, and the multi-push exit in finishLive and onDestroy.
     */
    public boolean isCaster = false;
    public boolean casterMode = false;//是否为导播模式
    public String layoutId;//布局ID
    /**
     * Created once in onLoggedIn and then only changed in place with clear and addAll, so every
     * holder of this list sees the current components.
     */
    public List componentIds;//组件IDs
    public String casterId;//导播台ID
    /**
     * Bound to casterId in initData. Its scene-enabled flag decides whether the local camera view
     * goes into the caster source panel or fills the container.
     */
    public CasterSession casterGoodsManager;

    /**
     * Created lazily by showCoverOptions and then reused for every cover dialog.
     */
    public SelectItemAdapter.OnDialogItemClickListener selectCallback;
    /**
     * Set from PushingView's speech toggle; finishLive checks it on exit.
     */
    public boolean forbidEnabled = true;
    /**
     * On success, builds the cover URL by joining the CDN prefix and the local path: a cdn of "a/"
     * and a local of "b.jpg" give "a/b.jpg". It stores the URL on applyParam, so the next
     * startLive submits it as the cover.
     */
    private void uploadCover(Bitmap bitmap) {
        FileUploader.uploadBitmap(bitmap, this, new FileUploader.UploadCallback() {
            @Override
            public void callback(Files files) {
                String coverUrl = files.getCdn() + files.getLocal();
                getApplyParam(LivePushActivity.this).setCover(coverUrl);
                ToastUtil.show("上传成功");
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Ends the broadcast from any exit path. The finish screen is shown only if pushing actually
     * began; the other steps run regardless, and the activity always finishes.
     */
    private void finishLive() {
        if (startTime > 0L) {
            long timeStamp = System.currentTimeMillis();
            // Duration in milliseconds since the push started; a start at 1000 and an end at 61000
            // give 60000.
            long total = timeStamp - startTime;
            long visitor = pushingView.getVisitorCount();
            LiveFinishActivity.startAnchor(this, anchorId, total, visitor);
        }
        // When the speech toggle last reported false, the same toggle call is made once more
        // before leaving.
        if (!forbidEnabled) {
            forbidManager.toggleLike(anchorId);
        }
        // Passing false tells the caster session to stop multi-point pushing with the current
        // components and layout.
        if (isCaster) {//退出多点连播
            casterGoodsManager.startMultiPush(componentIds, layoutId, false);
        }
        finish();
    }

    /**
     * The crop frame follows the engine's orientation index, not the activity's orientation field.
     * The crop result returns to onActivityResult under request code 203.
     */
    private void cropCover(Uri uri) {
        CropImage.ActivityBuilder builder = CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("封面剪裁")
                .setCropMenuCropButtonTitle("完成");
        // Index 0 is portrait and gives 9:16 at 900x1600 with a portrait crop screen; any other
        // index gives 16:9 at 1600x900 with a landscape crop screen.
        if (pushEngine.getOrientationIndex() == 0) {
            builder
                    .setAspectRatio(9, 16)
                    .setRequestedSize(900, 1600)
                    .setScreenOrientation(1);
        } else {
            builder
                    .setAspectRatio(16, 9)
                    .setRequestedSize(1600, 900)
                    .setScreenOrientation(0);
        }
        builder.start(this);
    }

    /**
     * Does nothing when no one is logged in, so callers get no feedback from it.
     */
    public static void launch(Context context) {
        if (!(AccountManager.getInstance(context).isLogin())) {
            return;
        }
        context.startActivity(new Intent(context, LivePushActivity.class));
    }


    /**
     * Returns false whenever a LivePushActivity is already on the activity stack, which keeps a
     * second push screen from opening.
     */
    @Override
    public boolean checkEnvironment() {
        boolean onPushing = ActivityStack.getInstance().contains(LivePushActivity.class.getName());
        return !onPushing && super.checkEnvironment();
    }


    /**
     * Needs pushEngine and casterGoodsManager to exist, so initData calls it only after creating
     * both.
     */
    public final void bindPushCallbacks() {
        //推流回调监听
        pushEngine.setListener(new PushManager.PushListener() {

            @Override
            public void onViewAttached(View view) {//推流预览画面
                // The engine may report the preview view from another thread, so adding it is
                // posted to the UI thread.
                LivePushActivity.this.runOnUiThread(() -> attachView(view));
            }

            @Override
            public void onStateChanged(PushManager.PushState state) {
                // Refreshes the control buttons on every state change, using the current shop,
                // caster, scene and beauty flags.
                getControlButtonView(LivePushActivity.this).updateButtons(FeatureSwitch.getInstance().isBeautyEnabled(),
                        isShopOpened(LivePushActivity.this), isCaster(LivePushActivity.this),
                        isCasterMode(LivePushActivity.this),
                        getCasterGoodsManager(LivePushActivity.this).isSceneEnabled(), state);
                // In caster mode each state shows a loading step, so the loading dialog reads
                // IDLE, then INIT, then PREVIEW, then START, and is dismissed at START.
                switch (state) {
                    case INIT:
                        if (isCasterMode(LivePushActivity.this)) {
                            updateLoadingMessage(LivePushActivity.this, "正在启动摄像头...");
                        }
                        break;
                    case PREVIEW:
                        // Caster mode goes live as soon as the preview exists, with no countdown
                        // or start button. The return skips the isStartRequested check below.
                        if (isCasterMode(LivePushActivity.this)) {
                            updateLoadingMessage(LivePushActivity.this, "准备推流...");
                            startLive(LivePushActivity.this);
                            return;
                        }
                        // In normal mode, startLive runs here only if a start was requested before
                        // the preview was ready, as when start_btn is pressed outside PREVIEW.
                        if (getPushEngine(LivePushActivity.this).isStartRequested()) {
                            startLive(LivePushActivity.this);
                        }
                        break;
                    case START:
                        // Once pushing starts in caster mode, the phone camera is registered with
                        // the caster as a video source of type 3 and live type 1, with the pull
                        // domain as its URL.
                        if (isCasterMode(LivePushActivity.this)) {
                            updateLoadingMessage(LivePushActivity.this, "提交视频源...");
                            VideoSaveParam param = new VideoSaveParam();
                            param.setType(3);
                            param.setLiveType(1);//摄像头
                            param.setName("手机摄像头");
                            param.setLiveUrl(getPullDomain(LivePushActivity.this));
                            getCasterSourceView(LivePushActivity.this).saveLocalVideo(param, getPullDomain(LivePushActivity.this));//保存画面
                            dismissLoading(LivePushActivity.this);
                        }
                        break;
                    case IDLE:
                        if (isCasterMode(LivePushActivity.this)) {
                            updateLoadingMessage(LivePushActivity.this, "正在启动推流引擎...");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void showStatus(String msg) {
                LivePushActivity.this.runOnUiThread(() -> ToastUtil.show(msg));
            }

            @Override
            public void onSnapshotSaved(Uri uri) {
                // A saved snapshot goes straight into the cover crop flow.
                cropCover(LivePushActivity.this, uri);
            }

            @Override
            public void onOrientationChanged(int screenOrientation) {
                LivePushActivity.this.setRequestedOrientation(screenOrientation);
                // Any value other than 1 is stored as landscape.
                if (screenOrientation == 1) {
                    setScreenOrientation(LivePushActivity.this, 1);
                } else {
                    setScreenOrientation(LivePushActivity.this, 0);
                }
                // The comment area takes half of the screen side along the long axis, less 28dp.
                // On a 1080x2340 portrait screen at density 3 this gives 2340/2 - 84 = 1086 px.
                if (getOrientation(LivePushActivity.this) == 1) {
                    getControlButtonView(LivePushActivity.this).setOrientation(1);
                    getPushingView(LivePushActivity.this).setCommentHeight(getScreenHeight(LivePushActivity.this, true) / 2 - DisplayUtils.dp2px(LivePushActivity.this, 28f));
                } else {
                    getControlButtonView(LivePushActivity.this).setOrientation(0);
                    getPushingView(LivePushActivity.this).setCommentHeight(getScreenHeight(LivePushActivity.this, false) / 2 - DisplayUtils.dp2px(LivePushActivity.this, 28f));
                }
            }

            @Override
            public void onBgmProgress(long currentTime, long totalTime) {
                // Progress is posted to the UI thread because updateBgmProgress touches the music
                // dialog's views.
                LivePushActivity.this.runOnUiThread(() -> updateBgmProgress(currentTime, totalTime));
            }

            @Override
            public void showError(String message) {
                LivePushActivity.this.runOnUiThread(() -> showErrorDialog(message));
            }

            @Override
            public void onFocusTapped() {
                // Tapping to focus also closes the beauty panel if it is open.
                LivePushActivity.this.runOnUiThread(() -> hideBeautyPanel());
            }

            // With the caster scene on, a SurfaceView preview is shown in the source panel instead
            // of full screen. Any other view, or any view when the scene is off, fills the
            // container.
            public final void attachView(View view) {
                if (getCasterGoodsManager(LivePushActivity.this).isSceneEnabled() && view instanceof SurfaceView) {
                    getCasterSourceView(LivePushActivity.this).setLocalView(view);
                    return;
                }
                addFullScreenView(LivePushActivity.this, view);
            }

            public final void hideBeautyPanel() {
                if (getBeautyContainerView(LivePushActivity.this).getVisibility() == View.VISIBLE) {
                    getBeautyContainerView(LivePushActivity.this).setVisibilityWithAnimation(false);
                }
            }


            public final void showErrorDialog(String message) {
                showAlert(LivePushActivity.this, message);
            }

            // The music dialog exists only after showMusicDialog has run once, so progress before
            // that is dropped.
            public final void updateBgmProgress(long currentTime, long totalTime) {
                if (getMusicDialog(LivePushActivity.this) != null) {
                    getMusicDialog(LivePushActivity.this).updateProgress(currentTime, totalTime);
                }
            }
        });
        //多点连播监听
        casterGoodsManager.setListener(new CasterSession.CasterListener() {
            @Override
            public void start(String url) {
                setPullUrl(LivePushActivity.this, url);
                startPlayer(LivePushActivity.this);
            }

            @Override
            public void stop() {
                PlayerManager.getPlayer(getClassName()).release(LivePushActivity.this);
            }
        });
    }

    /**
     * Created once and bound to the push engine, so background music keeps its engine link and
     * receives progress after the first opening.
     */
    public final void showMusicDialog() {
        if (musicDialog == null) {
            musicDialog = MusicDialog.newInstance();
            musicDialog.setPushManager(pushEngine);
        }
        musicDialog.show(getSupportFragmentManager(), "musicDialog");
    }

    /**
     * Builds every network presenter with callbacks that write back into the activity's fields.
     * onLoggedIn calls it before initData uses any of them.
     */
    public final void initManagers() {
        liveDomainLoader = new LiveDomainPresenter(this,this, new LiveDomainPresenter.LiveDomainView() {
            @Override
            public void onDomainReceived(LiveDomain domain) {
                setPushDomain(LivePushActivity.this,domain.getPushDomain());
                setPullDomain(LivePushActivity.this,domain.getPullDomain().getRtm());
                hidePreview(LivePushActivity.this);
                //启动推流
                if (isCasterMode(LivePushActivity.this)) {
                    setStartTime(LivePushActivity.this,System.currentTimeMillis());
                    getPushEngine(LivePushActivity.this).setStreamUrl(getPushDomain(LivePushActivity.this));//设置推流地址
                    getPushEngine(LivePushActivity.this).start();
                } else {//倒计时开始推流
                    getCountDownView(LivePushActivity.this).start(3, this::onCountdownFinished);
                    getCountDownView(LivePushActivity.this).setVisibility(View.VISIBLE);
                    getCountDownView(LivePushActivity.this).startTimer();
                }
            }

            // Shows the pushing overlay before starting the engine. startTime is set here, so the
            // reported duration excludes the countdown.
            public final void onCountdownFinished() {
                getCountDownView(LivePushActivity.this).setVisibility(View.GONE);
                showPushingView(LivePushActivity.this);
                setStartTime(LivePushActivity.this,System.currentTimeMillis());
                getPushEngine(LivePushActivity.this).setStreamUrl(getPushDomain(LivePushActivity.this));// 设置推流地址
                getPushEngine(LivePushActivity.this).start();
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
        shopConfigLoader = new ShopPresenter(this, new ShopPresenter.ShopConfigCallback() {
            @Override
            public void onConfigLoaded(ShopConfigure configure) {
                // The shop counts as open only when both the status and getCloase are 1. Other
                // combinations leave shopId and shopFront unset.
                setShopOpened(LivePushActivity.this,configure.getShopStatus().intValue() == 1 &&
                        configure.getCloase().intValue() == 1);
                if (configure.getShopStatus().intValue() == 1 &&
                        configure.getCloase().intValue() == 1) {
                    setShopId(LivePushActivity.this,configure.getShopId());
                    setShopFront(LivePushActivity.this,configure.getShop_front());
                } else if (configure.getShopStatus().intValue() == -1) {
                    setShopMessage(LivePushActivity.this,"您还没有开通店铺");
                } else if (configure.getShopStatus().intValue() == 2) {
                    setShopMessage(LivePushActivity.this,"您的店铺尚未通过审核");
                } else if (configure.getShopStatus().intValue() == 0) {
                    setShopMessage(LivePushActivity.this,"您的店铺未能通过审核");
                }
                // Marking the config as loaded lets onGoodsButton act directly. A goods tap made
                // while loading was deferred through pendingGoods and is replayed here.
                setShopConfigLoaded(LivePushActivity.this,true);
                if (isPendingGoods(LivePushActivity.this)) {
                    setPendingGoods(LivePushActivity.this,false);
                    onGoodsButton(LivePushActivity.this);
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
        // These callbacks only show toasts; the selected state of the forbid button is flipped in
        // onClick itself.
        forbidManager = new InteractionPresenter(this, this,new InteractionPresenter.InteractionView() {
            @Override
            public void onFeedbackSent(int number, String message) {

            }

            @Override
            public void onDone() {
                ToastUtil.show("操作成功");
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });

        goodsHelper = new ChangeGoodsRequest(this,this,
                new ChangeGoodsRequest.ChangeGoodsCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void error(int code, String msg) {
                        ToastUtil.show(msg);
                    }
                });
        // Fetched only for caster anchors. If the caster is already playing, with a play status of
        // 1, the user chooses between shutting it down and resuming it.
        casterManager = new LiveItemRequest(this, this,new LiveItemRequest.LiveItemCallback() {
            @Override
            public void onLoaded(LiveItem item) {
                setLiveItem(LivePushActivity.this,item);
                Caster caster = item.getCaster();
                if (caster != null && caster.getPlayStatus().intValue() == 1) {//有直播间,且正在直播
                    new MyAlertDialog.Builder(LivePushActivity.this)
                            .setTitle("提示")
                            .setMessage("您的导播台未关闭")
                            .setCancelButton("关闭", this::onCloseClicked)
                            .setConfirmButton("继续使用", (v) -> onContinueClicked(caster,v))
                            .create()
                            .show();
                }
            }

            // Passing nulls with false stops multi-point pushing without naming a layout or
            // components.
            public final void onCloseClicked(View view) {
                getCasterGoodsManager(LivePushActivity.this).startMultiPush(null, null, false);
            }

            // Restores a running caster session from the server's program settings: the pull URL,
            // the layout and the components. It then switches to caster mode with the scene on,
            // shows the caster controls and plays the program stream.
            public final void onContinueClicked(Caster caster, View view) {
                String json = caster.getPgmPullDomain();
                // The pull domain is a JSON string, and the URL played is its LHD object's rtm
                // field. If parsing fails, pullUrl keeps its previous value and the restore goes
                // on.
                try {
                    JSONObject object = new JSONObject(json);
                    setPullUrl(LivePushActivity.this,object.getJSONObject("LHD").getString("rtm"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setLayoutId(LivePushActivity.this,caster.getPgmlayoutId());
                getCasterLayoutView(LivePushActivity.this).setCurrent(getLayoutId(LivePushActivity.this));
                // Refills the shared list in place, so the component view is handed the same list
                // object that updateComponents later changes.
                getComponentIds(LivePushActivity.this).clear();
                getComponentIds(LivePushActivity.this).addAll(caster.getPgmcomponentIdList());
                getComponentView(LivePushActivity.this).setCurrents(getComponentIds(LivePushActivity.this));
                setCasterMode(LivePushActivity.this,true);
                getCasterGoodsManager(LivePushActivity.this).setSceneEnabled(true);
                resetCasterLayout(LivePushActivity.this);
                hidePreview(LivePushActivity.this);
                getCasterExistButton(LivePushActivity.this).setVisibility(View.VISIBLE);
                getCloseButton(LivePushActivity.this).setVisibility(View.GONE);
                getControlButtonView(LivePushActivity.this).setVisibility(View.VISIBLE);
                startPlayer(LivePushActivity.this);
            }

            @Override
            public void error(int code, String msg) {
            }
        });
        shopGoodsManager = new LiveGoodsRequest(this, this, new LiveGoodsRequest.SaveShopCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    public final void onEndLiveConfirmed(View v) {
        finishLive();
    }

    @Override
    public void onLoggedIn() {
        // These are created here, before initManagers and initData run, because callbacks and
        // startLive write into them.
        componentIds = new ArrayList();
        applyParam = new LiveApplyParam();
        controlButtonView.updateListener(this);
        pushingView.setListener(new PushingView.PushingListener() {
            @Override
            public void onLoginRequired() {
                LinkRouter.openLogin(LivePushActivity.this, 65536);
            }

            // The pushing overlay's own close ends the broadcast without the confirmation dialog.
            @Override
            public void close() {
                LivePushActivity.this.finishLive();
            }

            @Override
            public void setSpeechEnabled(boolean speechEnable) {
                setForbidEnabled(LivePushActivity.this,speechEnable);
            }
        });
        beautyContainerView.reset();
        // The beauty panel starts hidden; toggleBeautyPanel later animates it in and out.
        beautyContainerView.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(this);
        casterExistButton.setOnClickListener(this);
        previewView.setListener(this);
        initManagers();
    }

    @Override
    public void initData() {
        // Kept for startLive, which sends the user to login instead of going live when this is
        // null.
        user = UserSave.getUser(this);
        Anchor anchor = RegionAnchorHelper.getAnchor(this);
        // Without an anchor id the screen closes before the engine is built. onDestroy checks for
        // a null pushEngine because of this path.
        if (anchor.getId() == null) {
            ToastUtil.show("没有找到直播间信息");
            finish();
            return;
        }
        anchorType = anchor.getType();
        isCaster = anchor.getCaster();
        casterId = anchor.getCasterId();
        anchorId = anchor.getId();
        // The engine and the caster session are built here, so every later use depends on initData
        // passing the anchor check.
        pushEngine = new PushManager(this, isCaster);
        casterGoodsManager = new CasterSession(this, casterId);
        previewView.setCasterBtnVisible(isCaster);
        previewView.setPreviewBtnVisible(isCaster);
        pushingView.setAnchorId(anchorId);
        // Type 0 locks the screen to portrait and allows rotation. Other types lock it to
        // landscape and hide the rotate button.
        if (anchorType == 0) {//竖屏直播
            pushEngine.setOrientationIndex(0);
            controlButtonView.setOrientation(1);
            orientation = 1;
            setRequestedOrientation(1);
            pushingView.setCommentHeight(getScreenHeight(true) / 2 - DisplayUtils.dp2px(this, 28.0F));
            previewView.setRotateBtnVisible(true);
        } else {
            pushEngine.setOrientationIndex(1);
            controlButtonView.setOrientation(0);
            orientation = 0;
            setRequestedOrientation(0);
            pushingView.setCommentHeight(getScreenHeight(false) / 2 - DisplayUtils.dp2px(this, 28.0F));
            previewView.setRotateBtnVisible(false);
        }
        bindCasterListeners();
        bindPushCallbacks();
        // An anchor of type 1 loads shop settings by region id with mode 1. Other types load by
        // the logged-in user's id with mode 0 and fall back to login when there is no user.
        if (anchor.getType().intValue() == 1) {
            shopConfigLoader.loadConfig(RegionAnchorHelper.getAnchor(this).getRegionId(), 1);
        } else {
            User currentUser = UserSave.getUser(this);
            if (currentUser != null) {
                shopConfigLoader.loadConfig(currentUser.getId(), 0);
            } else {
                LinkRouter.openLogin(this);
                finish();
            }
        }
        // Only caster anchors check for a caster session left running.
        if (isCaster) {
            casterManager.fetch(anchorId);
        }
        // Type 2 asks for camera and microphone access; once granted, the pusher is configured
        // and, for non-caster anchors, the preview starts.
        requestPermissions(2);
    }

    /**
     * The index follows the list order in showCoverOptions. 0 is the album, which asks for album
     * permission, 1 is a video snapshot, which asks for camera permission, and 2 is cancel, which
     * only closes the dialog.
     */
    public final void onCoverSourceSelected(int which) {
        if (which == 1) {
            requestPermissions(0);
        } else if (which == 0) {
            requestPermissions(1);
        }
        selectDialog.dismiss();
    }

    @Override
    public void initLayout() {
        PageTracker.getInstance().track(this);
        setContentView(R.layout.activity_live_push);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        StatusBarUtil.setDarkText(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The beauty view must be found before initBeauty, which configures it.
        beautyContainerView = (BeautyContainerView) findViewById(R.id.beauty_container_view);
        initBeauty();
        closeButton = (BaseImageView) findViewById(R.id.close);
        casterExistButton = (BaseImageView) findViewById(R.id.caster_exist);
        container = (FrameLayout) findViewById(R.id.container);
        countDownView = (PushCountDownView) findViewById(R.id.count_down);
        casterLayoutView = (CasterLayoutView) findViewById(R.id.caster_layout);
        casterSourceView = (CasterSourceView) findViewById(R.id.caster_source);
        controlButtonView = (ControlButtonView) findViewById(R.id.control_button_view);
        previewView = (PreviewView) findViewById(R.id.preview_view);
        pushingView = (PushingView) findViewById(R.id.pushing_view);
        componentView = (ComponentView) findViewById(R.id.component_view);
    }

    public final void onErrorConfirmed(View v) {
        finishLive();
    }

    /**
     * The goods set view is built only once, so each new selection is pushed into it here and its
     * adapter is refreshed.
     */
    public final void setSelectedGoods(List selectedGoods){
        this.selectedGoods = selectedGoods;
        if (goodSetView != null) {
            goodSetView.goods = selectedGoods;
            goodSetView.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies into the existing list rather than replacing it, then sends the new scene config with
     * the current layout id.
     */
    public final void updateComponents(List componentIds){
        this.componentIds.clear();
        this.componentIds.addAll(componentIds);
        casterGoodsManager.changeSceneConfig(this.componentIds, layoutId);
    }

    public final void onStartLiveConfirmed(View v) {
        submitGoods();
    }

    /**
     * Only the engine's orientation is toggled here. The activity, control buttons and comment
     * height follow when the engine calls onOrientationChanged.
     */
    public final void rotateScreen() {
        if (anchorType == 1) {
            return;
        }
        pushEngine.toggleOrientation();
    }

    /**
     * With the shop config loaded, this opens goods selection or shows why the shop cannot be
     * used. Before loading finishes it sets pendingGoods, and onConfigLoaded replays the tap.
     */
    private void onGoodsButton() {
        if (shopConfigLoaded) {
            if (shopOpened) {
                showGoodsSelect();
            } else {
                ToastUtil.show(shopMessage);
            }
        } else {
            pendingGoods = true;
        }
    }

    /**
     * Unlike onGoodsButton, this does not wait for the shop config. Before loading, shopOpened is
     * false and shopMessage may still be null.
     */
    public final void showGoodsSet(){
        if (shopOpened){
            showGoodSet();
        } else {
            ToastUtil.show(shopMessage);
        }
    }

    /**
     * A new dialog is built on each call, and selectDialog keeps the latest one so
     * onCoverSourceSelected can dismiss it.
     */
    public final void showCenterSelect(List lists, SelectItemAdapter.OnDialogItemClickListener itemClickListener){
        selectDialog = new CenterSelectDialog(this,lists,true);
        selectDialog.setItemClickListener(itemClickListener);
        selectDialog.show();
    }

    /**
     * Track whether the caster layout panels are hidden and whether the component panel is shown;
     * the bottom caster buttons toggle them.
     */
    public boolean layoutPaused = false;
    public boolean componentShown = true;

    public final void hideComponentView() {
        componentView.startHideAnimation();
        componentShown = false;
    }

    /**
     * The first time the buttons appear, their orientation is set from the current activity
     * orientation. Every call then refreshes which buttons are enabled.
     */
    public final void updateControlButtons() {
        if (controlButtonView.getVisibility() != View.VISIBLE) {
            if (orientation == 1) {
                controlButtonView.setOrientation(1);
            } else {
                controlButtonView.setOrientation(0);
            }
            controlButtonView.setVisibility(View.VISIBLE);
        }
        controlButtonView.updateButtons(FeatureSwitch.getInstance()
                .isBeautyEnabled(), shopOpened, isCaster, casterMode,
                casterGoodsManager.isSceneEnabled(), pushEngine.getState());
    }

    /**
     * One loading dialog is created lazily and reused, so updateLoadingMessage and dismissLoading
     * act on the same instance.
     */
    private void showLoading(String msg) {
        if (dealingView == null) {
            dealingView = new DealingView(this);
        }
        dealingView.setMessage(msg);
        dealingView.show();
    }

    /**
     * Runs only the first time the overlay becomes visible. Outside caster mode the close button
     * moves to the end edge, because caster mode uses casterExistButton instead.
     */
    public final void showPushingView() {
        if (pushingView.getVisibility() != View.VISIBLE) {
            pushingView.setVisibility(View.VISIBLE);
            updateControlButtons();
            if (!casterMode) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                closeButton.setLayoutParams(layoutParams);
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }


    public final void resetCasterLayout() {
        casterSourceView.startShowAnimation();
        casterLayoutView.show2();
        layoutPaused = false;
    }


    /**
     * Also reached from the no-layout confirmation, in which case layoutId is still null when
     * multi-point pushing starts.
     */
    public final void submitGoods() {
        if (selectedGoods != null) {
            shopGoodsManager.saveShop(GsonHolder.getInstance().getGson().toJson(selectedGoods));
        }
        casterGoodsManager.startMultiPush(componentIds, layoutId, true);
    }

    public final void toggleCasterLayout() {
        if (layoutPaused) {
            resetCasterLayout();
            return;
        }
        hideCasterSource();
    }

    /**
     * Does nothing until showLoading has created the dialog.
     */
    public final void updateLoadingMessage(String msg) {
        if (dealingView != null) {
            dealingView.setMessage(msg);
        }
    }

    /**
     * Both -1 values mean MATCH_PARENT, so the view fills the container.
     */
    public final void addFullScreenView(View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        container.addView(view, layoutParams);
    }

    //开始直播
    public final void startLive() {
        // The checks run in order: engine not ready, already pushing, no network, then no user. A
        // non-WiFi network only warns and continues.
        if (pushEngine.getPusher() == null) {
            ToastUtil.show("推流引擎启动中，请稍后");
            return;
        }
        if (pushEngine.getState() == PushManager.PushState.START) {
            return;
        }
        int networkState = NetworkUtil.getNetworkType(this);
        // From these branches, a network type of 0 is treated as offline and 1 as WiFi; any other
        // value is treated as a metered connection.
        if (networkState == 0) {//无网络
            ToastUtil.show("您的网络不可用");
            return;
        } else if (networkState != 1) {//非WIFI
            ToastUtil.show("您当前处于非WIFI环境，请注意您的流量");
        }
        if (user == null) {
            LinkRouter.openLogin(this, 65536);
            return;
        }
        // The title and description typed on the preview screen go into the application, and the
        // title is also shown on the pushing overlay.
        String title = previewView.getTitle();
        String describe = previewView.getDescribe();
        applyParam.setTitle(title);
        applyParam.setSynopsis(describe);
        if (selectedGoods != null) {
            applyParam.setShopJson(GsonHolder.getInstance().getGson().toJson(selectedGoods));
        }
        pushingView.setName(title);
        // Caster mode applies with type 9. Otherwise the type already on applyParam is kept.
        if (casterMode) {
            applyParam.setType(9);
        }
        // The reply arrives in onDomainReceived, which actually starts the push.
        liveDomainLoader.applyLive(applyParam);
    }

    /**
     * Plays the caster program stream in place of the local preview. The local preview and pull
     * domain move into the source panel, and the player under CLASS_NAME is released and given a
     * fresh ExoPlayer before the new VideoView starts.
     */
    public final void startPlayer() {
        container.removeAllViews();
        casterSourceView.setLocalPull(pullDomain);
        casterSourceView.setLocalView(pushEngine.getPreviewView());
        PlayerManager.getPlayer(CLASS_NAME).release(this);
        PlayerManager.getPlayer(CLASS_NAME).attach(new ExoPlayer(this, CLASS_NAME));
        // Create Video View
        videoView = new VideoView(this);
        videoView.setName(CLASS_NAME);
        videoView.setControlPanel(new CasterPlayerControl(this, CLASS_NAME));
        videoView.setUp(pullUrl);
        container.addView(videoView);
        videoView.startPlay();
        controlButtonView.updateButtons(FeatureSwitch.getInstance()
                .isBeautyEnabled(), shopOpened, isCaster, casterMode,
                casterGoodsManager.isSceneEnabled(), pushEngine.getState());
        // Reads the title from liveItem, which is set by the caster fetch in initManagers.
        pushingView.setName(liveItem.getTitle());
        showPushingView();
    }


    /**
     * requestLayout after showing makes the newly visible panel measure itself.
     */
    public final void toggleBeautyPanel() {
        if (beautyContainerView.getVisibility() == View.VISIBLE) {
            beautyContainerView.setVisibilityWithAnimation(false);
        } else {
            beautyContainerView.setVisibilityWithAnimation(true);
            beautyContainerView.requestLayout();
        }
    }

    public final void showEndDialog() {
        new MyAlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定结束当前直播？")
                .setCancelButton("取消", (v) -> {
                })
                .setConfirmButton("确定", this::onEndLiveConfirmed)
                .create()
                .show();
    }

    /**
     * The order of these entries fixes the indexes that onCoverSourceSelected maps to actions.
     */
    public final void showCoverOptions() {
        List lists = new ArrayList();
        lists.add("从手机相册选择");
        lists.add("视频截图");
        lists.add("取消");
        if (selectCallback == null) {
            selectCallback = (which) -> onCoverSourceSelected(which);
        }
        showCenterSelect(lists,selectCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 204 is taken as the cropper's error result, shown only when a result object came back.
        if (requestCode == 203) {//封面剪裁结果
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK && result != null) {
                Uri resultUri = result.getUri();
                // Kept so later cover requests can reuse the last cropped image.
                imageUri = resultUri;
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                    uploadCover(bitmap);
                    // 更新封面图片
                    previewView.loadCover(resultUri);
                } catch (FileNotFoundException e) {
                    Log.e(CLASS_NAME, "file not found", e);
                }
            } else if (resultCode == 204 && result != null) {
                ToastUtil.show(result.getError().getMessage());
            }
        } else if (requestCode == 39170 && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                uploadCover(bitmap);
                // 更新封面图片
                previewView.loadCover(imageUri);
            } catch (FileNotFoundException e) {
                Log.e(CLASS_NAME, "file not found", e);
            }
        } else if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                cropCover(uri);
            }
        }
        // Called for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While pushing or paused, back asks for confirmation and then ends through finishLive.
        // Otherwise it leaves without the finish screen.
        if (pushEngine.getState() == PushManager.PushState.START ||
                pushEngine.getState() == PushManager.PushState.PAUSE) {
            showEndDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close || id == R.id.caster_exist) {
            showEndDialog();
        } else if (id == com.selveno.bdlivepush.R.id.add_cover) {
            showCoverOptions();
        } else if (id == com.selveno.bdlivepush.R.id.start_btn) {
            // In PREVIEW this goes live directly. Otherwise it starts the engine, and the PREVIEW
            // branch in onStateChanged calls startLive if the engine reports isStartRequested.
            if (pushEngine.getState() == PushManager.PushState.PREVIEW) {
                startLive();
            } else {
                pushEngine.start();
            }
        } else if (id == com.selveno.bdlivepush.R.id.reverse_btn || id == com.selveno.bdlivepush.R.id.reverse_bottom) {
            pushEngine.switchCamera();
        } else if (id == com.selveno.bdlivepush.R.id.beauty_btn || id == com.selveno.bdlivepush.R.id.beauty_btn_bottom) {
            toggleBeautyPanel();
        } else if (id == com.selveno.bdlivepush.R.id.goods_btn) {
            onGoodsButton();
        } else if (id == com.selveno.bdlivepush.R.id.goods_btn_bottom) {
            showGoodsSet();
        } else if (id == com.selveno.bdlivepush.R.id.music_btn) {//音乐面板
            showMusicDialog();
        } else if (id == com.selveno.bdlivepush.R.id.hide_btn_bottom) {//隐藏评论
            // The button is marked selected while comments are hidden.
            if (pushingView.getCommentVisible()) {
                pushingView.setCommentsVisible(false);
                v.setSelected(true);
            } else {
                pushingView.setCommentsVisible(true);
                v.setSelected(false);
            }
        } else if (id == com.selveno.bdlivepush.R.id.forbid_btn_bottom) {
            // The button's selected state flips locally; forbidEnabled is changed only by the
            // pushing overlay's callback.
            forbidManager.toggleLike(anchorId);
            v.setSelected(!v.isSelected());
        } else if (id == com.selveno.bdlivepush.R.id.rotate_btn) {//切换横竖屏
            rotateScreen();
        } else if (id == com.selveno.bdlivepush.R.id.caster_btn) {
            casterMode = true;
            resetCasterLayout();
            hidePreviewAndClose();
            updateControlButtons();
            casterExistButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            controlButtonView.setVisibility(View.VISIBLE);
            if (LocalTipChecker.shouldShow(this)) {
                (new CasterLocalStartTip(this)).show();
            }
        } else if (id == com.selveno.bdlivepush.R.id.caster_btn_bottom) {
            // Enters caster mode from the pushing overlay, where the preview is already gone, so
            // only the buttons and close controls change.
            casterMode = true;
            controlButtonView.updateButtons(FeatureSwitch.getInstance().isBeautyEnabled(), shopOpened,
                    isCaster, casterMode, casterGoodsManager.isSceneEnabled(), pushEngine.getState());
            resetCasterLayout();
            casterExistButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        } else if (id == com.selveno.bdlivepush.R.id.caster_layout_btn_bottom) {
            toggleCasterLayout();
        } else if (id == com.selveno.bdlivepush.R.id.caster_component_btn_bottom) {
            if (componentShown) {
                hideComponentView();
            } else {
                showComponents();
            }
        } else if (id == com.selveno.bdlivepush.R.id.caster_push_start) {
            // Going live with no layout chosen needs confirmation; either way, submitGoods starts
            // multi-point pushing.
            if (layoutId == null) {
                new MyAlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("你还没有选择布局")
                        .setCancelButton("返回选择", (v2) -> {
                        })
                        .setConfirmButton("确定开播", this::onStartLiveConfirmed)
                        .create()
                        .show();
            } else {
                submitGoods();
            }
        } else if (id == com.selveno.bdlivepush.R.id.preview_btn) {
            // Starts the camera preview by hand, which caster anchors need because initData skips
            // it for them.
            pushEngine.prepareStart();
            previewView.setPreviewBtnVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        if (pushEngine == null) {// finished in onCreate, before the engine was built
            super.onDestroy();
            return;
        }
        // The overlay disconnects before the engine stops, then multi-point pushing ends for
        // caster anchors and the shared player entry is destroyed.
        pushingView.disconnect();
        pushEngine.stop();
        if (isCaster) {//退出多点连播
            casterGoodsManager.startMultiPush(null, null, false);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PlayerManager.destroy(CLASS_NAME,this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // pushEngine is null when initData finished early; the player is paused either way.
        if (pushEngine != null) pushEngine.pause();
        PlayerManager.getPlayer(CLASS_NAME).pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to EasyPermissions so permissionCallbacks can run the deferred action for
        // each request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallbacks);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The engine is resumed here and again in onResume, which follows onRestart.
        if (pushEngine != null) pushEngine.resume();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerManager.getPlayer(CLASS_NAME).resume();
        if (pushEngine != null) pushEngine.resume();
    }

    @Override
    public void onStop() {
        if (pushEngine != null) pushEngine.pause();
        super.onStop();
    }

    public final void showAlert(String message) {
        new MyAlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setFullscreen(true)
                .setConfirmButton("确定", this::onErrorConfirmed)
                .create()
                .show();

    }

    /**
     * Returns the long side for portrait and the short side for landscape, whatever the display's
     * current rotation. A 1080x2340 screen gives 2340 for portrait and 1080 for landscape.
     */
    public final int getScreenHeight(boolean isPortrait) {
        int width = DisplayUtils.getScreenWidth(this);
        int height = DisplayUtils.getScreenHeight(this);
        if (isPortrait) {
            return Math.max(width, height);
        }
        return Math.min(width, height);
    }

    public final void requestPermissions(int type) {
        // The camera and microphone pair is the default, used by type 2 and by any other type.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        int permission;
        // Each type has its own request code: type 0 uses 69636, type 1 uses 69634, and every
        // other type uses 69635. permissionCallbacks repeats this mapping.
        if (type == 0) {//视频截图
            permissions = PermissionUtils.CAMERA_PERMISSIONS;
            permission = 69636;
        } else if (type == 1) {//手机相册
            // From API 33, album access needs READ_MEDIA_IMAGES in place of READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
            } else {
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            permission = 69634;
        } else {//录音
            permission = 69635;
        }
        // If the permissions are already held, the action runs now; otherwise onPermissionsGranted
        // runs the same action after the user grants them.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(LivePushActivity.this,
                    "需要获取您的相册、照相使用权限",
                    permission,
                    permissions);
        } else {
            if (type == 0) {
                pushEngine.takeSnapshot();
            } else if (type == 1) {
                ImagePicker.pick(this);
            } else if (type == 2) {
                pushEngine.configurePusher();
                if (!isCaster) {
                    pushEngine.prepareStart();
                }
            }
        }
    }

    /**
     * Must keep the same request codes as requestPermissions, or a grant starts the wrong action.
     */
    public final EasyPermissions.PermissionCallbacks permissionCallbacks = new EasyPermissions.PermissionCallbacks() {
        @Override
        public void onPermissionsDenied(int requestCode, List list) {
            // A denial records a key per permission group; every code not matched here is stored
            // under the record key.
            if (requestCode == 69634) {
                PermissionUtils.markDenied("FILE_PERMISSION_KEY",
                        LivePushActivity.this);
            } else if (requestCode == 69636) {
                PermissionUtils.markDenied("CAMERA_PERMISSION_KEY",
                        LivePushActivity.this);
            } else {
                PermissionUtils.markDenied("RECORD_PERMISSION_KEY",
                        LivePushActivity.this);
            }
            ToastUtil.show("请同意相关权限，否则功能无法使用"); //用户拒绝后的提醒
        }

        @Override
        public void onPermissionsGranted(int requestCode, List list) {
            if (requestCode == 69636) {
                getPushEngine(LivePushActivity.this).takeSnapshot();
            } else if (requestCode == 69634) {
                ImagePicker.pick(LivePushActivity.this);
            } else if (requestCode == 69635) {
                getPushEngine(LivePushActivity.this).configurePusher();
                if (!isCaster(LivePushActivity.this)) {
                    getPushEngine(LivePushActivity.this).prepareStart();
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        }
    };


    /**
     * Built once with the shop id, shop front and orientation current at that time; later calls
     * only update the orientation. Choosing goods goes through setSelectedGoods.
     */
    public final void showGoodsSelect() {
        if (goodsSelectView == null) {
            goodsSelectView = new GoodsSelectRightView(this, (goods) -> {
                setSelectedGoods(goods);
            }, shopId, shopFront, orientation);
        } else {
            goodsSelectView.setOrientation(orientation);
        }
        goodsSelectView.show();
    }

    /**
     * The view is built once; setSelectedGoods hands it each new selection.
     */
    public final void showGoodSet(){
        if (goodSetView == null){
            goodSetView = new GoodSetRightView(this, selectedGoods, new GoodSetRightView.GoodSetListener() {
                // When the goods passed in is null, an empty Goods is created. It is stamped with
                // the anchor id and shop domain and sent as the explained item, and the list
                // highlights the target position.
                @Override
                public void onExplain(Goods goods, int targetPosition) {
                    //讲解
                    if (goods == null){
                        goods = new Goods();
                    }
                    goods.setAnchorId(getAnchorId(LivePushActivity.this));
                    goods.setShopDomain(getShopFront(LivePushActivity.this));
                    getGoodsHelper(LivePushActivity.this).
                            changeGoods(getAnchorId(LivePushActivity.this),goods);
                    getGoodSetView(LivePushActivity.this).setSelectedPosition(targetPosition);
                }

                @Override
                public void onGoSelect() {
                    onGoodsButton(LivePushActivity.this);
                }
            },orientation);
        } else {
            goodSetView.setOrientation(orientation);
        }
        goodSetView.show();
    }


    /**
     * The null checks let this run even when the caster views are absent from the layout;
     * layoutPaused is set either way.
     */
    public final void hideCasterSource() {
        if (casterSourceView != null) {
            casterSourceView.startHideAnimation();
        }
        if (casterLayoutView != null) {
            casterLayoutView.hide();
        }
        layoutPaused = true;
    }

    public final void showComponents() {
        if (componentView != null) {
            componentView.startShowAnimation();
        }
        componentShown = true;
    }

    public final void dismissLoading() {
        if (dealingView != null) {
            if (dealingView.isShowing()) {
                dealingView.dismiss();
            }
        }
    }

    /**
     * Also reached through the static hidePreview once live domains arrive or a caster session is
     * resumed.
     */
    public final void hidePreviewAndClose() {
        previewView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }

    public final void initBeauty() {
        //设置风格
        BeautyContainerView beautyViews = beautyContainerView;
        // The style must be set before the container is initialized.
        BeautySdk.setStyle(BeautyStyle.QUEEN);
        beautyViews.init(null);
        beautyContainerView.setBeautyTabListener(new BeautyTabListener() {
            @Override
            public void onTabClicked(BeautyTab tab) {
                toggleBeautyPanel(LivePushActivity.this);
            }

            @Override
            public void onTabUnselected(BeautyTab tab) {

            }

            @Override
            public void onOptionChanged(BeautyTab tab, BeautyOption option) {
                getPushEngine(LivePushActivity.this).getMixer();
                BeautyConfig.applyOption(null, option);
                getPushEngine(LivePushActivity.this).attachDataSource(option);
            }
        });
    }


    /**
     * Needs casterId and the caster views, so initData calls it after reading the anchor record.
     */
    public final void bindCasterListeners() {
        casterSourceView.setListener(new CasterSourceView.SourceListener() {
            @Override
            public void onRefresh() {
                if(getPushEngine(LivePushActivity.this).getState() == PushManager.PushState.START) {
                    VideoSaveParam param = new VideoSaveParam();
                    param.setType(3);
                    param.setName("手机摄像头");
                    param.setLiveUrl(getPullDomain(LivePushActivity.this));
                    param.setLiveType(1);
                    getCasterSourceView(LivePushActivity.this).saveLocalVideo(param, getPullDomain(LivePushActivity.this));
                } else {
                    showLoading(LivePushActivity.this,"正在启动摄像头...");
                    getPushEngine(LivePushActivity.this).start();
                }
            }

            @Override
            public void setVolume(int mode, double volume) {
                getCasterLayoutView(LivePushActivity.this).setAudioVolume(mode, volume);
            }

            @Override
            public void stopPush() {
                // With the scene off, the full-screen preview is removed from the container before
                // the engine stops.
                if (!getCasterGoodsManager(LivePushActivity.this).isSceneEnabled()){
                    getContainer(LivePushActivity.this).removeAllViews();
                }
                getPushEngine(LivePushActivity.this).stop();
            }

            @Override
            public double getVolume(int value) {
                return getCasterLayoutView(LivePushActivity.this).getAudioVolume(value);
            }
        });
        casterLayoutView.setCasterId(this.casterId);
        casterLayoutView.setListener(new CasterLayoutView.SelectionListener() {
            @Override
            public void onItemSelected(CasterItem item) {
                setLayoutId(LivePushActivity.this,item.getId());
                getCasterGoodsManager(LivePushActivity.this).
                        changeSceneConfig(getComponentIds(LivePushActivity.this), getLayoutId(LivePushActivity.this));
                List selected = new ArrayList();
                // Each id loses its first three characters and the rest becomes the channel
                // number, so "abc12" gives 12.
                for (String id : item.getCasterLiveVideoIds()) {
                    selected.add(IntParser.parse(id.substring(3), 0));
                }
                getCasterSourceView(LivePushActivity.this).setSelectedChannels(selected);
            }

            @Override
            public List getVideoResources() {
                return getCasterSourceView(LivePushActivity.this).getVideos();
            }
        });
        componentView.setCasterId(this.casterId);

        // Component changes from the panel replace the shared list and resend the scene config.
        componentView.setComponentListener(componentIds->{
            updateComponents(componentIds);
        });
    }


    //getter setter

    public static PushingView getPushingView(LivePushActivity activity) {
        return activity.pushingView;
    }

    /**
     * These static accessors let the anonymous listeners above read and write activity state; each
     * one only reads or sets a field or forwards to an instance method.
     */
    public static boolean isShopOpened(LivePushActivity activity) {
        return activity.shopOpened;
    }

    public static String getShopFront(LivePushActivity activity) {
        return activity.shopFront;
    }

    /**
     * Used as the player key in the caster stop callback, matching the CLASS_NAME key used
     * everywhere else.
     */
    public static String getClassName() {
        return CLASS_NAME;
    }

    public static void setPullUrl(LivePushActivity activity, String pullUrl) {
        activity.pullUrl = pullUrl;
    }

    public static void setCasterMode(LivePushActivity activity, boolean casterMode) {
        activity.casterMode = casterMode;
    }

    public static boolean isCasterMode(LivePushActivity activity) {
        return activity.casterMode;
    }

    public static boolean isPendingGoods(LivePushActivity activity) {
        return activity.pendingGoods;
    }

    public static void setPendingGoods(LivePushActivity activity, boolean pendingGoods) {
        activity.pendingGoods = pendingGoods;
    }

    public static void setLayoutId(LivePushActivity activity, String layoutId) {
        activity.layoutId = layoutId;
    }

    /**
     * Only stores the value; the actual screen orientation is requested separately in
     * onOrientationChanged.
     */
    public static void setScreenOrientation(LivePushActivity activity, int orientation) {
        activity.orientation = orientation;
    }

    public static void setLiveItem(LivePushActivity activity, LiveItem liveItem) {
        activity.liveItem = liveItem;
    }

    public static void setPullDomain(LivePushActivity activity, String pullDomain) {
        activity.pullDomain = pullDomain;
    }

    public static void setPushDomain(LivePushActivity activity, String pushDomain) {
        activity.pushDomain = pushDomain;
    }

    public static void setShopOpened(LivePushActivity activity, boolean shopOpened) {
        activity.shopOpened = shopOpened;
    }

    public static void setShopFront(LivePushActivity activity,String shopFront) {
        activity.shopFront = shopFront;
    }

    public static void setShopId(LivePushActivity activity, String shopId) {
        activity.shopId = shopId;
    }

    public static void setShopMessage(LivePushActivity activity, String shopMessage) {
        activity.shopMessage = shopMessage;
    }

    public static void setShopConfigLoaded(LivePushActivity activity, boolean shopConfigLoaded) {
        activity.shopConfigLoaded = shopConfigLoaded;
    }

    public static void setForbidEnabled(LivePushActivity activity, boolean forbidEnabled) {
        activity.forbidEnabled = forbidEnabled;
    }

    public static void setStartTime(LivePushActivity activity, long startTime) {
        activity.startTime = startTime;
    }

    public static void addFullScreenView(LivePushActivity activity, View view) {
        activity.addFullScreenView(view);
    }

    public static void startLive(LivePushActivity activity) {
        activity.startLive();
    }

    public static void startPlayer(LivePushActivity activity) {
        activity.startPlayer();
    }

    public static void toggleBeautyPanel(LivePushActivity activity) {
        activity.toggleBeautyPanel();
    }

    public static void cropCover(LivePushActivity activity, Uri uri) {
        activity.cropCover(uri);
    }

    public static BeautyContainerView getBeautyContainerView(LivePushActivity activity) {
        return activity.beautyContainerView;
    }

    public static void showPushingView(LivePushActivity activity) {
        activity.showPushingView();
    }

    public static BaseImageView getCasterExistButton(LivePushActivity activity) {
        return activity.casterExistButton;
    }

    public static void resetCasterLayout(LivePushActivity activity) {
        activity.resetCasterLayout();
    }

    public static CasterLayoutView getCasterLayoutView(LivePushActivity activity) {
        return activity.casterLayoutView;
    }

    /**
     * Has no effect until showLoading has created the dialog.
     */
    public static void updateLoadingMessage(LivePushActivity activity, String loading) {
        activity.updateLoadingMessage(loading);
    }

    public static CasterSession getCasterGoodsManager(LivePushActivity activity) {
        return activity.casterGoodsManager;
    }

    public static CasterSourceView getCasterSourceView(LivePushActivity activity) {
        return activity.casterSourceView;
    }

    public static BaseImageView getCloseButton(LivePushActivity activity) {
        return activity.closeButton;
    }

    public static List getComponentIds(LivePushActivity activity) {
        return activity.componentIds;
    }

    public static ComponentView getComponentView(LivePushActivity activity) {
        return activity.componentView;
    }

    public static FrameLayout getContainer(LivePushActivity activity) {
        return activity.container;
    }

    public static ControlButtonView getControlButtonView(LivePushActivity activity) {
        return activity.controlButtonView;
    }

    public static PushCountDownView getCountDownView(LivePushActivity activity) {
        return activity.countDownView;
    }

    public static GoodSetRightView getGoodSetView(LivePushActivity activity) {
        return activity.goodSetView;
    }

    public static boolean isCaster(LivePushActivity activity) {
        return activity.isCaster;
    }

    public static String getLayoutId(LivePushActivity activity) {
        return activity.layoutId;
    }

    public static int getOrientation(LivePushActivity activity) {
        return activity.orientation;
    }

    public static ChangeGoodsRequest getGoodsHelper(LivePushActivity activity) {
        return activity.goodsHelper;
    }

    public static MusicDialog getMusicDialog(LivePushActivity activity) {
        return activity.musicDialog;
    }

    public static LiveApplyParam getApplyParam(LivePushActivity activity) {
        return activity.applyParam;
    }

    public static void showLoading(LivePushActivity activity,String loading) {
        activity.showLoading(loading);
    }

    public static void showAlert(LivePushActivity activity, String message) {
        activity.showAlert(message);
    }

    /**
     * Portrait asks for the long side and landscape for the short side, as in the instance method.
     */
    public static int getScreenHeight(LivePushActivity activity,boolean isPortrait) {
        return  activity.getScreenHeight(isPortrait);
    }

    public static void dismissLoading(LivePushActivity activity) {
        activity.dismissLoading();
    }

    /**
     * Hides both the preview screen and the normal close button.
     */
    public static void hidePreview(LivePushActivity activity) {
        activity.hidePreviewAndClose();
    }

    public static void onGoodsButton(LivePushActivity activity) {
        activity.onGoodsButton();
    }

    public static String getAnchorId(LivePushActivity activity) {
        return activity.anchorId;
    }

    public static String getPullDomain(LivePushActivity activity) {
        return activity.pullDomain;
    }

    public static String getPushDomain(LivePushActivity activity) {
        return activity.pushDomain;
    }

    public static PushManager getPushEngine(LivePushActivity activity) {
        return activity.pushEngine;
    }
}
