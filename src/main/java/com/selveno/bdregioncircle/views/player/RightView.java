/*
 * Provides the side panel of a circle item in the video player: like, comment, share, follow and
 * the author avatar, or a review badge when interactions are disabled. initViews inflates the
 * layout, prepares the icons, loads the integral configs and creates the helpers for like/follow
 * actions and for item detail. bind or setData stores the CircleItem and attaches the click
 * listeners, so the panel responds only after binding. Results from the action helper update the
 * counts and icons and post follow or like events on EventBus. Detail responses are merged back
 * through updateView. The pending flag keeps one like request in flight at a time.
 */
package com.selveno.bdregioncircle.views.player;

import app.circle.CircleActionHelper;
import app.circle.CircleDetailRequest;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdintegral.data.IntegralRepository;
import com.selveno.bdintegral.entity.IntegralConfig;
import com.selveno.bdregion.entity.circle.CircleItem;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.adapter.VideoPlayAdapter;
import com.selveno.bdviews.apng.APNGDrawable;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.life.LifeLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import follow.FollowEvent;

import router.LinkRouter;

import account.AccountManager;

import toast.ToastUtil;

import app.image.ImageLoader;

import imagesource.AssetImageSource;

import event.ApproveEvent;

import integral.IntegralTracker;

/**
 * 圈内容右侧View
 */
public class RightView extends LifeLinearLayout implements View.OnClickListener{


    public LinearLayout approveLayout;
    public LinearLayout commentLayout;
    public LinearLayout shareLayout;
    public BaseImageView followButton;
    public CircleImageView headPic;
    public BaseImageView checkIcon;
    public LinearLayout checkLayout;
    public RelativeLayout userContainer;
    public ImageView approveImage;
    public ImageView commentImage;
    public TextView approveText;
    public TextView commentText;
    /**
     * Filled by the IntegralRepository callback in initViews; while it is null or empty, a
     * successful like tracks no points.
     */
    public List likeUsers;

    public Drawable collectDrawable;
    public Drawable collectDrawableNormal;
    public Drawable appreciateDrawable;
    public Drawable appreciateDrawableNormal;

    /**
     * Replaced by setData, merged into by the detail callback; it stays null until the first bind.
     */
    public CircleItem circleItem;

    public CircleActionHelper actionPresenter;                 // 点赞和关注接口

    public CircleDetailRequest circleHelper;                   //详情请求

    public CommentView commentView;

    public VideoPlayAdapter.OnVideoPlayListener listener;

    /**
     * Set before an approve request is sent and cleared when the approve succeeds or fails, so
     * later taps are ignored until then.
     */
    public boolean pending = false;// 点赞延时锁，用于同一次点赞在完成之前短时间内遇到多次点赞时避免重复请求

    /**
     * The literal "current" means no saved user has been read yet; bind checks for it to retry
     * reading the user and to request the item's detail.
     */
    public String userId = "current";              // 当前用户的id

    /**
     * 按钮是否可交互，为false时只显示审核视图
     */
    public boolean enabled = true;

    public RightView(Context context) {
        super(context);

        initViews();

    }

    public RightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public RightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.player_right, this, true);

        approveLayout = findViewById(R.id.approve);
        commentLayout = findViewById(R.id.comment);
        shareLayout = findViewById(R.id.share);
        followButton = findViewById(R.id.follow);
        headPic = findViewById(R.id.headpic);
        checkLayout = findViewById(R.id.check);
        checkIcon = findViewById(R.id.check_icon);
        userContainer = findViewById(R.id.user_container);

        approveImage = findViewById(R.id.approveImage);
        commentImage = findViewById(R.id.commentImage);
        approveText = findViewById(R.id.approveText);
        commentText = findViewById(R.id.commentText);


        AssetImageSource source = new AssetImageSource(getContext(), "check_pic.png");
        APNGDrawable drawable = new APNGDrawable(source);
        checkIcon.setImageDrawable(drawable);

        collectDrawable = getContext().getResources().getDrawable(R.mipmap.viedio_collect_icon_sel);
        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
        appreciateDrawable = getContext().getResources().getDrawable(R.mipmap.viedio_appreciate_icon_sel);
        appreciateDrawable.setBounds(0, 0, appreciateDrawable.getMinimumWidth(), appreciateDrawable.getMinimumHeight());
        // The normal-state icons get the selected icons' sizes as bounds, so both states of a
        // button occupy the same area.
        collectDrawableNormal = getContext().getResources().getDrawable(R.mipmap.viedio_collect_icon_nor);
        collectDrawableNormal.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
        appreciateDrawableNormal = getContext().getResources().getDrawable(R.mipmap.viedio_appreciate_icon_nor);
        appreciateDrawableNormal.setBounds(0, 0, appreciateDrawable.getMinimumWidth(), appreciateDrawable.getMinimumHeight());

        IntegralRepository integralRepository = new IntegralRepository(getContext());
        // The list delivered here drives point tracking on a first like, with one track call per
        // entry.
        integralRepository.loadList(8, new IntegralRepository.ListCallback() {
            @Override
            public void error() {

            }

            @Override
            public void onLoaded(List data) {
                likeUsers = data;
            }
        });

        actionPresenter = new CircleActionHelper(new CircleActionHelper.ActionListener() {
            @Override
            public void onSuccess(CircleActionHelper.ActionType type, String target, int targetType) {
                switch (type) {
                    case FOLLOW:
                        // The cached follow flag is not changed in this branch, so 0 is still the
                        // value from before the request. The button is hidden in that case, or
                        // when the author is the current user.
                        if (circleItem.getFollow() == 0 || circleItem.getUserId().equals(userId)) {
                            followButton.setVisibility(INVISIBLE);
                        } else {
                            followButton.setVisibility(VISIBLE);
                        }

                        // 关注事件
                        EventBus.getDefault().post(new FollowEvent(target, System.currentTimeMillis()));
                        break;

                    case APPROVE:

                        // myLike is still the value from before the request. A value of 0 means
                        // this success was a like, so points are tracked for every config in
                        // likeUsers; an unlike tracks nothing.
                        if (circleItem.getMyLike() == 0 && likeUsers != null && likeUsers.size() > 0) {
                            for (IntegralConfig u : (List<IntegralConfig>) likeUsers) {
                                // 飘积分
                                IntegralTracker.track(getContext(), u.getId(), circleItem.getId(), circleItem.getDivcol());
                            }
                        }

                        // The count is derived from the cached likes without writing it back. For
                        // example, likes 10 with myLike 0 shows "11" and the selected icon; myLike
                        // 1 shows "9" and the normal icon.
                        if (circleItem.getMyLike() == 0) {
                            approveImage.setImageDrawable(appreciateDrawable);
                            approveText.setText(circleItem.getLikes() + 1 + "");
                        } else {
                            approveImage.setImageDrawable(appreciateDrawableNormal);
                            approveText.setText(circleItem.getLikes() - 1 + "");
                        }

                        // 点赞全局通知事件
                        EventBus.getDefault().post(new ApproveEvent(target, circleItem.getMyLike() == 1));

                        // The lock is released only after the icon, count and event are done,
                        // which lets the next tap send a new request.
                        pending = false;
                        break;

                }
            }

            @Override
            public void error(int code, String msg) {
                // Any failed action, including a follow, clears the like lock so that a later tap
                // can retry.
                pending = false;
                ToastUtil.show(msg);
            }

        }, this, getContext());


        // When a user is saved, its id replaces "current", so the author checks in the FOLLOW
        // branch and in updateView can match the viewer's own items.
        User user = UserSave.getUser(getContext());
        if (user != null) {
            userId = user.getId();
        }


        // 圈子详情请求
        circleHelper = new CircleDetailRequest(getContext(), this, new CircleDetailRequest.CircleDetailListener() {
            @Override
            public void error(int code, String msg) {

            }

            // Passing false merges the fetched detail into the existing circleItem rather than
            // replacing the reference.
            @Override
            public void onLoaded(CircleItem item) {
                // 更新视图
                updateView(item, false);
            }
        });

    }

    /**
     * 点赞
     */
    public void onApproveClick() {
        if (enabled) {
            requestLike();
        } else{
            ToastUtil.show("审核通过后才可以点赞");
        }
    }

    /**
     * Hides the like, share, comment and author views and shows only the review badge with its
     * animated icon; showInteractions does exactly the reverse.
     */
    public final void showCheckState() {
        approveLayout.setVisibility(GONE);
        shareLayout.setVisibility(GONE);
        commentLayout.setVisibility(GONE);
        userContainer.setVisibility(GONE);

        checkLayout.setVisibility(VISIBLE);
        checkIcon.setVisibility(VISIBLE);
    }

    public final void showInteractions() {
        approveLayout.setVisibility(VISIBLE);
        shareLayout.setVisibility(VISIBLE);
        commentLayout.setVisibility(VISIBLE);
        userContainer.setVisibility(VISIBLE);

        checkLayout.setVisibility(GONE);
        checkIcon.setVisibility(GONE);
    }

    /** A double tap on the video likes it, once. */
    public void handleGesture() {
        // The checks stop on a null item or a null like flag, and only an unliked item (0) is
        // liked, so a double tap never unlikes.
        if (enabled && circleItem != null && circleItem.getMyLike() != null && circleItem.getMyLike() == 0) {
            requestLike();
        }
    }

    /** The item started playing: its counts are read again, unless this view's lifecycle ended. */
    public void updatePlayState() {
        // A DESTROYED lifecycle skips the request, so no detail response updates a view whose
        // lifecycle has ended.
        if (circleItem != null && getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            requestInfo();
        }
    }

    public void requestInfo() {
        // Reads circleItem without a null check, so it needs a prior bind.
        circleHelper.loadDetail(circleItem.getId(), circleItem.getDivcol());
    }

    @Override
    public void onClick(View v) {

        // The listeners for these ids are attached in updateView, so circleItem is already set
        // whenever a click reaches this method.
        if (v.getId() == R.id.approve) {
            onApproveClick();

        } else if (v.getId() == R.id.comment) {
            if (enabled) {
                commentView.show();
            } else {
                ToastUtil.show("审核通过后才可以评论");
            }

        } else if (v.getId() == R.id.share) {
            if (enabled) {
                if (listener != null) listener.onItemClick(circleItem);
            } else {
                ToastUtil.show("审核通过后才可以分享");
            }

        } else if (v.getId() == R.id.follow) {
            actionPresenter.follow(circleItem.getUserId(), -1, 1);

        } else if (v.getId() == R.id.headpic) {
            LinkRouter.openUserPage(getContext(), circleItem.getUserId());

        } else if (v.getId() == R.id.check) {
            // The review badge works the other way round: when enabled it only shows a refusal
            // message, and when disabled it hands the item to the listener's onItemLike.
            if(enabled){
                ToastUtil.show("不允许审核");
            } else {
                if(listener != null) listener.onItemLike(circleItem);
            }
        }

    }

    public final void requestLike() {
        // 只能登录后点赞
        if(!AccountManager.getInstance(getContext()).isLogin()) {
            LinkRouter.openLogin(getContext());
        }else{
            // The lock blocks further approve requests until a result callback clears it; three
            // quick taps send one request.
            if (!pending) {
                pending = true;
                actionPresenter.approve(circleItem.getId(), circleItem.getDivcol());
            }
        }
    }

    /**
     * 绑定数据调用，显示视图
     */
    public void bind(CircleItem item, VideoPlayAdapter.OnVideoPlayListener listener) {
        this.listener = listener;

        setData(item);

        // Only while userId is still "current" does bind re-read the saved user and request fresh
        // detail. Once an id is known, later binds skip that request.
        if ("current".equals(userId)) {
            User user = UserSave.getUser(getContext());
            if (user != null) {
                userId = user.getId();
            }

            circleHelper.loadDetail(item.getId(), item.getDivcol());
        }
    }

    /**
     * 更新赞数等数值及图标
     */
    public void updateView(CircleItem item, boolean setItem) {
        // setItem true, passed from setData, replaces the reference. false merges into the
        // existing item, unless there is none yet.
        if(setItem || circleItem == null) {
            circleItem = item;
        } else {
            circleItem.setProperties(item);
        }

        // The texts read the item argument, not circleItem.
        approveText.setText(item.getLikes() + "");
        commentText.setText(item.getComment() + "");

        // 加载头像
        ImageLoader.load(getContext(), item.getPhoto(), headPic);
        // Following (1) or being the author hides the follow button.
        if (item.getFollow() == 1 || item.getUserId().equals(userId)) {
            followButton.setVisibility(INVISIBLE);
        } else {
            followButton.setVisibility(VISIBLE);
        }

        // A new CommentView is built on every update, so it carries the latest item; its send
        // callback bumps the displayed comment count.
        commentView = new CommentView(getContext(), item);
        commentView.setListener(new CommentView.OnCommentSentListener() {
            @Override
            public void onCommentSent() {
                // 增加评论数
                increaseCommentCount();
            }
        });
        // 点赞图标
        if (item.getMyLike() == 1) {
            approveImage.setImageDrawable(appreciateDrawable);
        } else {
            approveImage.setImageDrawable(appreciateDrawableNormal);
        }

        // The click listeners are attached here rather than in initViews, so nothing responds to
        // taps until the first bind.
        approveLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        headPic.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    /**
     * 评论数+1
     */
    public void increaseCommentCount() {
        // Shows the cached count plus one; circleItem's count is not written back.
        commentText.setText(circleItem.getComment() + 1 + "");
    }

    /**
     * 设置按钮是否可用
     */
    public void setBtnEnable(boolean enable) {
        // enabled gates the like, comment and share actions, and also switches the panel between
        // the interaction views and the review badge.
        enabled = enable;

        if(enable) {
            showInteractions();
        } else {
            showCheckState();
        }

    }

    public void setData(CircleItem item) {
        updateView(item, true);
    }
}
