/*
 * Opens a channel's video list and fills it from a single ColumnArticleLoader call, appending
 * whatever the loader returns, with no paging or reload. The colour mode is read once, before the
 * adapter is attached, so the list is built in its final scheme.
 */
package com.selveno.bdarticles.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.adapter.ArticleAdapter;
import com.selveno.bdbase.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import data.ColumnArticleLoader;
import toast.ToastUtil;

/**
 * A channel's videos (the dark recommended strip's 更多; extras "id" and "mode", 1 the dark one):
 * the channel's articles, newest first, light on dark in mode 1.
 */
public class DigitalVideoActivity extends BaseActivity {

    public RecyclerView list;
    public ArticleAdapter adapter;

    /**
     * Non-Activity contexts get NEW_TASK, which startActivity requires outside an Activity.
     */
    public static void start(Context context, int channelId, int mode) {
        Intent intent = new Intent(context, DigitalVideoActivity.class).putExtra("id", channelId).putExtra("mode", mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_digital_video);
        list = findViewById(R.id.digital_videos);
    }

    @Override
    public void initView() {
        findViewById(R.id.digital_back).setOnClickListener(v -> finish());
        adapter = new ArticleAdapter(new ArrayList<>(), this, true, false);
        // Only mode 1 changes colours; a missing extra reads as 0 and keeps the layout's own.
        if (getIntent().getIntExtra("mode", 0) == 1) {
            findViewById(R.id.digital_root).setBackgroundColor(Color.BLACK);
            adapter.setColorScheme(Color.WHITE);
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new ColumnArticleLoader(this, this, new ColumnArticleLoader.Callback() {
            @Override
            public void onSuccess(List articles) {
                adapter.addAll(articles);
            }

            @Override
            public void error(int code, String msg) {
                // Errors only show the message; the list stays empty.
                ToastUtil.show(msg);
            }
        }).load(String.valueOf(getIntent().getIntExtra("id", 0)));
    }
}
