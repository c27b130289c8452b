/*
 * A bare LinearLayout with one protected constructor and no behavior of its own.
 */
package com.selveno.bdregionlive.views;

import android.content.Context;
import android.widget.LinearLayout;

public class PreviewFlipperView extends LinearLayout {

    protected PreviewFlipperView(Context context) {
        super(context);
    }
}
