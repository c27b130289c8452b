/*
 * Drives the overlay drawn over one video in a circle feed. The player reports state changes
 * through the panel callbacks, and each callback swaps which of the play button, loading bar,
 * network alert and cover image is visible. A tap toggles the seek bar, and hideRunnable, kept to
 * at most one pending copy by scheduleHide, hides it again after hideDelayMs while the video
 * plays. bind must run before the comment button or goods label is used, because it fills the text
 * views, creates the CommentView and takes the first goods entry from the item's shop JSON.
 */
package com.selveno.bdregioncircle.views.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.image.BaseImageView;
import com.google.gson.reflect.TypeToken;

import a7.DateFormatter;
import gesture.GestureListener;
import app.image.ImageLoader;
import json.GsonHolder;
import network.NetworkUtil;
import playback.NetworkConfig;
import player.PlayerManager;
import router.LinkRouter;

import java.util.List;

public class BottomView extends AbsControlPanel {

    public BaseImageView playButton;
    public LinearLayout alertContainer;
    public TextView alertText;
    public TextView confirmText;
    public LinearLayout bottomContainer;
    public BaseImageView coverView;
    public ProgressBar loadingBar;
    public SeekBar progressSeekBar;
    public TextView timeText;
    public TextView usernameText;
    public TextView titleText;
    public TextView commentButtonText;
    public TextView locationText;
    public TextView bucketText;
    public TextView addressText;
    public CommentView commentView;
    /**
     * Set by bind. Later read by showLocationFallback and by onPlaybackCompleted to notify the
     * listener.
     */
    public CircleItem circleItem;

    public interface OnCircleItemActionListener {
        void onItemAction(CircleItem item);
    }

    public OnCircleItemActionListener itemListener;
    public GestureListener gestureListener;
    public GestureListener.LiveGestureCallback gestureCallback;
    public GestureDetector gestureDetector;
    /**
     * Milliseconds, since it is passed to postDelayed, so the seek bar hides 3 seconds after the
     * last scheduleHide call.
     */
    public final long hideDelayMs = 3000;
    /**
     * Stays null until bind parses at least one entry from the shop JSON. onClick opens the goods
     * popup only while this is non-null.
     */
    public Goods goods = null;
    /**
     * Kept so a tap on the label while the popup is already showing does not open a second one.
     */
    public CommodityPopup goodsPopup;

    /**
     * getHandler returns null while the view is not attached to a window, so there is nothing to
     * remove then.
     */
    private void removeHideCallbacks() {
        Handler mainHandler = getHandler();
        if (mainHandler != null && hideRunnable != null) {
            mainHandler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Removing first keeps at most one hide pending, so each call restarts the full countdown
     * instead of stacking several hides.
     */
    private void scheduleHide() {
        removeHideCallbacks();
        postDelayed(hideRunnable, hideDelayMs);
    }


    // Hides the seek bar if this panel's video is still the one playing
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Both checks run when the delay expires, not when it was scheduled. If the manager
            // has moved to another video view, or this one is paused, the seek bar stays visible.
            if (PlayerManager.get(name).getVideoView() == target) {
                if (PlayerManager.get(name).isPlaying()) {
                    hideViews(progressSeekBar);
                }
            }
        }
    };

    public BottomView(Context context, String name) {
        super(context, name);
    }

    public BottomView(Context context) {
        super(context, (String) null);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, null);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, null);
    }

    @Override
    public void init(Context context, String name) {
        super.init(context, name);
        bucketText = findViewById(R.id.bucket);
        titleText = findViewById(R.id.title);
        usernameText = findViewById(R.id.username);
        progressSeekBar = findViewById(R.id.progress);
        playButton = findViewById(R.id.play_btn);
        alertContainer = findViewById(R.id.llAlert);
        alertText = findViewById(R.id.tvAlert);
        confirmText = findViewById(R.id.tvConfirm);
        bottomContainer = findViewById(R.id.bottom_container);
        coverView = findViewById(R.id.cover);
        loadingBar = findViewById(R.id.loading);
        timeText = findViewById(R.id.time);
        commentButtonText = findViewById(R.id.comment_bottom);
        locationText = findViewById(R.id.location);
        addressText = findViewById(R.id.address);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomView.this.onClick(v);
            }
        });
        progressSeekBar.setOnSeekBarChangeListener(this);
        gestureListener = new GestureListener(this);
        // Uses whatever gestureCallback holds at this moment. A callback supplied later must go
        // through setGestureCallback to reach the listener.
        gestureListener.setCallback(gestureCallback);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // The gesture detector sees each event first. Only events it does not consume fall through
        // to the gesture listener's own touch handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return gestureListener.onTouch(v, event);
            }
        });
    }

    public void setName(String name) {
        this.name = name;

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getResourceId() {
        return R.layout.player_bottom;
    }

    @Override
    public void onProgressUpdate(int position, long videoPosition, long duration) {
        // post queues the update on the view's UI thread, so the seek bar is only changed there
        // whatever thread reports progress.
        post(new Runnable() {
            @Override
            public void run() {
                progressSeekBar.setProgress(position);
            }
        });

    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A zero report is ignored so it does not wipe the buffered range already drawn as
        // secondary progress.
        if (percent != 0) {
            progressSeekBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void updateProgress(int state) {

    }


    @Override
    public void onRelease() {

    }

    /**
     * onClick calls this when the device is connected, the WiFi check is enabled and the network
     * is not WiFi. The confirm tap hides the alert and starts playback, but only if a target is
     * attached.
     */
    @Override
    public void onReady() {
        hideViews(playButton);
        showViews(alertContainer);
        alertText.setText("当前为非WiFi环境");
        confirmText.setText("继续播放");
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target != null) {
                    hideViews(alertContainer);
                    target.start();
                }
            }
        });
    }

    @Override
    public void onIdle() {
        hideViews(alertContainer, playButton, loadingBar);
    }

    @Override
    public void onPreparing() {
        hideViews(playButton);
        showViews(loadingBar);
    }

    @Override
    public void onPrepared() {
        hideViews(loadingBar);
        // The fade runs only while the cover is still visible. AlphaAnimation(1, 0) over 500 ms
        // with fillAfter keeps the cover transparent until the end listener hides it.
        if (coverView.getVisibility() == VISIBLE) {
            Animation anim = new AlphaAnimation(1, 0);
            anim.setFillAfter(true);
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideViews(coverView);
                    if (progressSeekBar.getVisibility() == VISIBLE) {
                        // Auto-hide starts only if the seek bar is up, for example after a tap
                        // showed it while the video was still loading.
                        scheduleHide();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            coverView.setAnimation(anim);
            anim.start();
        }
    }

    @Override
    public void onPlaying() {
        hideViews(playButton, alertContainer, loadingBar);
        // Same fade as onPrepared. Whichever callback runs first while the cover is visible
        // performs it.
        if (coverView.getVisibility() == VISIBLE) {
            Animation anim = new AlphaAnimation(1, 0);
            anim.setFillAfter(true);
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideViews(coverView);
                    if (progressSeekBar.getVisibility() == VISIBLE) {
                        scheduleHide();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            coverView.setAnimation(anim);
            anim.start();
        }
    }

    @Override
    public void onPaused() {
        // Pausing shows the play button and seek bar. The scheduled hide still fires, but
        // hideRunnable leaves the bar alone while nothing is playing.
        showViews(playButton, progressSeekBar);
        hideViews(loadingBar);
        scheduleHide();
    }

    @Override
    public void onClick(View view) {
        // Order of checks for the play button: the current video is already playing, so nothing
        // happens; there is no connection, so onError runs; the WiFi check is on and the network
        // is not WiFi, so the onReady alert shows; otherwise playback starts.
        if (view.getId() == R.id.play_btn) {
            if (target != null) {
                if (target.isCurrent() && PlayerManager.get(name).isPlaying()) {
                    return;
                }
                if (!NetworkUtil.isConnected(getContext())) {
                    onError();
                } else {
                    if (NetworkConfig.wifiCheckEnabled && !NetworkUtil.isWifi(getContext())) {
                        onReady();
                    } else {
                        target.start();
                    }
                }
            }
        } else if (view.getId() == R.id.comment_bottom) {
            // commentView is created in bind, and this branch is reached through the listener bind
            // sets on the comment button.
            commentView.show();
        } else if (view.getId() == R.id.bucket && goods != null) {
            // A new popup is built only when none exists or the last one was closed. It is
            // anchored to the bottom of this panel.
            if (goodsPopup == null || !goodsPopup.isShowing()) {
                goodsPopup = new CommodityPopup(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, goods);
                goodsPopup.setOutsideTouchable(true);
                goodsPopup.setFocusable(true);
                goodsPopup.showAtLocation(BottomView.this, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping the progress timer keeps onProgressUpdate from moving the thumb under the
        // finger during the drag.
        PlayerManager.get(name).stopProgressTimer();
        ViewParent parent = getParent();
        // Every ancestor up the tree is told not to intercept, so a scrolling container cannot
        // take over the horizontal drag.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayerManager.get(name).startProgressTimer();
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }
        // A seek is sent only in PLAYING or PAUSED. In any other state the drag changes the bar
        // alone.
        if (PlayerManager.get(name).getState() == PlayerManager.PlayerState.PLAYING
                || PlayerManager.get(name).getState() == PlayerManager.PlayerState.PAUSED) {
            // Progress is treated as a percentage of the duration. For example, progress 25 with
            // duration 200000 gives 25 / 100 * 200000 = 50000, which is passed to seekTo.
            long time = (long) (seekBar.getProgress() * 1.0 / 100 * PlayerManager.get(name).getDuration());
            PlayerManager.get(name).seekTo(time);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        // A tap toggles the bar. Showing it also starts the hide countdown.
        if (progressSeekBar.getVisibility() == VISIBLE) {
            hideViews(progressSeekBar);
        } else {
            showViews(progressSeekBar);
            scheduleHide();
        }
        return super.performClick();
    }


    /**
     * Needs init to have run, because it calls into gestureListener. Storing the field as well
     * keeps it in step with the listener.
     */
    public void setGestureCallback(GestureListener.LiveGestureCallback callback) {
        this.gestureCallback = callback;
        this.gestureListener.setCallback(callback);
    }

    public void bind(CircleItem item, OnCircleItemActionListener listener) {
        this.circleItem = item;
        this.itemListener = listener;
        // Status 0 marks the item as a draft, which makes onPlaybackCompleted notify the listener
        // instead of rewinding.
        isDraft = (item.getStatus() == 0);
        if (item.getTitle() != null) {
            titleText.setText(item.getTitle().trim());
        }
        usernameText.setText(item.getUserName());
        if (TextUtils.isEmpty(item.getAddress())) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(item.getAddress());
        }
        DateFormatter formatter = new DateFormatter(item.getCreatetime());
        timeText.setText("· " + formatter.format());
        usernameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind call's item, so the user page opened is always
                // the one bound here.
                LinkRouter.openUserPage(getContext(), item.getUserId());
            }
        });
        commentButtonText.setOnClickListener(this);
        ImageLoader.load(getContext(), item.getVideoCover(), coverView);
        // A new dialog is built on every bind, so the comment list always belongs to the current
        // item.
        commentView = new CommentView(getContext(), item);
        // No shop JSON means no goods, so the location label is shown instead.
        if (TextUtils.isEmpty(item.getShopJson())) {
            showLocationFallback();
            return;
        }
        String shopJson = item.getShopJson();
        if (TextUtils.isEmpty(shopJson)) {
            return;
        }
        // Cleared so goods from a previously bound item cannot remain when this item's list is
        // empty or fails to parse.
        goods = null;
        try {
            List<Goods> goodsList = (List<Goods>) GsonHolder.getInstance().getGson().fromJson(shopJson, new TypeToken<List<Goods>>() {
            }.getType());
            // Only the first entry is used. For example, an array of three goods shows the first
            // one's name.
            if (goodsList.size() > 0) {
                goods = goodsList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLocationFallback();
            return;
        }
        if (goods == null) {
            showLocationFallback();
        } else {
            showGoods();
        }
    }

    /**
     * Requires goods to be non-null. Hiding the location keeps only one of the two labels visible,
     * and the click listener routes label taps to the goods popup branch of onClick.
     */
    public final void showGoods() {
        locationText.setVisibility(GONE);
        bucketText.setText(goods.getName());
        bucketText.setVisibility(VISIBLE);
        bucketText.setOnClickListener(this);
    }

    /**
     * Clearing the click listener stops the hidden label from opening a popup. It reads
     * circleItem, so it must run after bind has set it.
     */
    public final void showLocationFallback() {
        bucketText.setVisibility(View.GONE);
        bucketText.setOnClickListener(null);
        if (TextUtils.isEmpty(circleItem.getLocationName())) {
            locationText.setVisibility(View.GONE);
        } else {
            locationText.setText(circleItem.getLocationName());
            locationText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set in bind from the item's status. It stays false until bind runs.
     */
    public boolean isDraft = false;

    @Override
    public void onPlaybackCompleted() {
        // For a draft, the listener is handed the item and the video is not rewound. Otherwise
        // playback seeks back to 0, which needs target to be set.
        if (isDraft) {
            if (itemListener != null) {
                itemListener.onItemAction(circleItem);
            }
            return;
        }
        target.seekTo(0);
    }

}
