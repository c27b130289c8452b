/*
 * Plays the first article of a column in a VideoView and lists all of the column's articles
 * underneath with white titles. initView builds the player name "short_play_" + column id. That
 * name ties together the VideoView, its BottomView panel and the PlayerManager entry that receives
 * an ExoPlayer. The speed selector, onPause and onDestroy all reach the player through the same
 * name. ColumnArticleLoader fills the list, and the first article of the reply sets the title, the
 * panel data and the video URL.
 */
package com.selveno.bdarticles.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.adapter.ArticleAdapter;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdarticles.view.ShortPlaySpeedView;
import com.selveno.bdarticles.view.player.BottomView;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;

import java.util.ArrayList;
import java.util.List;

import data.ColumnArticleLoader;
import player.PlayerManager;
import toast.ToastUtil;

/**
 * A short-play channel (the short-play banner's card; extra "id", the column): its first short play
 * under the short-video panel (BottomView: play, seek, the mobile-network prompt), the 倍速 button
 * with the speed choices (ShortPlaySpeedView), and the column's list below.
 */
public class ShortPlayListActivity extends BaseActivity {

    public VideoView videoView;
    public BottomView panel;
    public TextView title;
    public TextView speedButton;
    public ShortPlaySpeedView speedView;
    public ArticleAdapter adapter;
    public String name;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, which Android requires when starting
     * an activity from outside an activity.
     */
    public static void start(Context context, Integer columnId) {
        Intent intent = new Intent(context, ShortPlayListActivity.class).putExtra("id", columnId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_short_play_list);
        videoView = findViewById(R.id.short_player);
        title = findViewById(R.id.short_title);
        speedButton = findViewById(R.id.short_speed);
        speedView = findViewById(R.id.short_speed_view);
    }

    @Override
    public void initView() {
        // A missing extra gives 0, so the name becomes "short_play_0".
        int columnId = getIntent().getIntExtra("id", 0);
        // Every later PlayerManager call in this class looks the player up by this name, so the
        // view, the panel, the manager and the ExoPlayer must all receive the same string.
        name = "short_play_" + columnId;
        findViewById(R.id.short_back).setOnClickListener(v -> finish());
        videoView.setName(name);
        panel = new BottomView(this, name);
        videoView.setControlPanel(panel);
        // The player is registered here, before setUp, which runs only after the article list
        // arrives.
        PlayerManager.getInstance(name).setPlayer(new ExoPlayer(this, name));
        speedButton.setOnClickListener(v -> speedView.setVisibility(View.VISIBLE));
        // A chosen speed goes to the named player, and its label replaces the button text.
        speedView.setSelectListener((speed, label) -> {
            PlayerManager.getInstance(name).setSpeed(speed);
            speedButton.setText(label);
        });
        // The cover is shown and the channel name replaces the source. The titles are then drawn
        // in white by setColorScheme.
        adapter = new ArticleAdapter(new ArrayList<>(), this, true, false);
        adapter.setColorScheme(Color.WHITE);
        RecyclerView list = findViewById(R.id.short_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new ColumnArticleLoader(this, this, new ColumnArticleLoader.Callback() {
            @Override
            public void onSuccess(List articles) {
                adapter.addAll(articles);
                // An empty reply leaves the player without a URL and the title unchanged.
                if (!articles.isEmpty()) {
                    Article first = (Article) articles.get(0);
                    title.setText(first.getTitle());
                    panel.setData(first);
                    videoView.setUp(first.getUrl());
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        }).load(String.valueOf(columnId));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the named player whenever the activity leaves the foreground.
        PlayerManager.getInstance(name).pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the named player together with this activity.
        PlayerManager.destroy(name, this);
    }
}
