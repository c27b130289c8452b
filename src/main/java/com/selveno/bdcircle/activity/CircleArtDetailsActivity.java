/*
 * initLayout binds the views and makes the status bar transparent over the content; initView
 * relies on those views and starts loading the post with the Intent's id and divcol. The loader's
 * callback fills the page through show, toasts the error message, or hides the spinner in finish.
 * show can run again safely because it clears the image column first and always sets the video
 * block's visibility. The inset callback pads the page root down below the bar it draws under.
 */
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
import com.selveno.bdviews.image.CircleImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.loading.LoadingView;

import java.util.ArrayList;
import java.util.List;

import a7.DateFormatter;
import app.image.ImageLoader;
import c2.ThemeDetailLoader;
import display.DisplayUtils;
import g2.LoadCallback;
import statusbar.StatusBarUtil;
import toast.ToastUtil;

/**
 * A circle post (an "article": text and pictures) in full: title, author and time, the text, its
 * images one under another (a tap opens the image viewer there), a video post's cover (a tap plays
 * it), and the likes and comments counted. The post is loaded by id and divcol.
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

    /**
     * initView reads both extras back unchanged. A context that is not an Activity has no task to
     * start into, so FLAG_ACTIVITY_NEW_TASK is added; from an Activity the page joins the caller's
     * task.
     */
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
        // Immersive mode with a transparent status bar lets the page draw under the bar, and
        // onTopInsetChanged pads the content back down. The status bar text is set dark, unlike
        // the video page, which uses light text.
        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        StatusBarUtil.setDarkText(this);
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(v -> finish());
        // A missing extra is passed to the loader as null.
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

    public void show(final CircleTheme theme) {
        titleText.setText(theme.getName());
        // An empty or missing name hides the title row rather than leaving a blank gap.
        titleText.setVisibility(TextUtils.isEmpty(theme.getName()) ? View.GONE : View.VISIBLE);
        ImageLoader.load(this, theme.getUserPhoto(), headpic, com.selveno.bdbase.R.mipmap.pic_loading,
                com.selveno.bdbase.R.mipmap.pic_loading);
        usernameText.setText(theme.getUserName());
        // A creation time of 0 or below counts as unknown and clears the time text, because
        // setText(null) shows nothing.
        timeText.setText(theme.getCreateTime() > 0 ? new DateFormatter(theme.getCreateTime()).format() : null);
        contentText.setText(theme.getContent());
        // The counts are joined with fixed suffixes; for example, 12 likes and 3 comments give
        // "12赞 · 3评论".
        countText.setText(theme.getLikes() + "赞 · " + theme.getComment() + "评论");

        // Clearing old children first keeps a second call to show from stacking a duplicate set of
        // images.
        imagesLayout.removeAllViews();
        final List<String> images = theme.getImgBean();
        if (images != null) {
            // The 8dp gap is converted to pixels once and used as every image's top margin, the
            // first included.
            int gap = DisplayUtils.dp2px(this, 8);
            for (int i = 0; i < images.size(); i++) {
                // The loop variable is copied into a final local so the click lambda captures this
                // image's own index.
                final int index = i;
                CornerImageView image = new CornerImageView(this);
                // With adjustViewBounds and FIT_CENTER on a full-width, wrap-content view, each
                // image's height follows its own aspect ratio.
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = gap;
                ImageLoader.load(this, images.get(i), image, com.selveno.bdbase.R.mipmap.pic_loading,
                        com.selveno.bdbase.R.mipmap.pic_loading);
                // Each tap passes a fresh copy of the whole list plus this image's index, so the
                // viewer opens on the tapped picture and can swipe through the rest.
                image.setOnClickListener(v -> ImageWatchActivity.start(this, new ArrayList<>(images), index));
                imagesLayout.addView(image, params);
            }
        }

        // Type 2 marks a video post, and the cover shows only when a video URL is present as well.
        // In every other case the block is hidden, which also clears a video block left by an
        // earlier show call.
        if (theme.getType() == 2 && !TextUtils.isEmpty(theme.getVideo())) {
            videoLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, CircleThemeAdapter.coverOf(theme), videoCover,
                    com.selveno.bdbase.R.mipmap.pic_loading, com.selveno.bdbase.R.mipmap.pic_loading);
            // The cover does not play in place: a tap opens the full-screen player on this post's
            // id and divcol.
            videoLayout.setOnClickListener(v -> CircleVideoActivity.startDetail(this, theme.getId(), theme.getDivcol()));
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopInsetChanged(int topInset) {
        // Top padding equal to the reported inset moves the content below the transparent status
        // bar.
        pageOutLayout.setPadding(0, topInset, 0, 0);
    }
}
