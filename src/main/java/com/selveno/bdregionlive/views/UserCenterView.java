/*
 * Shows a user's profile in a centered dialog. The constructor sets the layout and enables only
 * the close button, and showUser stores the id and starts an asynchronous load. The loader's
 * success callback fills the views and enables the follow and settings buttons. Follow and
 * settings clicks go to the same BottomUserPopupListener interface that BottomUserPopup uses, and
 * toggleFollow and updateStatus change the dialog only when their id matches the shown user.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selveno.bdprofile.entity.CountItem;
import com.selveno.bdregionlive.R;
import com.selveno.bdviews.dialog.BaseDialog;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CircleImageView;

import toast.ToastUtil;
import app.image.ImageLoader;
import statusbar.StatusBarUtil;
import userinfo.UserInfoLoader;

/**
 * 用户信息详情中心
 */
public class UserCenterView extends BaseDialog implements View.OnClickListener {
    public Context context;
    /**
     * Created on the first load and reused afterward, so each load result is bound into this
     * dialog.
     */
    public UserInfoLoader userInfoLoader;
    public BottomUserPopup.BottomUserPopupListener listener;
    public CircleImageView avatarView;
    public TextView usernameView;
    public TextView describeView;
    public TextView followButton;
    public TextView pubCountView;
    public TextView followCountView;
    public TextView fansCountView;
    public TextView approveCountView;
    public BaseImageView closeButton;
    public TextView settingButton;
    public String userId;
    public String ownId;
    /**
     * Set to 1 when the loaded item has no anchor status; updateStatus may replace it later.
     */
    public int anchorStatus;
    public String source;

    public UserCenterView(Context context, BottomUserPopup.BottomUserPopupListener listener, String ownId, String source) {
        super(context);
        this.context = context;
        this.ownId = ownId;
        this.listener = listener;
        this.source = source;
        setContentView(R.layout.view_user_center_pop);
        avatarView = findViewById(R.id.headpic);
        usernameView = findViewById(R.id.username);
        describeView = findViewById(R.id.describe);
        followButton = findViewById(R.id.follow_btn_in_center);
        pubCountView = findViewById(R.id.pub_count);
        followCountView = findViewById(R.id.follow_count);
        fansCountView = findViewById(R.id.fans_count);
        approveCountView = findViewById(R.id.approve_count);
        closeButton = findViewById(R.id.close);
        settingButton = findViewById(R.id.setting);

        // Follow and settings stay inert until bindUserInfo runs, so no click can report a user
        // whose data never loaded; close works from the start.
        followButton.setOnClickListener(null);
        settingButton.setOnClickListener(null);
        closeButton.setOnClickListener(this);
        setLayout(true, Gravity.CENTER);
        StatusBarUtil.apply(getWindow());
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
        // Errors are only shown as a toast; the views keep whatever was bound before.
        userInfoLoader.load(userId,source);
    }

    /**
     * 显示用户信息
     */
    public void showUser(String userId) {
        // Set before loading because bindUserInfo compares it with ownId and onClick reports it.
        this.userId = userId;
        loadUserInfo(userId);
    }

    /**
     * 修改用户的主播状态
     *
     * @param userId 用户id
     * @param status 主播状态
     */
    public void updateStatus(String userId, int status) {
        // userId must not be null; updates for other users are ignored.
        if (userId.equals(this.userId)) {
            anchorStatus = status;
        }
    }

    /**
     * 切换用户的关注状态
     *
     * @param userId 用户id
     */
    public void toggleFollow(String userId) {
        // Ignores other users, then flips the selected state and sets matching text, so selected
        // 已关注 becomes unselected 关注.
        if (!userId.equals(this.userId)) {
            return;
        }
        followButton.setSelected(!followButton.isSelected());
        if (followButton.isSelected()) {
            followButton.setText("已关注");
        } else {
            followButton.setText("关注");
        }
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(CountItem item) {
        // item must not be null here.
        anchorStatus = item.getAnchorStatus() == null ? 1 : item.getAnchorStatus();
        ImageLoader.load(context, item.getUserPhoto(), avatarView);
        usernameView.setText(item.getUserName());
        describeView.setText(item.getUserAutograph());
        // 自己查看自己的信息时，不显示关注按钮
        if (ownId != null && ownId.equals(userId)) {
            followButton.setVisibility(View.GONE);
        } else {
            // getFollow must not be null here. The button is set back to VISIBLE in case an
            // earlier own-profile view hid it.
            followButton.setVisibility(View.VISIBLE);
            if (item.getFollow().intValue() == 1) {
                followButton.setText("已关注");
                followButton.setSelected(true);
            } else {
                followButton.setText("关注");
                followButton.setSelected(false);
            }
        }
        // Wired after every bind, including own-profile views where the button is hidden.
        followButton.setOnClickListener(this);
        // 用户被赞总数
        approveCountView.setText(item.getLike() + "");
        // 关注数
        followCountView.setText(item.getFollowNum() + "");
        // 发布数
        pubCountView.setText(item.getPub() + "");
        // 粉丝数
        fansCountView.setText(item.getFans() + "");
        // Unlike the popup, settings has no visibility switch here; it becomes clickable once a
        // load succeeds.
        settingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.follow_btn_in_center) {
            // 关注主播
            if (listener != null) {
                listener.onFollowClick(userId);
            }
        } else if (id == R.id.close) {
            // Close only dismisses; the loader and stored userId remain for a later showUser.
            dismiss();
        } else if (id == R.id.setting) {
            if (listener != null)
                listener.onSettingClick(userId, anchorStatus);
        }
    }
}
