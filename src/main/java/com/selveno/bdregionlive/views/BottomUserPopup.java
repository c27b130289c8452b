/*
 * Shows a user's profile as a popup window. The constructor inflates the layout and leaves every
 * button without a click handler. showUser records the user id, starts an asynchronous load and
 * enables the main-page and avatar clicks. The loader's success callback fills the views through
 * bindUserInfo, which also enables the follow button. Follow and settings clicks are handed to
 * BottomUserPopupListener, while main-page and avatar clicks open the user page directly, so
 * showUser must run first for clicks to report the right user.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selveno.bdprofile.entity.CountItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.image.CircleImageView;

import toast.ToastUtil;
import app.image.ImageLoader;
import router.LinkRouter;
import userinfo.UserInfoLoader;

/**
 * 底部弹出显示用户信息界面
 */
public class BottomUserPopup extends PopupWindow implements View.OnClickListener {
    public Context context;
    /**
     * Created on the first loadUserInfo call and reused for every later load, so its callback
     * always binds into this popup.
     */
    public UserInfoLoader userInfoLoader;
    public BottomUserPopupListener listener;
    public CircleImageView avatarView;
    public TextView usernameView;
    public TextView describeView;
    public TextView followButton;
    public TextView goMainPageButton;
    public TextView pubCountView;
    public TextView followCountView;
    public TextView fansCountView;
    public TextView approveCountView;
    public TextView settingButton;
    public String userId;
    /**
     * Id of the viewing user; when it equals userId the follow button is hidden.
     */
    public String ownId;
    /**
     * Anchor status from the last load or from updateStatus, reported with settings clicks.
     */
    public int anchorStatus;
    public String source;

    public BottomUserPopup(Context context,
                           BottomUserPopupListener listener,
                           int width,
                           int height,
                           String ownId,
                           String source) {
        super(context);
        this.context = context;
        this.ownId = ownId;
        this.listener = listener;
        this.source = source;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_user_detail_bottom_pop, null);
        avatarView = contentView.findViewById(R.id.headpic);
        usernameView = contentView.findViewById(R.id.username);
        describeView = contentView.findViewById(R.id.describe);
        followButton = contentView.findViewById(R.id.follow_btn_in_bottom);
        goMainPageButton = contentView.findViewById(R.id.go_main_page);
        pubCountView = contentView.findViewById(R.id.pub_count);
        followCountView = contentView.findViewById(R.id.follow_count);
        fansCountView = contentView.findViewById(R.id.fans_count);
        approveCountView = contentView.findViewById(R.id.approve_count);

        settingButton = contentView.findViewById(R.id.setting);
        // Clicks stay disabled until data exists: showUser enables main-page and avatar,
        // bindUserInfo enables follow, and only setSettingVisible(true) enables settings.
        followButton.setOnClickListener(null);
        goMainPageButton.setOnClickListener(null);
        avatarView.setOnClickListener(null);
        settingButton.setOnClickListener(null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(width);
        // 设置弹出窗体的高
        this.setHeight(height);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体背景透明
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出窗体动画效果
        this.setAnimationStyle(com.selveno.bdviews.R.style.bottom_spread_anim_style);
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo(String userId) {
        if (userInfoLoader == null) {
            userInfoLoader = new UserInfoLoader(context, null, new UserInfoLoader.UserInfoCallback() {
                @Override
                public void onSuccess(CountItem result) {
                    bindUserInfo(result);
                }

                @Override
                public void error(int id, String errMsg) {
                    ToastUtil.show(errMsg);
                }
            });
        }
        // Each call starts a new load with the popup's source; results arrive through the callback
        // above, and a failure only shows its message as a toast.
        userInfoLoader.load(userId,source);
    }

    /**
     * 显示用户信息
     */
    public void showUser(String userId) {
        // Set before loading so bindUserInfo compares the right id with ownId and clicks report
        // this user.
        this.userId = userId;
        loadUserInfo(userId);
        goMainPageButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    /**
     * 设置设置按钮是否显示
     *
     * @param visible 是否显示
     */
    public void setSettingVisible(boolean visible) {
        // Visibility and the click handler change together, so a hidden settings button cannot
        // fire onSettingClick.
        if (visible) {
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setOnClickListener(this);
        } else {
            settingButton.setVisibility(View.GONE);
            settingButton.setOnClickListener(null);
        }
    }

    /**
     * 修改用户的主播状态
     *
     * @param userId 用户id
     * @param status 主播状态
     */
    public void updateStatus(String userId, int status) {
        // Updates for any other user are ignored; userId must not be null because equals is called
        // on it.
        if (userId.equals(this.userId)) {
            anchorStatus = status;
        }
    }

    /**
     * 绑定用户信息
     */
    public final void bindUserInfo(CountItem item) {
        // A null result leaves the previously bound content on screen.
        if (item == null) return;
        // A missing anchor status falls back to 1.
        anchorStatus = item.getAnchorStatus() == null ? 1 : item.getAnchorStatus();
        ImageLoader.load(context, item.getUserPhoto(), avatarView);
        usernameView.setText(item.getUserName());
        describeView.setText(item.getUserAutograph());
        // 自己查看自己的信息时，不显示关注按钮
        if (ownId != null && ownId.equals(userId)) {
            followButton.setVisibility(View.GONE);
        } else {
            // getFollow must not be null here; 1 gives the selected 已关注 state, any other value the
            // unselected 关注 state.
            if (item.getFollow().intValue() == 1) {
                followButton.setVisibility(View.VISIBLE);
                followButton.setText("已关注");
                followButton.setSelected(true);
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setText("关注");
                followButton.setSelected(false);
            }
        }
        // Wired after each successful bind, even when the button is hidden for the viewer's own
        // profile.
        followButton.setOnClickListener(this);

        // 用户被赞总数
        approveCountView.setText(item.getLike() + "");
        // 关注数
        followCountView.setText(item.getFollowNum() + "");
        // 发布数
        pubCountView.setText(item.getPub() + "");
        // 粉丝数
        fansCountView.setText(item.getFans() + "");
    }

    /**
     * 切换用户的关注状态
     *
     * @param userId 用户id
     */
    public void toggleFollow(String userId) {
        // Requests for another user are ignored, so a follow result arriving after the popup
        // switched users leaves the button alone.
        if (!userId.equals(this.userId)) {
            return;
        }
        // Flips the selected state and derives the text from it: selected with 已关注 becomes
        // unselected with 关注, and back again.
        followButton.setSelected(!followButton.isSelected());
        if (followButton.isSelected()) {
            followButton.setText("已关注");
        } else {
            followButton.setText("关注");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.follow_btn_in_bottom) {
            // 关注主播
            if (listener != null) {
                listener.onFollowClick(userId);
            }
        } else if (id == R.id.go_main_page || id == R.id.headpic) {
            // Navigation does not go through the listener, so it works even when listener is null.
            LinkRouter.openUserPage(context, userId);
        } else if (id == R.id.setting) {
            if (listener != null) {
                // Passes the current anchorStatus, which updateStatus may have changed since the
                // last load.
                listener.onSettingClick(userId, anchorStatus);
            }
        }
    }

    /**
     * Callbacks for actions the popup hands back to its owner; UserCenterView uses the same
     * interface.
     */
    public interface BottomUserPopupListener {
        void onFollowClick(String userId);

        void onSettingClick(String userId, int status);
    }
}
