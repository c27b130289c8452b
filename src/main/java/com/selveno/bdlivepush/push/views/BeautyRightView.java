/*
 * A dialog based on AppCompatDialog that adds only a protected constructor.
 */
package com.selveno.bdlivepush.push.views;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class BeautyRightView extends AppCompatDialog {

    protected BeautyRightView(Context context) {
        super(context);
    }
}
