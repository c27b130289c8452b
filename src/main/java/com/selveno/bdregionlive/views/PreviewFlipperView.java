package com.selveno.bdregionlive.views;

import android.widget.LinearLayout;

public class PreviewFlipperView extends LinearLayout {

    /**
     * Passes a null context to the LinearLayout constructor.
     */
    protected PreviewFlipperView() {
        super(null);
    }
}
