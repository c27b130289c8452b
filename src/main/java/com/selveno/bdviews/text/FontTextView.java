package com.selveno.bdviews.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import font.FontManager;

/**
 * Text view in the app's shared typeface (FontManager), keeping the style (bold, italic) it was
 * given in XML.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before replacing it: the style set in XML lives on the typeface the superclass just
        // applied, and is carried over to the shared one. Without a typeface, normal is used.
        Typeface current = getTypeface();
        setTypeface(FontManager.getInstance().getTypeface(), current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
