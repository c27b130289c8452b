/*
 * Shows one column's recent dates as a seven-per-row grid of tappable days, with a horizontal
 * strip of the selected day's articles underneath. Nothing loads until bind() is called. bind()
 * sets the scale, header and cover, then calls loadDates(). loadDates() picks the latest date with
 * articles and hands it to loadArticles(), which caches each day's result in articlesByDate.
 * Tapping a day either reuses that cache or requests the day again. Both inner adapters read the
 * shared fields dates, articles, selectedDate and scale, so each change to those is followed by a
 * notifyDataSetChanged call on the matching adapter.
 */
package com.selveno.bdarticles.view;

import a7.DateFormatter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.ArticleLauncher;
import com.selveno.bdarticles.R;
import com.selveno.bdarticles.activity.NewsDateActivity;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.entity.NewsDate;
import com.selveno.bdbase.view.ElementCommonTitle;
import com.selveno.bdviews.adapter.decoration.HoriSpaceItemDecoration;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.image.CornerImageView;
import com.selveno.bdviews.text.FontTextView;

import loader.ArticleLoader;
import loader.DateLoader;

import callback.DataCallback;
import toast.ToastUtil;
import app.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDateView extends LinearLayout {
    private Context context;
    private BaseImageView background;
    private ElementCommonTitle title;
    private TextView yearMonthText;
    private RecyclerView dateList;

    private RecyclerView articleList;
    private RelativeLayout container;
    /**
     * Stays null until the first non-empty date response; the date adapter reports zero items
     * while it is null.
     */
    private List<NewsDate> dates;
    /**
     * Rows currently in the article strip, taken either from a fresh response or from
     * articlesByDate.
     */
    private List<Article> articles;
    /**
     * Day key as returned by NewsDate.getDate(); it is compared with equals() both to highlight a
     * cell and to decide whether an incoming article response is shown.
     */
    private String selectedDate;
    /**
     * Captured once at construction and sent to the date loader on every bind.
     */
    private String today;
    /**
     * displayWidth / 750, set in bind(); it is 0 before bind(), so any cell sized then would be 0
     * by 0.
     */
    private double scale;
    /**
     * Only successful responses are stored here, so a day whose request failed is requested again
     * on its next tap.
     */
    private Map<String, List<Article>> articlesByDate = new HashMap<>();

    /**
     * Both loaders are created on first use and reused, so their callbacks keep writing into this
     * view's fields.
     */
    private DateLoader dateLoader;
    private ArticleLoader articleLoader;

    /**
     * Stays 0 until bind(); onMoreClick ignores values that are not positive.
     */
    private int columnId;
    private String columnTitle;
    private String coverUrl;

    private DateAdapter dateAdapter;
    private ArticleAdapter2 articleAdapter;
    public NewsDateView(Context context) {
        this(context, null);
    }

    public NewsDateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewsDateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_news_date, this);
        title = findViewById(R.id.news_date_title);
        yearMonthText = findViewById(R.id.news_year_month);
        dateList = findViewById(R.id.news_date_list);
        articleList = findViewById(R.id.news_date_ars);
        background = findViewById(R.id.news_date_bg);
        container = findViewById(R.id.news_date_container);


        // One formatter gives both the day key for the loader and the year-month header text.
        DateFormatter dateFormatter = new DateFormatter();
        today = dateFormatter.format("yyyy-MM-dd");
        yearMonthText.setText(dateFormatter.format("yyyy-MM"));

        title.setMoreClick(v -> onMoreClick(context, v));
        dateAdapter = new DateAdapter();
        articleAdapter = new ArticleAdapter2();

        // Dates fill seven cells per row, while articles scroll sideways in a single row.
        dateList.setLayoutManager(new GridLayoutManager(context, 7));
        articleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dateList.addItemDecoration(new HoriSpaceItemDecoration(7));
        articleList.addItemDecoration(new HoriSpaceItemDecoration(12));

        dateList.setAdapter(dateAdapter);
        articleList.setAdapter(articleAdapter);
    }

    /**
     * Before bind(), or for a non-positive column id, the "more" tap does nothing.
     */
    private void onMoreClick(Context context, View view) {
        if (columnId > 0)
            NewsDateActivity.start(context, columnId, columnTitle, coverUrl);
    }

    /**
     * Sends the column id, the day key and the day's article count from NewsDate to the loader;
     * the callback is built only once, so it always compares against the current selectedDate
     * rather than the date passed here.
     */
    private void loadArticles(String date, int count) {
        if(articleLoader == null) {
            articleLoader = new ArticleLoader(context, new ArticleLoader.Callback() {
                @Override
                public void onSuccess(List list, String requestDate) {
                    // results are cached per date; only the selected date is shown
                    articlesByDate.put(requestDate, list);
                    // Guards against late responses: if the user taps day A and then day B, and
                    // A's articles arrive afterwards, they are cached under A but B's strip stays
                    // on screen.
                    if (requestDate.equals(selectedDate)) {
                        articles = list;
                        articleAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void error(int code, String message) {
                    // Nothing is cached on failure, so onDateClick will request this day again.
                    ToastUtil.show(message);
                }
            });
        }
        articleLoader.load(columnId, date, 1, count, null);
    }

    private void loadDates() {
        if (dateLoader == null) {
            dateLoader = new DateLoader(context, null, new DataCallback() {
                @Override
                public void onSuccess(List data) {
                    // An empty list leaves dates null, which is the condition finish() uses to
                    // hide the section.
                    if (data.isEmpty()) return;
                    dates = data;
                    int count = 0;

                    // select the latest date that has articles
                    for (int i = dates.size() - 1; i >= 0; i--) {
                        NewsDate date = dates.get(i);
                        if (date.getCount() > 0) {
                            selectedDate = date.getDate();
                            count = date.getCount();
                            break;
                        }
                    }

                    if (selectedDate == null) {
                        setVisibility(GONE);
                        return;
                    }

                    // Redraws the grid now that selectedDate is known, so the chosen cell is
                    // marked.
                    dateAdapter.notifyDataSetChanged();
                    loadArticles(selectedDate, count);
                }

                @Override
                public void error(int code, String message) {
                }

                @Override
                public void finish() {
                    // Hides the section whenever no date list has been stored by the time the
                    // loader finishes, whatever path led there.
                    if (dates == null || dates.isEmpty()) {
                        setVisibility(GONE);
                    }
                }
            });
        }
        dateLoader.load(columnId, today);
    }


    /**
     * Example: displayWidth 1080 gives scale 1.44, so the container height becomes (int)(1.44 *
     * 385) = 554. Every later cell and cover size multiplies by this same scale.
     */
    public void bind(String coverUrl, String title, int columnId, int displayWidth) {
        // sizes are scaled against a 750-wide layout
        scale = displayWidth/750d;
        container.getLayoutParams().height = (int) (scale * 385);
        columnTitle = title;
        this.coverUrl = coverUrl;
        this.title.setTitle(title);
        // A null cover URL keeps the background that the layout already defines.
        if (coverUrl != null) ImageLoader.load(context, coverUrl, background);
        this.columnId = columnId;
        // Dates are requested only after columnId is set, because the loader call uses it.
        loadDates();
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView week;
        TextView day;
        LinearLayout container;
        DateViewHolder(@NonNull View itemView) {
            super(itemView);
            week = itemView.findViewById(R.id.news_date_item_week);
            day = itemView.findViewById(R.id.news_date_item_day);
            container = itemView.findViewById(R.id.news_date_item_container);
        }
    }

    private class DateAdapter extends RecyclerView.Adapter {

        /**
         * Days with no articles cannot be selected. A cached day swaps the strip at once without a
         * request; otherwise the old articles stay visible until the response for the new day
         * arrives.
         */
        private void onDateClick(NewsDate date, View view) {
            if (date.getCount() == 0) {
                return;
            }
            selectedDate = date.getDate();
            if(articlesByDate.get(selectedDate) == null) {
                loadArticles(selectedDate, date.getCount());
            } else {
                articles = articlesByDate.get(selectedDate);
                articleAdapter.notifyDataSetChanged();
            }
            // Redraws every date cell so the selected highlight moves to the tapped day.
            dateAdapter.notifyDataSetChanged();
        }

        /**
         * Cells are 88 by 96 on the 750 base; at scale 1.44 that becomes 126 by 138. Layout params
         * are set on each bind because scale is only known after bind().
         */
        private void bindDate(@NonNull DateViewHolder holder, int position) {
            NewsDate date = dates.get(position);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    (int)(88 * scale), (int) (96 * scale));
            holder.itemView.setLayoutParams(params);
            holder.container.setSelected(date.getDate().equals(selectedDate));
            // Parses the stored yyyy-MM-dd key and shows month.day without leading zeros.
            DateFormatter dateFormatter = new DateFormatter(date.getDate(), "yyyy-MM-dd");
            holder.day.setText(dateFormatter.format("M.d"));
            holder.week.setText("周" + date.getWeekShort());
            holder.itemView.setOnClickListener(v -> onDateClick(date, v));
        }

        @NonNull
        @Override
        public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_date_item, parent, false);
            return new DateViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return dates == null ? 0 : dates.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindDate((DateViewHolder) holder, position);
        }
    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        FontTextView title;
        CornerImageView cover;

        ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_date_art_title);
            cover = itemView.findViewById(R.id.news_date_art_cover);
        }
    }

    private class ArticleAdapter2 extends RecyclerView.Adapter {
        private void onArticleClick(Article article, View view) {
            ArticleLauncher.open(article, context);
        }

        /**
         * Cards are 580 by 160 on the 750 base. Only the first and last cards get a dp6 outer
         * margin, so the strip has padding at its two ends; a single article gets both margins.
         */
        private void bindArticle(@NonNull ArticleViewHolder holder, int position) {
            Article article = articles.get(position);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int)(580 * scale), (int) (160 * scale));
            if (position == 0)
                params.leftMargin = (int)context.getResources().getDimension(com.selveno.bdviews.R.dimen.dp6);
            if (position == articles.size() - 1)
                params.rightMargin = (int) context.getResources().getDimension(com.selveno.bdviews.R.dimen.dp6);
            holder.itemView.setLayoutParams(params);

            holder.title.setText(article.getTitle());
            // The cover is resized on every bind, since its size also follows scale.
            holder.cover.getLayoutParams().width =(int) (200 * scale);
            holder.cover.getLayoutParams().height = (int) (128 * scale);
            ImageLoader.loadWithPlaceholder(context, article.getFirstCover(), holder.cover,
                    com.selveno.bdviews.R.mipmap.pic_loading, com.selveno.bdviews.R.mipmap.pic_loading);
            holder.itemView.setOnClickListener(v -> onArticleClick(article, v));
        }

        @NonNull
        @Override
        public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_date_art_item, parent, false);
            return new ArticleViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return articles == null ? 0 : articles.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindArticle((ArticleViewHolder) holder, position);
        }
    }
}
