/*
 * Shows a notice bar made of an icon and a ViewFlipper whose pages each hold up to show_count
 * article titles. bindNotice must run before loadNotices: it stores the notice, sizes the icon and
 * adds pages of empty title rows. loadNotices then picks a loader by notice type, and both
 * loaders' success callbacks lead to showArticles. showArticles hides the bar on an empty or null
 * result; otherwise fillFlipper rebuilds the pages with clickable titles and focus moves to
 * focusView. A click opens the article's channel when the notice type is 1, otherwise the article
 * itself.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.selveno.bdarticles.ArticleLauncher;
import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.entity.ElemArtParam;
import com.selveno.bdarticles.entity.ScrollNotice;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.text.FontTextView;

import app.image.ImageLoader;

import java.util.List;

import loader.ArticleLoader;
import loader.ChannelLoader;

import router.LinkRouter;

import app.image.ThemeUtils;

import display.DisplayUtils;

public class ScrolNoticeView extends LinearLayout {

    /**
     * Set by bindNotice and read by loadNotices, fillFlipper and the title click handlers, so it
     * must be bound before any of them run.
     */
    public ScrollNotice notice;

    public BaseImageView icon;
    public ViewFlipper flipper;

    public ArticleLoader articleLoader;
    public ChannelLoader channelLoader;


    /**
     * Pixel height of one flipper page, 44dp converted in bindNotice; fillFlipper reads it, so
     * before bindNotice it is 0.
     */
    public int itemHeight;

    public int titleColor;
    public float textSize;

    public Context context;

    /**
     * Value in dp, converted to pixels when it is applied to the icon's width.
     */
    public int picWidth; //图片显示宽度

    /**
     * Gets focus each time a non-empty article list is shown; null skips the focus step.
     */
    public View focusView;

    public ScrolNoticeView(Context context) {
        this(context, null);
    }

    public ScrolNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrolNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScrolNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Theme text size falls back to 17 when the attribute is absent; both loaders' success
     * callbacks go to showArticles and their error callbacks hide the whole view.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.element_scroll_notice, this);
        icon = findViewById(R.id.icon);
        flipper = findViewById(R.id.sroll_banner);

        titleColor = ThemeUtils.getColor(context, com.selveno.bdviews.R.attr.titleColor);
        textSize = ThemeUtils.getFloat(context, com.selveno.bdviews.R.attr.textSize, 17);

        // The callback's raw List is handed unchecked to showArticles, which reads each element as
        // an Article.
        articleLoader = new ArticleLoader(this.context, null, new ArticleLoader.Callback() {
            @Override
            public void onSuccess(List articles) {
                showArticles(articles);
            }

            @Override
            public void error(int code, String msg) {
                setVisibility(GONE);
            }

            @Override
            public void finish() {

            }
        });

        channelLoader = new ChannelLoader(this.context, null, new ChannelLoader.Callback() {
            @Override
            public void onLoaded(List<Article> articles) {
                showArticles(articles);
            }

            @Override
            public void error(int code, String msg) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Type 1 loads the notice's channel list; any other type loads up to total_count articles from
     * one channel.
     */
    public void loadNotices() {
        if (notice.getType() == 1) {
            channelLoader.load(notice.getChannels());
        } else  {
            ElemArtParam artParam = new ElemArtParam();
            artParam.setChannelId(notice.getChannel_id());
            artParam.setSize(notice.getTotal_count());
            // Only titles are shown, so the request asks for no pictures.
            artParam.setNeedpic(false);
            artParam.setOrderType(1);
            articleLoader.load(artParam);
        }
    }

    //填充滚动列表
    public final void fillFlipper(final List<Article> articles) {
        // This does not return; an empty list gives rows = 0 (0 % n is 0 and 0 / n is 0), so the
        // flipper is only cleared. show_count must be nonzero or the modulo below throws
        // ArithmeticException.
        if (articles.isEmpty()) {
            setVisibility(GONE);
        }
        int showCount = notice.getShow_count();
        int total = articles.size();
        int rows;
        // Ceiling of total / showCount: 5 titles with showCount 2 give 5 % 2 = 1, so rows = 2 + 1
        // = 3, holding 2, 2 and 1 titles.
        if (total % showCount == 0) {
            rows = total / showCount;
        } else {
            rows = total / showCount + 1;
        }

        // Removes the empty placeholder pages from bindNotice and any pages from an earlier fill.
        flipper.removeAllViews();

        int row = 0;
        int head = 0;

        while (row < rows) {
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(VERTICAL);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            view.setGravity(Gravity.CENTER_VERTICAL);
            int col = 0;
            while (col < showCount) {
                // Stops filling the last page once the articles run out.
                if (head >= total) {
                    break;
                }
                FontTextView textView = new FontTextView(context);
                textView.setTextColor(titleColor);
                textView.setTextSize(textSize);
                textView.setMaxLines(1);
                // A final copy of head, so each click listener keeps its own index instead of the
                // loop counter's final value.
                final int position = head;
                textView.setText(articles.get(position).getTitle());
                // Each title gets an equal integer share of the page height, e.g. a 132px page
                // with showCount 3 gives 44px per title.
                textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight / showCount));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is read at click time from the currently bound notice, not from
                        // the notice present when the row was built.
                        if (getNoticeOf(ScrolNoticeView.this).getType() == 1) {
                            LinkRouter.openChannel(articles.get(position).getChannelId(), getContextOf(ScrolNoticeView.this));
                        } else {
                            ArticleLauncher.open(articles.get(position), getContextOf(ScrolNoticeView.this));
                        }
                    }
                });
                view.addView(textView);
                head++;
                col++;
            }
            row++;
            flipper.addView(view);
        }
    }

    /**
     * A null notice hides the view and leaves the fields from any earlier bind in place.
     */
    public void bindNotice(ScrollNotice notice, View focusView) {
        if (notice == null) {
            setVisibility(GONE);
            return;
        }
        this.notice = notice;
        this.focusView = focusView;
        // A null pic width gives 44; otherwise half the given value in integer division, e.g. 88
        // gives 44 and 45 gives 22.
        picWidth = notice.getPicWith() == null ? 44 : notice.getPicWith() / 2;
        int showCount = notice.getShow_count();
        int childCount = notice.getTotal_count();
        itemHeight = DisplayUtils.dp2px(context, 44);
        // The icon's existing layout params are changed in place.
        ViewGroup.LayoutParams iconLP = icon.getLayoutParams();
        iconLP.width = DisplayUtils.dp2px(context, picWidth);

        if (notice.getPic() != null) {
            ImageLoader.load(context, notice.getPic(), icon, R.drawable.bg_gray); // the style argument 3 of the first commit is unknown
        }

        // Same ceiling as in fillFlipper, but over total_count, so the placeholder rows match the
        // requested article count.
        int rows;
        if (childCount % showCount == 0) {
            rows = childCount / showCount;
        } else {
            rows = childCount / showCount + 1;
        }

        //初始化滚动列表
        int row = 0;
        int child = 0;
        // One LayoutParams instance is shared by every placeholder text view.
        LinearLayout.LayoutParams flipLP =
                new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight / showCount);

        // Pages are appended without clearing the flipper first; they stay until fillFlipper
        // removes them.
        while (row < rows) {
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(VERTICAL);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            view.setGravity(Gravity.CENTER_VERTICAL);
            int col = 0;
            while (col < showCount) {
                if (child >= childCount) {
                    break;
                }
                FontTextView textView = new FontTextView(context);
                textView.setTextColor(titleColor);
                textView.setTextSize(textSize);
                textView.setMaxLines(1);
                textView.setText("");
                textView.setLayoutParams(flipLP);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                view.addView(textView);
                child++;
                col++;
            }
            row++;
            flipper.addView(view);
        }
    }


    /**
     * Entry point for both loader callbacks; on success it rebuilds the flipper before making the
     * view visible.
     */
    public final void showArticles(List<Article> articles) {
        if (articles == null || articles.isEmpty()) {
            setVisibility(GONE);
        } else {
            fillFlipper(articles);
            setVisibility(VISIBLE);
            if (focusView != null) {
                // Makes the focus target focusable, including in touch mode, before requestFocus
                // so the request can take effect.
                focusView.setFocusable(true);
                focusView.setFocusableInTouchMode(true);
                focusView.requestFocus();
            }
        }
    }

    //region getter

    public static Context getContextOf(ScrolNoticeView view) {
        return view.context;
    }

    public static ScrollNotice getNoticeOf(ScrolNoticeView view) {
        return view.notice;
    }

    //endregion
}
