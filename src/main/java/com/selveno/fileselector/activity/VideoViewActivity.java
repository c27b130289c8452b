/*
 * Plays one video file given by the caller and, on confirm, returns it with a cover Uri attached.
 * initView builds a ControlPanel for the VideoView and registers an ExoPlayer with the
 * PlayerManager fetched under the name "VideoViewActivity". That same manager is paused in onPause
 * and released in onDestroy. Playback starts by itself only when the device has a network
 * connection.
 */
package com.selveno.fileselector.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdplayer.pannel.ControlPanel;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.fileselector.R;
import com.selveno.fileselector.entity.LocalFile;

import player.PlayerManager;

import orientation.OrientationChangeHandler;

import network.NetworkUtil;

import app.media.MediaHelper;

import statusbar.StatusBarUtil;

public class VideoViewActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = "VideoViewActivity";


    public VideoView videoView;
    public ImageView backButton;
    public TextView confirmButton;
    public LocalFile currentFile;
    public LinearLayout pageOutLayout;

    public PlayerManager playerManager;

    public static void start(Activity activity, LocalFile file) {
        Intent intent = new Intent(activity, VideoViewActivity.class);
        intent.putExtra("video_view", file);
        // The result comes back to the caller with request code 0x9402.
        activity.startActivityForResult(intent, 0x9402);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_fileselector_video_view);
        videoView = findViewById(R.id.player);
        backButton = findViewById(R.id.video_view_back);
        confirmButton = findViewById(R.id.video_view_confirm);
        pageOutLayout = findViewById(R.id.page_out);
        StatusBarUtil.setImmersive(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        currentFile = intent.getParcelableExtra("video_view");
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        videoView.setName("VideoViewActivity");
        ControlPanel panel = new ControlPanel(this, "VideoViewActivity");
        panel.initPanel();
        // The controls start hidden.
        panel.hideControls();
        panel.setCallback(new AbsControlPanel.ControlPanelCallback() {
            @Override
            public void onSecondaryAction() {
            }

            @Override
            public void onPrimaryAction() {
                // Finishing here sets no result, so the caller gets the default RESULT_CANCELED.
                finish();
            }
        });
        videoView.setControlPanel(panel);
        // The same name string is given to the view, the panel, the manager and the player.
        playerManager = PlayerManager.get("VideoViewActivity");
        playerManager.setPlayer(new ExoPlayer(this, "VideoViewActivity"));
        playerManager.setOnOrientationChangeListener(new OrientationChangeHandler());
        if (intent != null) {
            videoView.setUp(currentFile.getUri());
            // Without a network connection the video is not started automatically
            if (!NetworkUtil.isConnected(this)) {
                // The panel is put in its ready state and play is skipped, leaving the user to
                // start playback.
                panel.onReady();
                return;
            }
            videoView.play();
        }
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == confirmButton) {
            Intent intent = new Intent();
            // The cover Uri is set before putExtra, so the returned file carries it. The gallery
            // insert runs on the UI thread before finish.
            currentFile.setVideoCover(MediaHelper.insertImageToGallery(this, currentFile.getUri()));
            intent.putExtra("video_view", currentFile);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first, and then the player registered in initView is released through the
        // manager.
        playerManager.release(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        playerManager.pause();
    }

    @Override
    public void onTopInsetChanged(int topInset) {
        pageOutLayout.setPadding(0, topInset, 0, 0);
    }
}
