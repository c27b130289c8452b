package com.selveno.emjio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view for messages that carry emoji; Android draws the emoji itself. */
public class EmojiTextview extends AppCompatTextView {

    /**
     * Nothing is overridden; emoji come from the system font like any other character.
     */
    public EmojiTextview(Context context) {
        super(context);
    }

    public EmojiTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
