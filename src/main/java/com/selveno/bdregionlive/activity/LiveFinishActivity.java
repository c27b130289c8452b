/*
 * Shows the end-of-live screen in one of two modes chosen by the "type" extra: 1 from startAnchor
 * for the broadcaster, with the stream duration, and 0 from startUser for a viewer, with the
 * host's photo, name and a follow button. initView copies the extras into fields and registers
 * with EventBus, then init announces the finish, builds the follow helper and fills whichever
 * panel matches the type. A successful follow is rebroadcast as a FollowEvent, which this screen
 * also receives and uses to toggle the follow button. The viewer count is shown in both modes.
 */
package com.selveno.bdregionlive.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;

import app.image.ImageLoader;
import statusbar.StatusBarUtil;
import toast.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import live.LiveFinishEvent;
import follow.FollowEvent;
import router.LinkRouter;
import follow.UserFollowHelper;

import org.greenrobot.eventbus.ThreadMode;

public class LiveFinishActivity extends BaseActivity implements View.OnClickListener {

    public BaseImageView closeButton;
    public TextView lookCount;
    public LinearLayout anchorPart;
    public RelativeLayout userPart;
    public CircleImageView headPic;
    public BaseImageView followButton;
    public TextView nameView;
    public int type;
    public long looks;
    public String userId;
    public String anchorId;
    public String userName;
    public String userPhoto;
    public boolean followed;
    public TextView timeLongView;
    public long time;
    public TextView createPreButton;
    public UserFollowHelper presenter;

    /**
     * Anchor mode; timelong is in milliseconds, as formatDuration divides it by 1000.
     */
    public static void startAnchor(Context context, String anchorId, long timelong, long looks) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("time", timelong);
        intent.putExtra("looks", looks);
        context.startActivity(intent);
    }

    /**
     * Viewer mode; followed decides whether the follow button is shown at all.
     */
    public static void startUser(Context context, String userId, String userName, String userPhoto, boolean followed, long looks) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("userPhoto", userPhoto);
        intent.putExtra("followed", followed);
        intent.putExtra("looks", looks);
        context.startActivity(intent);
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type reads as 0, so such a launch falls into viewer mode; without an
            // intent every field keeps its default.
            type = intent.getIntExtra("type", 0);
            looks = intent.getLongExtra("looks", 0);
            // Any type other than 0 is handled as anchor mode.
            if (type == 0) {
                userId = intent.getStringExtra("userId");
                userName = intent.getStringExtra("userName");
                userPhoto = intent.getStringExtra("userPhoto");
                followed = intent.getBooleanExtra("followed", false);
            } else {
                anchorId = intent.getStringExtra("anchorId");
                // A missing duration reads as 0 and is shown as 00:00:00.
                time = intent.getLongExtra("time", 0);
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run after the extras are read, since it fills the views from these fields.
        init();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_live_finish);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        closeButton = (BaseImageView) findViewById(R.id.close);
        lookCount = (TextView) findViewById(R.id.look_num);
        anchorPart = (LinearLayout) findViewById(R.id.anchor_part);
        userPart = (RelativeLayout) findViewById(R.id.user_part);
        headPic = (CircleImageView) findViewById(R.id.headpic);
        followButton = (BaseImageView) findViewById(R.id.follow);
        nameView = (TextView) findViewById(R.id.name);
        timeLongView = (TextView) findViewById(R.id.time_long);
        createPreButton = (TextView) findViewById(R.id.create_pre);
    }

    @Override
    public void onUnfolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    private void init() {
        closeButton.setOnClickListener(this);
        // Tells other EventBus subscribers that the live has ended, each time init runs.
        EventBus.getDefault().post(new LiveFinishEvent());
        this.presenter = new UserFollowHelper(new UserFollowHelper.UserFollowCallback() {
            @Override
            public void onFollowed(String uid, int index) {
                // Rebroadcasts the followed uid with the current time; the index is not used here.
                EventBus.getDefault().post(new FollowEvent(uid, System.currentTimeMillis()));
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        }, this, this);
        // Appends the raw viewer count after a fixed text label.
        this.lookCount.setText("本场累计观看人次" + looks);
        if (type == 0) {
            anchorPart.setVisibility(View.GONE);
            userPart.setVisibility(View.VISIBLE);
            ImageLoader.load(this, userPhoto, headPic);
            nameView.setText(userName);
            // An already followed host gets no button; otherwise the button is made clickable and
            // starts a follow request.
            if (followed) {
                this.followButton.setVisibility(View.GONE);
            } else {
                this.followButton.setOnClickListener(this);
            }
        } else {
            anchorPart.setVisibility(View.VISIBLE);
            userPart.setVisibility(View.GONE);
            createPreButton.setOnClickListener(this);
            timeLongView.setText(formatDuration());
        }
    }

    // Formats the live duration (milliseconds) as HH:mm:ss
    public final String formatDuration() {
        // Integer division drops leftover milliseconds; for example time 3725000 gives 3725 s, so
        // 01:02:05; hours do not wrap, so 100 hours gives 100:00:00.
        StringBuilder sb = new StringBuilder();
        long seconds = time / 1000;
        long secondNum = seconds % 60;
        long minuteNum = (seconds / 60) % 60;
        long hourNum = seconds / 3600;
        // Each part under 10 gets a leading zero to keep two digits.
        if (hourNum < 10) {
            sb.append("0");
        }
        sb.append(hourNum);
        sb.append(":");
        if (minuteNum < 10) {
            sb.append("0");
        }
        sb.append(minuteNum);
        sb.append(":");
        if (secondNum < 10) {
            sb.append("0");
        }
        sb.append(secondNum);
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFollowSuccess(FollowEvent event) {
        // Each event flips the button: a visible one becomes INVISIBLE, keeping its space, and any
        // other state becomes VISIBLE, so a second event shows it again.
        if (followButton.getVisibility() == View.VISIBLE) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.create_pre) {
            // no action for create_pre
        } else if (id == R.id.follow) {
            // The outcome comes back through the helper's onFollowed or error callback set up in
            // init.
            this.presenter.follow(userId, -1, 1);
        } else if (id == R.id.headpic) {
            LinkRouter.openUserPage(this, userId);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the guarded registration from initView before the activity is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
