/*
 * One search-history entry: it shows a keyword next to a delete icon, and tapping the icon reports
 * that keyword to a RemoveListener. bind sets both values and can be called again on a reused
 * view, replacing the earlier keyword and listener.
 */
package com.selveno.bdregion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selveno.bdregion.R;
import com.selveno.bdviews.image.BaseImageView;

public class SearchHistoryView extends LinearLayout implements View.OnClickListener {

    public RemoveListener removeListener;

    public TextView textView;
    public BaseImageView deleteButton;

    public String keyword;

    public SearchHistoryView(Context context) {
        super(context);

        init(context);
    }

    public interface RemoveListener{
        void remove(String Keyword);
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_history, this, true);

        textView = findViewById(R.id.text);
        deleteButton = findViewById(R.id.del);

        // Only the delete icon uses this view's onClick; taps on the text are not handled here.
        deleteButton.setOnClickListener(this);
    }

    public void bind(String keyword, RemoveListener removeListener){
        this.keyword = keyword;
        this.removeListener = removeListener;

        textView.setText(keyword);
    }

    /**
     * GONE also removes the icon's space from the layout, rather than only hiding it.
     */
    public void setDeleteVisible(boolean isVisible){
        if (isVisible){
            deleteButton.setVisibility(VISIBLE);
        }else {
            deleteButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Until bind has supplied a listener, a tap on delete does nothing.
        if (removeListener != null){
            removeListener.remove(keyword);
        }
    }
}
