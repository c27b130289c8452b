package com.selveno.bdarticles.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selveno.bdarticles.view.player.BottomView;

import player.PlayerManager;

/**
 * The short-video panel's touches (BottomView): a tap on the video pauses it while it plays, and
 * otherwise starts it as the play button does.
 */
public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Kept only to read its target, player name and play button on each tap.
     */
    private final BottomView panel;

    public TouchGestureListener(BottomView panel) {
        this.panel = panel;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claims the touch so the detector goes on to see the rest of the gesture and can confirm
        // a tap.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        PlayerManager manager = PlayerManager.getInstance(panel.getName());
        // Only a playing video that is this panel's current target pauses; anything else,
        // including no target, goes through the play button's click.
        if (panel.target != null && panel.target.isCurrent() && manager.isPlaying()) {
            manager.pause();
        } else {
            panel.onClick(panel.playButton);
        }
        return true;
    }

    /** Touches the detector leaves go no further. */
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
