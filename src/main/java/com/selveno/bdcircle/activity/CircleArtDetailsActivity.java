package com.selveno.bdcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdcircle.R;
import com.selveno.bdcircle.adapter.CircleThemeAdapter;
import com.selveno.bdcircle.entity.CircleTheme;
import com.selveno.bdcircle.entity.CommentItem;
import com.selveno.bdcircle.views.CommentReplyView;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.loading.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import a7.DateFormatter;
import account.AccountManager;
import app.image.ImageLoader;
import c2.ActionPresenter;
import c2.ThemeDetailLoader;
import display.DisplayUtils;
import event.ApproveEvent;
import event.CommentEvent;
import event.DeleteEvent;
import g2.LoadCallback;
import statusbar.StatusBarUtil;
import toast.ToastUtil;

/**
 * A circle post (an "article": text and pictures) in full: title, author and time, the text, its
 * images one under another (a tap opens the image viewer there), the cover of its video if it has
 * one (a tap plays it), the likes and comments counted, and the newest comment with its replies (a
 * tap replies to it). Its bar likes the post or takes the like back, comments, and deletes one's own post; each
 * is announced on EventBus, so the lists follow. The post is loaded by id and divcol.
 */
public class CircleArtDetailsActivity extends BaseActivity {
    public ImageView backButton;
    public LinearLayout pageOutLayout;
    public LoadingView loadingView;
    public TextView titleText;
    public CircleImageView headpic;
    public TextView usernameText;
    public TextView timeText;
    public TextView contentText;
    public LinearLayout imagesLayout;
    public View videoLayout;
    public CornerImageView videoCover;
    public TextView countText;
    public TextView newestComment;
    public TextView praiseButton;
    public TextView commentButton;
    public TextView deleteButton;

    public CircleTheme theme;
    public ActionPresenter actionPresenter;
    public CommentReplyView commentReplyView;

    public static void start(Context context, String id, String divcol) {
        Intent intent = new Intent(context, CircleArtDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("divcol", divcol);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.bdcircle_activity_art_details);
        pageOutLayout = findViewById(R.id.page_out);
        backButton = findViewById(R.id.art_back);
        loadingView = findViewById(R.id.art_loading);
        titleText = findViewById(R.id.art_title);
        headpic = findViewById(R.id.art_headpic);
        usernameText = findViewById(R.id.art_username);
        timeText = findViewById(R.id.art_time);
        contentText = findViewById(R.id.art_content);
        imagesLayout = findViewById(R.id.art_images);
        videoLayout = findViewById(R.id.art_video);
        videoCover = findViewById(R.id.art_video_cover);
        countText = findViewById(R.id.art_counts);
        newestComment = findViewById(R.id.art_newest_comment);
        praiseButton = findViewById(R.id.art_praise);
        commentButton = findViewById(R.id.art_comment);
        deleteButton = findViewById(R.id.art_delete);
        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        StatusBarUtil.setDarkText(this);
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
        commentReplyView = new CommentReplyView(this);
        actionPresenter = new ActionPresenter(this, new ActionPresenter.ActionListener() {
            @Override
            public void onLike(String id, boolean like) {
            }

            @Override
            public void onFollow(String id, boolean follow) {
            }

            @Override
            public void onDelete(String id) {
                EventBus.getDefault().post(new DeleteEvent(id));
                finish();
            }

            @Override
            public void onSuccess(String id, String divcol, boolean approve) {
                EventBus.getDefault().post(new ApproveEvent(approve, id));
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
        praiseButton.setOnClickListener(v -> actionPresenter.praise(theme.getId(), theme.getDivcol(), theme.getMyLike() != 1));
        commentButton.setOnClickListener(v -> {
            commentReplyView.setTarget(theme.getUserName(), theme.getId());
            commentReplyView.show();
        });
        deleteButton.setOnClickListener(v -> new MyAlertDialog.Builder(this).setTitle("提示").setMessage("确定删除该内容？")
                .setConfirmButton("删除", b -> actionPresenter.delete(theme.getId(), theme.getDivcol()))
                .setCancelButton("取消", b -> {
                }).create().show());
        load();
    }

    /** Loads the post (again: after a like, comment or reply the lists also learn of). */
    public void load() {
        new ThemeDetailLoader(this, new LoadCallback<CircleTheme>() {
            @Override
            public void onLoaded(CircleTheme theme) {
                show(theme);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                loadingView.hide();
            }
        }).load(getIntent().getStringExtra("id"), getIntent().getStringExtra("divcol"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApprove(ApproveEvent event) {
        reloadIfShown(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(CommentEvent event) {
        reloadIfShown(event.getId());
    }

    public void reloadIfShown(String id) {
        if (theme != null && theme.getId().equals(id)) {
            load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void show(final CircleTheme theme) {
        this.theme = theme;
        praiseButton.setText(theme.getMyLike() == 1 ? "已赞" : "赞");
        User user = AccountManager.getInstance(this).getUser();
        deleteButton.setVisibility(user != null && user.getId() != null && user.getId().equals(theme.getUserId())
                ? View.VISIBLE : View.GONE);
        final CommentItem comment = theme.getCommentObj();
        newestComment.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        if (comment != null) {
            StringBuilder text = new StringBuilder(comment.getUserName() + "：" + comment.getContent());
            if (comment.getChildren() != null) {
                for (CommentItem reply : comment.getChildren()) {
                    text.append("\n    ").append(reply.getUserName()).append(" 回复 ").append(reply.getReplyUserName())
                            .append("：").append(reply.getContent());
                }
            }
            newestComment.setText(text);
            newestComment.setOnClickListener(v -> {
                commentReplyView.setReply(theme.getId(), comment);
                commentReplyView.show();
            });
        }
        titleText.setText(theme.getName());
        titleText.setVisibility(TextUtils.isEmpty(theme.getName()) ? View.GONE : View.VISIBLE);
        ImageLoader.load(this, theme.getUserPhoto(), headpic, com.selveno.bdbase.R.mipmap.pic_loading,
                com.selveno.bdbase.R.mipmap.pic_loading);
        usernameText.setText(theme.getUserName());
        timeText.setText(theme.getCreateTime() > 0 ? new DateFormatter(theme.getCreateTime()).format() : null);
        contentText.setText(theme.getContent());
        countText.setText(theme.getLikes() + "赞 · " + theme.getComment() + "评论");

        imagesLayout.removeAllViews();
        final List<String> images = theme.getImgBean();
        if (images != null) {
            int gap = DisplayUtils.dp2px(this, 8);
            for (int i = 0; i < images.size(); i++) {
                final int index = i;
                CornerImageView image = new CornerImageView(this);
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = gap;
                ImageLoader.load(this, images.get(i), image, com.selveno.bdbase.R.mipmap.pic_loading,
                        com.selveno.bdbase.R.mipmap.pic_loading);
                image.setOnClickListener(v -> ImageWatchActivity.start(this, new ArrayList<>(images), index));
                imagesLayout.addView(image, params);
            }
        }

        if (!TextUtils.isEmpty(theme.getVideo())) {
            videoLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, CircleThemeAdapter.coverOf(theme), videoCover,
                    com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            videoLayout.setOnClickListener(v -> CircleVideoActivity.startDetail(this, theme.getId(), theme.getDivcol()));
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopInsetChanged(int topInset) {
        pageOutLayout.setPadding(0, topInset, 0, 0);
    }
}
