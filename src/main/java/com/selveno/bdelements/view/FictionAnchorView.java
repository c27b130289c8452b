package com.selveno.bdelements.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selveno.bdelements.R;

/** The virtual anchor standing at the foot of the channel-tab screen; init() shows it. */
public class FictionAnchorView extends AppCompatImageView {

    public FictionAnchorView(Context context) {
        super(context);
    }

    public FictionAnchorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The constructors set no image, so nothing shows until this runs. Calling it again only sets
     * the same drawable.
     */
    public void init() {
        setImageResource(R.drawable.fiction_anchor);
    }
}
