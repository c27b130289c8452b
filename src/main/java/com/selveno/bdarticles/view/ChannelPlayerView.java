/*
 * Loads a column's articles and plays the first one inline, following page lifecycle and
 * orientation events. initView gives the VideoView a per-instance tag and registers for lifecycle
 * and orientation callbacks, and every PlayerManager call keys on that tag. setData resets the
 * video and then loads. The loader callback stores the first article and calls play, which picks a
 * live or ExoPlayer backend from the article's url type. The pause, stop, resume and destroy
 * callbacks act on the player under the same tag.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Article;
import com.selveno.bdplayer.pannel.ControlPanel;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdviews.life.LifeRelativeLayout;

import data.ColumnArticleLoader;
import lifecycle.LifecycleManager;
import lifecycle.ViewLifecycle;
import live.LivePlayer;
import player.PlayerManager;
import playstate.PlaybackState;

import java.util.List;

public class ChannelPlayerView extends LifeRelativeLayout implements LifecycleManager.ViewListener, ViewLifecycle, LifecycleManager.OrientationListener {

    public Context context;
    public VideoView videoView;
    public Article article;
    public String playerTag;
    public ControlPanel controlPanel;
    public ColumnArticleLoader loader;

    public ChannelPlayerView(Context context) {
        this(context, null);
    }

    public ChannelPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChannelPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.channel_player_view, this);
        videoView = findViewById(R.id.channel_player);
        // The timestamp suffix keeps this view's PlayerManager entry separate from other instances
        // created at other moments.
        playerTag = "ChannelPlayerView_"+System.currentTimeMillis();
        videoView.setName(playerTag);
        // The panel gets the same tag so it drives this view's player, and the title bar, back
        // button and full-screen button are hidden.
        controlPanel = new ControlPanel(context,playerTag);
        controlPanel.hideTitleBar();
        controlPanel.hideBackButton();
        controlPanel.hideFullScreenButton();
        videoView.setControlPanel(controlPanel);
        LifecycleManager.getInstance().addViewListener(this);
        LifecycleManager.getInstance().addOrientationListener(this);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE and INVISIBLE cause a pause, and playback comes back through onViewResume
        // rather than here.
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                PlayerManager.get(playerTag).pause();
                break;
        }
    }

    public final void loadData(int columnId){
        // Built once and reused, and its callback only ever uses the first element of the result.
        if(loader == null){
            loader = new ColumnArticleLoader(context, null, new ColumnArticleLoader.Callback() {
                @Override
                public void onSuccess(List list) {
                    if(list == null || list.isEmpty()){
                        setVisibility(GONE);
                    }else{
                        setVisibility(VISIBLE);
                        // The article is stored before play because play returns without doing
                        // anything while article is null.
                        article = (Article) list.get(0);
                        play();
                    }
                }
                @Override
                public void error(int code, String message) {
                }
            });
        }
        loader.load(String.valueOf(columnId));
    }

    public void setData(int columnId){
        // The reset clears the old video before the new column's request goes out.
        videoView.reset();
        loadData(columnId);
    }

    @Override
    public void onViewStop(View view) {
        // Pausing and then releasing frees the backend, and onViewResume rebuilds it through play.
        PlayerManager.get(playerTag).pause();
        PlayerManager.get(playerTag).release();
    }

    @Override
    public void onViewResume(View view) {
        // Playback stays stopped while the shared state is suspended, and play checks the flag
        // again because loadData also calls it.
        if (PlaybackState.getInstance().isSuspended()) {
            return;
        }
        play();
    }

    private void play() {
        if (PlaybackState.getInstance().isSuspended()) {
            return;
        }
        if (article == null) {
            return;
        }
        // The old backend is released before a new one is set, so the tag keeps one attached
        // player.
        PlayerManager.get(playerTag).release();
        // urlType is boxed, so the null check comes before the comparison and avoids unboxing
        // null. A value of 1 selects LivePlayer and hides the progress bar, and anything else uses
        // ExoPlayer.
        if (article.getUrlType() != null && article.getUrlType() == 1) {
            PlayerManager.get(playerTag).setPlayer(new LivePlayer(context,playerTag));
            controlPanel.hideProgressBar();
        } else {
            PlayerManager.get(playerTag).setPlayer(new ExoPlayer(context,playerTag));
        }
        controlPanel.setCover(article.getCoverPath());
        videoView.setUp(article.getUrl());
        videoView.start();
    }

    @Override
    public void onViewPause(View view) {
        PlayerManager.get(playerTag).pause();
    }

    @Override
    public void onViewDestroy(View view) {
        // Clears this view's tagged player entry in PlayerManager.
        PlayerManager.destroy(playerTag, context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The video view is only reset on rotation, and playback is not restarted here.
        videoView.reset();
    }
}
