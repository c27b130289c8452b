/*
 * Builds one tab per adapter entry in a vertical strip and keeps a single selected index. Taps and
 * outside calls both go through setTabSelected, which unchecks the old tab, checks the new one,
 * posts a scroll that centres it and then notifies listeners; picking the current tab only fires
 * onTabReselected. setTabAdapter rebuilds everything and checks tab 0 directly, so no listener
 * hears of that first selection.
 */
package com.selveno.bdviews.verticaltab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selveno.bdviews.verticaltab.widget.TabView;

import java.util.ArrayList;
import java.util.List;

import tab.TabAdapter;

/**
 * Scrolling column of tabs built from a TabAdapter. A tap or setTabSelected selects a tab,
 * scrolls it into view and tells the listeners (onTabReselected when it was already selected).
 * The first tab starts selected without a call.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * The scroll view's single child; tab positions are its child indexes.
     */
    public final LinearLayout tabStrip;
    public final List<OnTabSelectedListener> listeners = new ArrayList<>();
    public TabAdapter adapter;
    /**
     * -1 means no tab is selected, as after a null or empty adapter.
     */
    public int selectedIndex = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        // Old tabs and the old selection go before rebuilding, so tabs from two adapters never
        // mix.
        tabStrip.removeAllViews();
        selectedIndex = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            int background = adapter.getBackground(i);
            // 0 is taken as "no background resource", leaving the tab's default.
            if (background != 0) {
                tab.setBackgroundResource(background);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (tabStrip.getChildCount() > 0) {
            selectedIndex = 0;
            // Checked directly rather than through setTabSelected, so the first tab gets no scroll
            // and no listener call.
            getTabAt(0).setChecked(true);
        }
    }

    public TabView getTabAt(int position) {
        // ViewGroup.getChildAt returns null for an index out of range, which setTabSelected uses
        // to ignore bad positions.
        return (TabView) tabStrip.getChildAt(position);
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (position == selectedIndex) {
            // Listeners are walked over a copy, so one that adds a listener while being called
            // does not break the loop.
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        // The range check skips the uncheck while the stored index is still -1.
        if (selectedIndex >= 0 && selectedIndex < tabStrip.getChildCount()) {
            getTabAt(selectedIndex).setChecked(false);
        }
        selectedIndex = position;
        tab.setChecked(true);
        scrollToTab(tab);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(tab, position);
        }
    }

    public final void scrollToTab(final TabView tab) {
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the tab has its layout; centres it, e.g. tab top 400, tab height 100,
                // view height 600 gives 400 - 250 = 150. Tabs near the top give a negative y,
                // clamped to 0.
                int y = tab.getTop() - (getHeight() - tab.getHeight()) / 2;
                smoothScrollTo(0, Math.max(0, y));
            }
        });
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
