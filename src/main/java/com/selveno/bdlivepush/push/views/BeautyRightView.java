package com.selveno.bdlivepush.push.views;

import androidx.appcompat.app.AppCompatDialog;

public class BeautyRightView extends AppCompatDialog {

    /**
     * Passes a null context to the dialog, so creating one needs a context the superclass can
     * accept.
     */
    protected BeautyRightView() {
        super(null);
    }
}
