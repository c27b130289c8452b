/*
 * A placeholder for empty search results that inflates a title and a description text, and
 * setContent replaces both.
 */
package com.selveno.bdregion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdregion.R;

public class SearchNoData extends LinearLayout {

    public TextView titleView;
    public TextView describeView;

    public SearchNoData(Context context) {
        super(context);

        init();
    }

    public SearchNoData(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SearchNoData(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public final void init() {
        // Attaching to root places the layout's views inside this LinearLayout, so findViewById
        // can find them right away.
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_no_data, this, true);
        titleView = findViewById(R.id.title);
        describeView = findViewById(R.id.describe);
    }

    public void setContent(String title, String describe) {
        titleView.setText(title);
        describeView.setText(describe);
    }
}
