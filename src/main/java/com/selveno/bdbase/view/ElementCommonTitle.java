/*
 * Inflates its layout into itself and keeps references to the title and "more" views, which are
 * public so callers can also style them directly. The text and picture titles exclude each other:
 * each setter shows its own view and sets the other to GONE, so the last call wins. The "more"
 * link's visibility, text colour, arrow icon and click listener are each set on their own.
 */
package com.selveno.bdbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.selveno.bdbase.R;

import app.image.ImageLoader;

/**
 * The title row above an element: a text title, or a picture title, and an optional "more" link
 * with an arrow on the right.
 */
public class ElementCommonTitle extends LinearLayout {

    public TextView titleView;
    public ImageView titleImage;
    public View moreButton;
    public TextView moreText;
    public ImageView moreArrow;

    public ElementCommonTitle(Context context) {
        // Delegates to the two-argument constructor, so the layout is inflated on both
        // construction paths.
        this(context, null);
    }

    public ElementCommonTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views as children, so the findViewById
        // calls below search them; they must come after this line or they return null.
        inflate(context, R.layout.element_common_title, this);
        titleView = findViewById(R.id.element_title_text);
        titleImage = findViewById(R.id.element_title_image);
        moreButton = findViewById(R.id.element_title_more);
        moreText = findViewById(R.id.element_title_more_text);
        moreArrow = findViewById(R.id.element_title_more_arrow);
    }

    /** Shows a text title. */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        titleImage.setVisibility(GONE);
    }

    /** Shows a picture title loaded from the URL. */
    public void setImageTitle(String url) {
        ImageLoader.load(getContext(), url, titleImage);
        titleImage.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
    }

    public void setTitleColor(int color) {
        // Only the text title is recoloured; a picture title is unaffected.
        titleView.setTextColor(color);
    }

    public void setMoreColor(int color) {
        moreText.setTextColor(color);
    }

    public void setMoreArrow(@DrawableRes int resId) {
        moreArrow.setImageResource(resId);
    }

    public void showMore(boolean show) {
        // GONE rather than INVISIBLE, so a hidden link takes no space in the row.
        moreButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMoreClick(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }
}
