package com.selveno.bdviews.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.selveno.bdviews.R;

/**
 * Full-area loading placeholder (a centred spinner, layout loading_view) that a page shows until
 * its first data arrives.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attach set to true, so the layout's root becomes the single child of this
        // frame.
        LayoutInflater.from(context).inflate(R.layout.loading_view, this, true);
    }

    /**
     * Removes the placeholder at once; callers that want a fade animate it out themselves.
     */
    public void hide() {
        // GONE rather than INVISIBLE, so the page below gets the space back.
        setVisibility(GONE);
    }
}
