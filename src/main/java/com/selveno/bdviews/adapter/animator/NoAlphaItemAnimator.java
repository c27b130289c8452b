package com.selveno.bdviews.adapter.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator without the cross-fade on item changes, so a row updated in place (a like count,
 * a follow state) does not flicker. Adds, removes and moves animate as usual.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        // With change animations off, notifyItemChanged rebinds the same view holder in place.
        setSupportsChangeAnimations(false);
    }
}
