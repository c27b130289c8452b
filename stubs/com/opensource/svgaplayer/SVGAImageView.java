/*
 * Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer-Android), which no registry
 * here serves. Like the real view it is an ImageView; it is inflated from a layout and shows
 * whatever drawable is set. SVGA animations cannot be decoded here (see SVGAParser), so there are
 * never frames to play.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts playing the SVGADrawable that is set. Its entity holds no frames here, so this only
     * redraws the view.
     */
    public void startAnimation() {
        invalidate();
    }
}
