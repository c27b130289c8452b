/*
 * Shows a titled carousel of article cards in a horizontally scrolling, auto-polling RecyclerView.
 * bind sets the title, the optional "more" link and the card layout, installs a fresh adapter over
 * an empty list and starts the load. On a non-empty result the loader callback swaps in the new
 * list, refreshes the adapter, jumps to a position far from the start and resumes auto scrolling;
 * an empty result or an error hides the view. The adapter reports Integer.MAX_VALUE items once
 * articles exist and maps each position back with a modulo, so the list can keep scrolling in both
 * directions.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.ArticleLauncher;
import com.selveno.bdarticles.R;
import com.selveno.bdarticles.activity.DigitalVideoActivity;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.entity.ContentItem;
import com.selveno.bdarticles.entity.ElemArtParam;
import com.selveno.bdbase.view.ElementCommonTitle;
import com.selveno.bdviews.adapter.decoration.HoriSpaceItemDecoration;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.list.AutoPollRecyclerView;
import com.selveno.bdviews.text.FontTextView;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import loader.ArticleLoader;

import router.LinkRouter;

public class ScrollCommendView extends LinearLayout {

    public ElementCommonTitle titleView;
    public AutoPollRecyclerView listView;
    public ArticleAdapter2 adapter;

    public ArticleLoader articleLoader;

    /**
     * Default card layout, kept when bind gets a layoutType other than 2 or 3.
     */
    public int itemLayout = R.layout.item_scroll_commend_horizontal;

    public ContentItem item;
    public Context context;
    /**
     * Replaced with a new empty list by each bind and then by the whole loader result; the adapter
     * reads it through getArticlesOf.
     */
    public List<Article> articles;

    /**
     * Stored by bind; the "more" click uses the value captured by its lambda.
     */
    public boolean dark;

    public ScrollCommendView(Context context) {
        this(context, null);
    }

    public ScrollCommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollCommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScrollCommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_scroll_commend, this);

        listView = findViewById(R.id.list);
        titleView = findViewById(R.id.title_container);

        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Unlike the notice view, this callback checks for an empty result itself before touching
        // the adapter.
        articleLoader = new ArticleLoader(context, null, new ArticleLoader.Callback() {
            @Override
            public void onSuccess(List articles) {
                if (articles == null || articles.isEmpty()) {
                    setVisibility(GONE);
                } else {
                    setArticlesOf(ScrollCommendView.this, articles);

                    //刷新列表
                    ScrollCommendView.getAdapterOf(ScrollCommendView.this).notifyDataSetChanged();
                    int count = articles.size();
                    // Starts on a multiple of count so the first visible card is article 0 with
                    // many cards before it: 7 articles give 7 * max(14, 1) = 98, and 98 % 7 = 0;
                    // 150 articles give 150 * max(0, 1) = 150.
                    int position = count * Math.max(100 / count, 1);
                    getListViewOf(ScrollCommendView.this).scrollToPosition(position);
                    // Restarts the auto scrolling after the jump.
                    getListViewOf(ScrollCommendView.this).resume();
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void error(int code, String msg) {
                setVisibility(GONE);
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Dark mode opens the video channel screen with the channel id and 1; otherwise the channel is
     * opened through LinkRouter. The view argument is not read.
     */
    public final void openMore(boolean dark, ContentItem item, View view) {
        if (dark) {
            DigitalVideoActivity.start(context, item.getChannelId(), 1);
        } else {
            LinkRouter.openChannel(item.getChannelId(), context);
        }
    }


    /**
     * Needs item to be set, so bind calls it as its last step; random grab asks for order type 2,
     * otherwise 1.
     */
    public void loadArticles() {
        ElemArtParam artParam = new ElemArtParam();
        artParam.setChannelId(item.getChannelId());
        artParam.setSize(item.getCount());
        artParam.setNeedpic(true);
        artParam.setOrderType(item.isRandomGrab() ? 2 : 1);
        articleLoader.load(artParam);
    }

    public void bind(ContentItem item, int layoutType, boolean dark) {
        this.item = item;
        this.dark = dark;
        articles = new ArrayList<>();
        // Only dark mode changes the title colors and arrow; a light bind leaves whatever the
        // title view already has.
        if (dark) {
            titleView.setTitleColor(Color.WHITE);
            titleView.setMoreColor(Color.WHITE);
            titleView.setMoreArrow(R.mipmap.element_right_arrow_white);
        }

        //设置标题
        if (item.isShowTitle()) {
            titleView.setVisibility(VISIBLE);
            titleView.setTitle(item.getTitle());
        } else {
            titleView.setVisibility(GONE);
        }

        //更多
        if (item.isShowMore() && item.getChannelId() != -1) {
            titleView.showMore(true);
            titleView.setMoreClick((view) -> {
                openMore(dark, item, view);
            });
        } else {
            titleView.showMore(false);
        }

        //item 样式
        if (layoutType == 2) {
            itemLayout = dark ? R.layout.item_scroll_commend_horizontal_dark : R.layout.item_scroll_commend_horizontal;
            listView.addItemDecoration(new HoriSpaceItemDecoration(12));
        } else if (layoutType == 3) {
            itemLayout = dark ? R.layout.item_scroll_commend_vertical_dark : R.layout.item_scroll_commend_vertical;
            listView.addItemDecoration(new HoriSpaceItemDecoration(10));
        }

        //Item
        adapter = new ArticleAdapter2();
        // The adapter is created before loadArticles, so getItemCount sees the empty list and
        // reports 0 until the load succeeds.
        listView.setAdapter(adapter);

        loadArticles();
    }

    /**
     * Reads the articles, layout and context of the enclosing view through its static getters.
     */
    public class ArticleAdapter2 extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayoutOf(ScrollCommendView.this), parent, false);
            return new ItemHolder(view);
        }

        public void bindItem(ItemHolder holder, int position) {
            // Maps the virtual position onto a real article, e.g. position 100 with 7 articles
            // gives 100 % 7 = 2; it is only reached with a non-empty list, because getItemCount
            // returns 0 for an empty one.
            int idx =  position % getArticlesOf(ScrollCommendView.this).size();
            Article article = getArticlesOf(ScrollCommendView.this).get(idx);
            String coverUrl = article.getFirstCover();
            ImageLoader.load(getContextOf(ScrollCommendView.this), coverUrl, holder.cover,
                    com.selveno.bdviews.R.mipmap.pic_loading, com.selveno.bdviews.R.mipmap.pic_loading);
            holder.title.setText(article.getTitle());

            //点击文章
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArticleLauncher.open(article, getContextOf(ScrollCommendView.this));
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            // A non-empty list reports Integer.MAX_VALUE items, which makes the carousel appear
            // endless; an empty one reports 0.
            return getArticlesOf(ScrollCommendView.this).isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }

    /**
     * Holds the cover and title views looked up once when a card view is created.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public CornerImageView cover;
        public FontTextView title;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.content_cover);
            title = itemView.findViewById(R.id.content_title);
        }
    }

    //region Getter

    public static ArticleAdapter2 getAdapterOf(ScrollCommendView view) {
        return view.adapter;
    }

    public static Context getContextOf(ScrollCommendView view) {
        return view.context;
    }

    public static List<Article> getArticlesOf(ScrollCommendView view) {
        return view.articles;
    }

    public static void setArticlesOf(ScrollCommendView view, List<Article> articles) {
        view.articles = articles;
    }

    public static int getItemLayoutOf(ScrollCommendView view) {
        return view.itemLayout;
    }

    public static AutoPollRecyclerView getListViewOf(ScrollCommendView view) {
        return view.listView;
    }

    //endregion
}
