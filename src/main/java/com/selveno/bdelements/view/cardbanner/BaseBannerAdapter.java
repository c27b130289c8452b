/*
 * Pager adapter that imitates an endless list. It reports Integer.MAX_VALUE pages whenever it has
 * items, maps each position back to an item with modulo, and builds a fresh view per page through
 * createView.
 */
package com.selveno.bdelements.view.cardbanner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * banner adapter
 */
public abstract class BaseBannerAdapter<T> extends PagerAdapter {

    public List<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        // Returns zero for an empty list, so the pager never asks instantiateItem for a page and
        // the modulo never runs on zero.
        return items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public abstract View createView(Object data);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // For example, position 7 with 3 items binds item 1.
        View view = createView(items.get(position % items.size()));
        container.addView(view);
        return  view;
    }

    /**
     * Pages leaving the offscreen limit are removed from the container.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setItems(List items) {
        // Keeps the caller's list reference instead of copying it.
        this.items = items;
        notifyDataSetChanged();
    }
}
