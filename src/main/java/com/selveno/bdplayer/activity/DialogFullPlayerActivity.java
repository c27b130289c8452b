/*
 * Full-screen player screen that plays the Uri from its launch Intent through an ExoPlayer
 * registered with PlayerManager under the name DialogFullPlayerActivity. onCreate binds the
 * VideoView and reads the Uri, then initView wires a DigitalControlPanel to the VideoView.
 * startPlayback then swaps in a fresh player and starts it. Every PlayerManager lookup, the panel
 * and the VideoView use that same name string, so it must stay identical everywhere. Playback is
 * paused in both onPause and onStop, and onDestroy passes the name and this activity to
 * PlayerManager.destroy.
 */
package com.selveno.bdplayer.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.selveno.bdplayer.R;
import com.selveno.bdplayer.pannel.AbsControlPanel;
import com.selveno.bdplayer.pannel.DigitalControlPanel;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;

import player.PlayerManager;

import orientation.OrientationChangeHandler;

public class DialogFullPlayerActivity extends Activity {
    public VideoView videoView;
    public DigitalControlPanel controlPanel;
    public Uri videoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_dialog);
        videoView = findViewById(R.id.player);
        // Read under the key uri; if the caller omitted it, this is null and is passed to setUp as
        // such.
        videoUri = getIntent().getParcelableExtra("uri");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerManager.destroy("DialogFullPlayerActivity", this);
    }

    public final void initView() {
        videoView.reset();
        // Registered before the panel is built, on the manager instance for this screen's name.
        PlayerManager.getInstance("DialogFullPlayerActivity").setOnOrientationChangeListener(new OrientationChangeHandler());
        controlPanel = new DigitalControlPanel(this, "DialogFullPlayerActivity");
        // Close this screen when the panel reports the fullscreen window
        controlPanel.setActionListener(1, windowChangeListener -> {
            if (windowChangeListener.getWindowType() == VideoView.WindowType.FULLSCREEN) {
                finish();
            }
        });
        DigitalControlPanel digitalControlPanel = controlPanel;
        digitalControlPanel.initViews();

        controlPanel.initListeners();
        controlPanel.setCallback(new AbsControlPanel.ControlPanelCallback() {
            @Override
            public void onPrimaryAction() {

            }

            @Override
            public void onSecondaryAction() {

            }
        });

        videoView.setName("DialogFullPlayerActivity");
        videoView.setControlPanel(controlPanel);
        startPlayback();
    }

    public final void startPlayback() {
        DigitalControlPanel digitalControlPanel = controlPanel;
        digitalControlPanel.showLoading(false);
        // Any player already held under this name is released before the new ExoPlayer is set.
        PlayerManager.getInstance("DialogFullPlayerActivity").releasePlayer();
        ExoPlayer player = new ExoPlayer(this, "DialogFullPlayerActivity");
        player.setListener(null);
        PlayerManager.getInstance("DialogFullPlayerActivity").setPlayer(player);
        PlayerManager.getInstance("DialogFullPlayerActivity").setAutoPlay(true);
        controlPanel.setMax(100L);
        videoView.setUp(videoUri);
        videoView.start();
        controlPanel.updateProgress(6);
    }


    @Override
    public void onStop() {
        PlayerManager.getInstance("DialogFullPlayerActivity").pause();
        super.onStop();
    }

    @Override
    public void onResume() {
        // Playback paused in onPause is not restarted here.
        super.onResume();
    }

    @Override
    public void onPause() {
        PlayerManager.getInstance("DialogFullPlayerActivity").pause();
        super.onPause();
    }
}
