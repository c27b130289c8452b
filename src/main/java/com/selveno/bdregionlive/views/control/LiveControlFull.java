/*
 * Full-screen control overlay for a live-stream player. It shows or hides the title bar, start
 * button, loading spinner, cover image and alert box as the player-state callbacks inherited from
 * AbsControlPanel arrive, and a task posted on the view's handler hides the title bar three
 * seconds into playback. setInfo binds a LiveItem to the anchor name, cover, view count and follow
 * button, and installs the gesture handling. setupMessageList then builds the chat list from the
 * host's LiveControlCallback, which also receives sends, follows, likes and login requests.
 * Seek-bar drags suspend the player's progress timer and stop every ancestor view from
 * intercepting touches until release.
 */
package com.selveno.bdregionlive.views.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdregion.entity.LiveItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdregionlive.adapter.ConversationAdapter;
import com.selveno.bdregionlive.adapter.FullConversationAdapter;
import com.selveno.bdregionlive.entity.CoversationItem;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.dialog.InputTextMsgDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;

import account.AccountManager;

import imagesource.AssetImageSource;

import gesture.GestureListener;

import app.image.ImageLoader;

import java.util.List;

import network.NetworkUtil;

import playback.NetworkConfig;
import player.PlayerManager;
import player.PlayerManager.PlayerState;

import toast.ToastUtil;

/**
 *播放全屏控制
 */
public class LiveControlFull extends AbsControlPanel {
    /**
     * Delay in milliseconds before hideTask runs: 3000 hides the title bar and start button three
     * seconds after the latest restartHideTimer call, if playback is still on.
     */
    private final long hideDelay = 3000;

    private TextView nameText;
    private BaseImageView coverImage;
    private RelativeLayout titleLayout;
    private BaseImageView backButton;
    private BaseImageView playingTopImage;
    private TextView viewCountText;

    private RelativeLayout messageLayout;
    private BaseImageView messageButton;
    private TextView messageText;
    private RecyclerView messageList;

    private ProgressBar loadingProgress;
    private BaseImageView startButton;
    private LinearLayout operationLayout;
    private LinearLayout progressTimeLayout;

    private LinearLayout alertLayout;
    private TextView alertText;
    private TextView confirmText;

    private TextView liveNameText;
    private CircleImageView headPic;
    private TextView followButton;
    private LottieAnimationView approveButton;

    /**
     * Audience count last shown; setInfo resets it from the item's anchor-live look number and
     * setViewCount overwrites it.
     */
    private long viewCount = 0;
    /**
     * Item bound by setInfo; the follow and approve clicks read its user and live ids from here,
     * so they expect setInfo to have run.
     */
    private LiveItem liveItem;

    private FullConversationAdapter conversationAdapter;
    private InputTextMsgDialog inputDialog;

    /**
     * getConversations is read once, in setupMessageList, to build the chat adapter; later changes
     * reach the screen through refreshMessages.
     */
    public interface LiveControlCallback {
        List getConversations();

        void send(final String text);

        void onLoginRequired();

        void onMessageAreaClick();

        void onConversationClick(CoversationItem conversationValue);

        void onReplayRequested();

        void followUser(String userId);

        void approveLive(String liveId);

    }

    /**
     * Host callback; several paths null-check it, but the approve click and setupMessageList call
     * it directly, so those need it set first.
     */
    private LiveControlCallback callback2;
    private GestureListener gestureListener;
    /**
     * Stored so that each new GestureListener created by setInfo is handed the same callback.
     */
    private GestureListener.LiveGestureCallback gestureCallback;

    public LiveControlFull(Context context, String key) {
        super(context, key);
    }

    @Override
    public int getResourceId() {
        return R.layout.view_live_control_full;
    }

    public void setCallback(LiveControlCallback callback) {
        this.callback2 = callback;
    }

    /**
     * Also forwards the callback to the current listener, which exists only once setInfo has run.
     */
    public void setGestureCallback(GestureListener.LiveGestureCallback callback){
        gestureCallback = callback;
        gestureListener.setCallback(callback);
    }

    /**
     * Looks up the child views in the layout named by getResourceId, starts the animated playing
     * badge, and queues the like-button setup on the main looper so it runs after init returns.
     */
    @Override
    public void init(Context context, String key) {
        super.init(context, key);

        nameText = findViewById(R.id.name);
        coverImage = findViewById(R.id.cover);
        titleLayout = findViewById(R.id.title_full);
        backButton = findViewById(R.id.back);
        viewCountText = findViewById(R.id.view_count);
        messageLayout = findViewById(R.id.message_full);
        messageButton = findViewById(R.id.message_btn);
        messageText = findViewById(R.id.message_text);
        messageList = findViewById(R.id.message_list);
        loadingProgress = findViewById(R.id.loading);
        startButton = findViewById(R.id.start);
        operationLayout = findViewById(R.id.llOperation);
        progressTimeLayout = findViewById(R.id.llProgressTime);
        alertLayout = findViewById(R.id.llAlert);
        alertText = findViewById(R.id.tvAlert);
        confirmText = findViewById(R.id.tvConfirm);
        liveNameText = findViewById(R.id.live_name);
        headPic = findViewById(R.id.headpic);
        followButton = findViewById(R.id.follow);
        playingTopImage = findViewById(R.id.playing_top);
        approveButton = findViewById(R.id.approve_btn);

        AssetImageSource source = new AssetImageSource(getContext(), "playing_pic.png");
        APNGDrawable ad = new APNGDrawable(source);
        playingTopImage.setImageDrawable(ad);

        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The animation asset loads synchronously; if it fails, no composition is set, but
                // the frame range and playback below are still applied.
                LottieResult<LottieComposition> lottieResult = LottieCompositionFactory.fromAssetSync(context, "zan_1.json");
                if(lottieResult.getValue() != null)
                    approveButton.setComposition(lottieResult.getValue());
                // In its idle state the like button bounces frames 0 to 19 forward and back; the
                // click handler switches it to frames 20 onward for the burst.
                approveButton.setMinAndMaxFrame(0,19);
                approveButton.setRepeatMode(ValueAnimator.REVERSE);
                approveButton.playAnimation();
            }
        });

    }
    /**
     * Replaces the shown count rather than adding to it.
     */
    public void setViewCount(long count){
        viewCount = count;
        viewCountText.setText(viewCount + "");}

    @Override
    public void updateProgress(int progress) {
    }

    @Override
    public void onPreparing() {
        hideViews(startButton);
        showViews(loadingProgress);
    }

    @Override
    public void onPrepared() {
        hideViews(loadingProgress);
    }

    /**
     * Starts the hide countdown so the title bar shown here goes away after hideDelay.
     */
    @Override
    public void onPlaying() {
        showViews(titleLayout);
        hideViews(startButton);
        restartHideTimer();
        hideViews(coverImage, loadingProgress);
    }

    /**
     * No timer is restarted here, and a hideTask that is still pending does nothing because it
     * checks isPlaying, so the start button stays visible.
     */
    @Override
    public void onPaused() {
        showViews(startButton);
        hideViews(coverImage, loadingProgress, operationLayout, progressTimeLayout);
    }

    /**
     * Reuses the alert box and replaces the confirm listener on each call; retry hides the alert
     * and restarts playback only if a target is attached.
     */
    @Override
    public void onError() {
        hideViews(startButton, loadingProgress, coverImage);
        showViews(alertLayout);
        alertText.setText("播放失败，请检查网络");
        confirmText.setText("重试");
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target != null) {
                    hideViews(alertLayout);
                    target.start();
                }
            }
        });
    }

    public void onWifi() {
        hideViews(startButton, titleLayout, loadingProgress, coverImage);
        showViews(alertLayout);
        alertText.setText("当前为非WiFi环境");
        confirmText.setText("继续播放");
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing this shared flag makes later start taps skip the mobile-data prompt for
                // as long as it stays false.
                NetworkConfig.mobileDataAlert = false;
                if (target != null) {
                    hideViews(alertLayout);
                    target.start();
                }
            }
        });
    }

    @Override
    public void onPlaybackCompleted() {
        hideViews(loadingProgress);
    }

    @Override
    public void onIdle() {
        hideViews(loadingProgress, alertLayout, startButton);
        showViews(coverImage);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onClick(View view) {
        // Cancels the hide timer while the click is handled; it is restarted at the end for every
        // branch that does not return early.
        cancelHideTimer();
        final int id = view.getId();
        if (id == R.id.full_screen) {
            updateProgress(6);
        } else if (id == R.id.back) {
            target.goBack();
        } else if (id == R.id.message_btn) {
            // Toggles the chat list and its input text together, and swaps the icon to match the
            // new state.
            if (messageList.getVisibility() == View.VISIBLE) {
                hideViews(messageList,messageText);
                messageButton.setImageResource(R.mipmap.live_comment_open);
            }else {
                showViews(messageList,messageText);
                messageButton.setImageResource(R.mipmap.live_comment_close);
            }
        } else if (id == R.id.message_text) {
            handleMessageInput();
        } else if (id == R.id.start) {
            // Taps are ignored when this target is already the current view and playing. Otherwise
            // connectivity is checked first, then the mobile-data prompt, and only then does
            // playback start.
            if (target == null
                    || (target.isCurrent() && PlayerManager.getInstance(name).isPlaying())) {
                return;
            }
            if(!NetworkUtil.isConnected(getContext())) {
                onError();
            }else {
                if(NetworkConfig.mobileDataAlert && !NetworkUtil.isWifi(getContext())) {
                    onWifi();
                }else {
                    target.start();
                }
            }
        } else if (id == R.id.follow) {
            if(callback2 != null)
                callback2.followUser(liveItem.getUserId());
        } else if (id == R.id.approve_btn) {
            approveButton.pauseAnimation(); // minified p(): read as pauseAnimation (a guess; cancelAnimation would also fit)
            // RESTART over frames 20 to the end plays the burst; on its first repeat the listener
            // below returns the button to the idle 0 to 19 bounce.
            approveButton.setRepeatMode(ValueAnimator.RESTART);
            approveButton.setMinAndMaxFrame(20,Integer.MAX_VALUE);
            approveButton.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}
                @Override
                public void onAnimationEnd(Animator animation) {}
                @Override
                public void onAnimationCancel(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {
                    approveButton.setMinAndMaxFrame(0,19);
                    approveButton.setRepeatMode(ValueAnimator.REVERSE);
                    approveButton.resumeAnimation(); // minified r(): read as resumeAnimation (a guess)
                }
            });
            approveButton.playAnimation();
            callback2.approveLive(liveItem.getLiveId());
        }
        restartHideTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelHideTimer();
    }

    @Override
    public void onProgressUpdate(int time, long realTime, long duration) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates so they cannot move the thumb mid-drag, and walks every ancestor
        // to block intercepts so a scrolling parent cannot take over the drag.
        PlayerManager.getInstance(name).cancelProgressTimer();
        cancelHideTimer();
        ViewParent p = getParent();
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(true);
            p = p.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayerManager.getInstance(name).startProgressTimer();
        restartHideTimer();
        ViewParent p = getParent();
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(false);
            p = p.getParent();
        }
        // Seeks only while playing or paused. Progress is read as a percentage of the duration:
        // progress 25 with duration 200000 gives 0.25 * 200000 = 50000, which is cast to long and
        // passed to seekTo.
        if (PlayerManager.getInstance(name).getState() == PlayerState.PLAYING
                || PlayerManager.getInstance(name).getState()
                == PlayerState.PAUSED) {
            double time = seekBar.getProgress() * 1.0 / 100
                    * PlayerManager.getInstance(name).getDuration();
            long position = (long) time;
            PlayerManager.getInstance(name).seekTo(position);
        }
    }

    @Override
    public boolean performClick() {
        cancelHideTimer();
        if (titleLayout.getVisibility() == VISIBLE) {
            hideViews(titleLayout);
        } else {
            showViews(titleLayout);
            restartHideTimer();
        }
        return super.performClick();
    }

    /**播放中延时隐藏标题栏和播放按钮*/
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Hides only if this panel's target is still the manager's video view and is playing,
            // so a task that fires after a switch or pause leaves the controls alone.
            if (PlayerManager.getInstance(name).getVideoView() == target &&
                    PlayerManager.getInstance(name).isPlaying()) {
                hideViews(titleLayout, startButton);
            }
        }
    };

    private void cancelHideTimer() {
        // getHandler is null while the view is detached, and then there is nothing posted to
        // remove.
        Handler handler = getHandler();
        if (handler != null && hideTask != null) {
            handler.removeCallbacks(hideTask);
        }
    }

    private void restartHideTimer() {
        // Removing first keeps at most one hide pending, so the delay always counts from the
        // latest call.
        cancelHideTimer();
        postDelayed(hideTask, hideDelay);
    }

    public void setInfo(LiveItem item) {
        // A null item leaves the previous binding untouched.
        if (item == null)
            return;
        liveItem = item;
        startButton.setOnClickListener(this);
        approveButton.setOnClickListener(this);

        User user = UserSave.getUser(getContext());
        // The follow button is hidden when the signed-in user is the anchor; otherwise a fans
        // value of 1 shows it as already followed.
        if(user != null && user.getId().equals(item.getUserId())){
            followButton.setVisibility(GONE);
        } else {
            followButton.setVisibility(VISIBLE);
            followButton.setOnClickListener(this);
            if(item.getFans() == 1) {
                followButton.setSelected(true);
                followButton.setText("已关注");
            } else {
                followButton.setSelected(false);
                followButton.setText("关注");
            }
        }

        ImageLoader.load(getContext(),item.getUserPhoto(),headPic);

        // Each call builds a new listener and detector and replaces the touch listener; the
        // detector gets each event first, and events it does not consume go to the listener's own
        // onTouch.
        gestureListener = new GestureListener(this);
        gestureListener.setCallback(gestureCallback);
        final GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(gestureDetector.onTouchEvent(event)){
                   return true;
                }
                return gestureListener.onTouch(v,event);
            }
        });

        liveNameText.setText(item.getTitle());

        if(!TextUtils.isEmpty(item.getCover()))
            ImageLoader.load(getContext(),item.getCover(),coverImage);

        nameText.setText(item.getUserName());
        // Takes the count from the item, discarding any value set through setViewCount.
        viewCount = item.getAnchorLive().getLookNum();
        viewCountText.setText(viewCount + "");

        backButton.setOnClickListener(this);

    }

    /**
     * Dismisses, cancels and drops the dialog, so the next showInputDialog builds a fresh one.
     */
    private void dismissInputDialog(){
        if(inputDialog != null){
            if(inputDialog.isShowing())
                inputDialog.dismiss();
            inputDialog.cancel();
            inputDialog = null;
        }
    }
    /**展示输入框*/
    private void showInputDialog(View mView){
        // Dropping any earlier dialog first means each call creates a new dialog whose sends go
        // through sendMessage.
        dismissInputDialog();
        if(inputDialog == null){
            inputDialog = new InputTextMsgDialog(getContext(), com.selveno.bdviews.R.style.asdk_dialog_center);
            inputDialog.setHint("聊一聊想说话...");
            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    sendMessage(msg);
                }

                @Override
                public void dismiss(String msg) {
                }
            });
        }
        showDialog();
    }

    private void showDialog(){
        inputDialog.show();
    }

    /**
     * Builds the chat adapter over the host's list and forwards reconnect, content and user taps
     * to the host. It then wires the chat button and input text to onClick and scrolls to the last
     * entry so the newest message is in view.
     */
    public void setupMessageList() {
        List list = callback2.getConversations();
        conversationAdapter = new FullConversationAdapter(list);
        conversationAdapter.setListener(new ConversationAdapter.ConversationActionListener() {
            @Override
            public void onReconnectClick() {
                callback2.onMessageAreaClick();
            }

            @Override
            public void onContentClick(CoversationItem item) {
                callback2.onConversationClick(item);
            }

            @Override
            public void onUserClick(CoversationItem item) {
                callback2.onConversationClick(item);
            }
        });
        messageList.setAdapter(conversationAdapter);
        messageList.addItemDecoration(new SpaceItemDecoration(4));
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageButton.setOnClickListener(this);
        messageText.setOnClickListener(this);
        messageList.scrollToPosition(list.size() - 1);
    }

    /**
     * Follows new messages only when the list is already at the bottom and idle, so a user reading
     * older lines is not pulled away.
     */
    public void refreshMessages() {
        conversationAdapter.notifyDataSetChanged();
        if (!messageList.canScrollVertically(1)
                && messageList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            messageList.scrollToPosition(conversationAdapter.getItemCount() - 1);
        }
    }

    private void sendMessage(String text) {
        // TextUtils.isEmpty also catches null, so a null or empty message shows a toast and is
        // never passed to the host.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("消息不能为空");
            return;
        }
        if (callback2 != null) {
            callback2.send(text);
        }
    }

    /**
     * Signed-in users get the input dialog; otherwise, if a host is set, it is asked to handle
     * login.
     */
    private void handleMessageInput() {
        if (AccountManager.getInstance(getContext()).isLogin()) {
            showInputDialog(messageText);
        } else if (callback2 != null) {
            callback2.onLoginRequired();
        }
    }

    /**
     * Lets the host update the button after a follow request, because the click itself only
     * forwards the user id.
     */
    public void setFollowed(boolean isFollowed) {
        followButton.setSelected(isFollowed);
        followButton.setText(isFollowed ? "已关注":"关注");
    }

}
