package com.selveno.bdcircle.views;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selveno.bdcircle.entity.CommentAndReplyParam;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdviews.dialog.InputTextMsgDialog;

import org.greenrobot.eventbus.EventBus;

import account.AccountManager;
import c2.CircleThemeApi;
import event.CommentEvent;
import network.ApiClient;
import request.BaseRequest;
import router.LinkRouter;
import toast.ToastUtil;

/**
 * The comment box of the circle lists: a text input rising from the bottom that comments on one
 * post. Set the post with {@link #setTarget(String, String)} before showing it. Sending needs a
 * signed-in user (without one, sign-in opens); a sent comment is announced with a CommentEvent
 * of the post's id, so the lists count it.
 */
public class CommentReplyView extends InputTextMsgDialog {
    public final FragmentActivity activity;
    /** The post commented on. */
    public String themeId;

    public CommentReplyView(FragmentActivity activity) {
        super(activity, com.selveno.bdviews.R.style.asdk_dialog_center);
        this.activity = activity;
        // Sending the input calls send. Dismissing the box does nothing extra.
        setmOnTextSendListener(new OnTextSendListener() {
            @Override
            public void dismiss(String content) {
            }

            @Override
            public void onTextSend(String msg) {
                send(msg);
            }
        });
    }

    /** userName: the post's author, shown in the hint; themeId: the post. */
    public void setTarget(String userName, String themeId) {
        this.themeId = themeId;
        // The hint names the author when one is known, else it shows a general hint.
        setHint(TextUtils.isEmpty(userName) ? "说点什么..." : "评论 " + userName);
    }

    public void send(String content) {
        // Without a signed-in user, sign-in opens and the text is not sent.
        if (!AccountManager.getInstance(activity).isLogin()) {
            LinkRouter.openLogin(activity);
            return;
        }
        // The id is captured now, so a later setTarget for another post cannot change which post
        // the success event names.
        final String id = themeId;
        CommentAndReplyParam param = new CommentAndReplyParam();
        param.setId(id);
        param.setContent(content);
        new BaseRequest(activity, activity) {
            @Override
            public void onResult(Result result) {
                // code is boxed and may be null, so it is checked before comparing to avoid
                // unboxing a null.
                if (result.getCode() != null && result.getCode() == 200) {
                    ToastUtil.show("评论成功");
                    // The lists count the new comment from this event (onCommentSuccess).
                    EventBus.getDefault().post(new CommentEvent(id));
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }
        }.execute(ApiClient.get(activity).retrofit(false, false).create(CircleThemeApi.class).comment(param));
    }
}
