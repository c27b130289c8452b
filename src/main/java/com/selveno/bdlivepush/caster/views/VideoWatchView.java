/*
 * Full-screen dialog that plays a video URL through the PlayerManager instance keyed by tag, the
 * same name the VideoView is given. Each playVideo installs a new ExoPlayer, then sets the URL and
 * starts playback. The dialog is its own dismiss listener, so closing it by the button or in any
 * other way stops and releases that player.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selveno.bdlivepush.R;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.bdviews.dialog.BaseDialog;

import player.PlayerManager;

import statusbar.StatusBarUtil;

public class VideoWatchView extends BaseDialog implements DialogInterface.OnDismissListener {
    public final String tag = "VideoWatchView";
    public Context context;
    public VideoView videoView;
    public ImageView closeButton;

    public VideoWatchView(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.view_video_watch);
        videoView = findViewById(R.id.video_watch_view);
        closeButton = findViewById(R.id.video_watch_close);
        setLayout(true, Gravity.FILL);
        StatusBarUtil.apply(getWindow());
        // Looping is turned off once, when the dialog is built.
        PlayerManager.getInstance(tag).setLooping(false);
        setOnDismissListener(this);
        videoView.setName(tag);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void playVideo(String url) {
        // A new player is installed on every call, before the URL is set and playback starts.
        PlayerManager.getInstance(tag).setPlayer(new ExoPlayer(context, tag));
        videoView.setUp(url);
        videoView.startPlay();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PlayerManager.getInstance(tag).stop();
        PlayerManager.release(tag, context);
    }
}
