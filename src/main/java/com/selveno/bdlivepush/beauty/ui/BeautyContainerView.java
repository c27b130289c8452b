package com.selveno.bdlivepush.beauty.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.push.views.BeautyListView;

import beautylistener.BeautyTabListener;
import beautymodel.BeautyTab;
import beautysdk.BeautySdk;

/**
 * The beauty panel of the push screen: the strip of beauty tabs (beauty, filter, make-up,
 * stickers) over the engine that BeautySdk starts for the chosen style.
 */
public class BeautyContainerView extends FrameLayout {

    public BeautyListView listView;
    public BeautyTabListener tabListener;

    public BeautyContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new BeautyListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Starts the engine of the style set with BeautySdk.setStyle and fills the tabs. */
    public void init(Object config) {
        // Starts the engine on every call; config is not read.
        BeautySdk.start(getContext());
        // Cleared first so calling init again does not duplicate the four tabs.
        listView.adapter.items.clear();
        int[] titles = {R.string.beauty_beauty, R.string.beauty_lut, R.string.beauty_makeup, R.string.beauty_material};
        for (int title : titles) {
            // All tabs share one icon; only the title differs.
            listView.adapter.items.add(new BeautyTab(R.drawable.beauty_tab_icon, getContext().getString(title)));
        }
        listView.adapter.notifyDataSetChanged();
    }

    /** No tab selected. */
    public void reset() {
        // -1 matches no position in the list.
        listView.adapter.selectedPosition = -1;
        listView.adapter.notifyDataSetChanged();
    }

    public void setVisibilityWithAnimation(boolean visible) {
        // Cancelling first keeps a running hide from setting INVISIBLE after a show has begun.
        animate().cancel();
        if (visible) {
            setVisibility(View.VISIBLE);
            // Starting from 0 makes the fade-in always begin transparent.
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        } else {
            // INVISIBLE keeps the panel's space in the layout.
            animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(View.INVISIBLE)).start();
        }
    }

    public void setBeautyTabListener(BeautyTabListener listener) {
        this.tabListener = listener;
    }
}
