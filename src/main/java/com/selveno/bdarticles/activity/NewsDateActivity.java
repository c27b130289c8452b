/*
 * Lists one column's days that have articles as a row of tappable day buttons, and shows one day's
 * articles in a RecyclerView below them. initView reads the column id from the intent and creates
 * the ArticleLoader first, because both the day buttons and the first automatic load call it. The
 * ArticleLoader callback replaces the adapter contents and marks as selected the button whose tag
 * equals the returned date. DateLoader is then called with the column and today's date formatted
 * as yyyy-MM-dd, and its reply builds the buttons.
 */
package com.selveno.bdarticles.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.adapter.ArticleAdapter;
import com.selveno.bdarticles.entity.NewsDate;
import com.selveno.bdbase.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import a7.DateFormatter;
import app.image.ImageLoader;
import callback.DataCallback;
import loader.ArticleLoader;
import loader.DateLoader;
import toast.ToastUtil;

/**
 * A column's news by day (NewsDateView's 更多; extras "id", "title", "cover"): the days that have
 * news, and the articles of the day tapped, the newest day first.
 */
public class NewsDateActivity extends BaseActivity {

    public LinearLayout days;
    public RecyclerView list;
    public ArticleAdapter adapter;
    public ArticleLoader articleLoader;
    public int columnId;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application
     * context, because Android requires a new task to start an activity from outside one.
     */
    public static void start(Context context, int columnId, String title, String cover) {
        Intent intent = new Intent(context, NewsDateActivity.class).putExtra("id", columnId)
                .putExtra("title", title).putExtra("cover", cover);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_news_date);
        days = findViewById(R.id.news_days);
        list = findViewById(R.id.news_articles);
    }

    @Override
    public void initView() {
        // A missing "id" extra yields 0, and that 0 is then passed to both loaders as the column.
        columnId = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.news_title)).setText(getIntent().getStringExtra("title"));
        ImageLoader.load(this, getIntent().getStringExtra("cover"), findViewById(R.id.news_cover));
        findViewById(R.id.news_back).setOnClickListener(v -> finish());
        // The cover and the source are both shown. The list starts empty, and each ArticleLoader
        // reply clears and refills it.
        adapter = new ArticleAdapter(new ArrayList<>(), this, true, true);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        articleLoader = new ArticleLoader(this, this, new ArticleLoader.Callback() {
            @Override
            public void onSuccess(List articles, String date) {
                // Clearing before adding makes each day tap replace the list rather than extend
                // it.
                adapter.clear();
                adapter.addAll(articles);
                // Selection follows the date that the loader reports, not the view that was
                // tapped, so each button's tag must be the same string the loader returns. date
                // must be non-null here, since equals is called on it.
                for (int i = 0; i < days.getChildCount(); i++) {
                    days.getChildAt(i).setSelected(date.equals(days.getChildAt(i).getTag()));
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
        new DateLoader(this, this, new DataCallback() {
            @Override
            public void onSuccess(List data) {
                String newest = null;
                // Walks the list from its last entry backwards. For example, with counts [3, 0,
                // 5], the button for index 2 is added first and loaded at once, index 1 is
                // skipped, and index 0 is added after it.
                for (int i = data.size() - 1; i >= 0; i--) {
                    NewsDate date = (NewsDate) data.get(i);
                    if (date.getCount() == 0) {
                        continue;
                    }
                    TextView day = (TextView) getLayoutInflater().inflate(R.layout.news_day_item, days, false);
                    day.setText(date.getDate());
                    day.setTag(date.getDate());
                    // The lambda captures this iteration's date, so each button reloads its own
                    // day with the same arguments as the first automatic load below.
                    day.setOnClickListener(v -> articleLoader.load(columnId, date.getDate(), 1, date.getCount(), null));
                    days.addView(day);
                    // newest is set by the first non-empty day, so at most one automatic load is
                    // made. If every day has a count of 0, no button is added and nothing loads.
                    if (newest == null) {
                        newest = date.getDate();
                        articleLoader.load(columnId, newest, 1, date.getCount(), null);
                    }
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void finish() {
            }
        }).load(columnId, new DateFormatter().format("yyyy-MM-dd"));
    }
}
