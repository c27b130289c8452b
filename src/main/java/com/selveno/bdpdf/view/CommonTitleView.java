/*
 * Title bar that inflates its own layout with a back icon, a title text and a more icon, and
 * forwards taps on the icons to a TitleCallback. The callback is read at tap time, so it can be
 * set after construction, and taps are ignored while it is null. The more icon is made visible
 * only through showMoreButton, and the layout decides its starting state.
 */
package com.selveno.bdpdf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveno.bdpdf.R;

public class CommonTitleView extends RelativeLayout {

    public ImageView backButton;
    public ImageView moreButton;
    public TextView titleText;

    public TitleCallback callback;

    public CommonTitleView(Context context) {
        super(context);
        initViews();
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static TitleCallback getCallback(CommonTitleView view) {
        return view.callback;
    }

    public final void initViews() {
        // attachToRoot true adds the inflated children directly to this view, so the findViewById
        // calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_title, this, true);
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        moreButton = findViewById(R.id.more);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on each tap rather than captured once, so a callback replaced through
                // setCallback takes effect on the next tap.
                if (CommonTitleView.getCallback(CommonTitleView.this) != null) {
                    CommonTitleView.getCallback(CommonTitleView.this).onBack();
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonTitleView.getCallback(CommonTitleView.this) != null) {
                    CommonTitleView.getCallback(CommonTitleView.this).onMore();
                }
            }
        });
    }

    public void setCallback(TitleCallback callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void showMoreButton() {
        // Only shows the icon; no method here hides it again.
        moreButton.setVisibility(VISIBLE);
    }

    public interface TitleCallback {
        void onBack();

        void onMore();
    }
}
