package com.selveno.bdviews.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view the modules use everywhere, in layouts and from code (ImageLoader loads into it).
 * It is a plain ImageView; CircleImageView and CornerImageView shape it.
 */
public class BaseImageView extends AppCompatImageView {

    /**
     * All three constructors pass straight to AppCompatImageView, so XML inflation, style
     * attributes and tint support keep working.
     */
    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
