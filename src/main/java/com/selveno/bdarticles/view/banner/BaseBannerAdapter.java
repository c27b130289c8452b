/*
 * Makes a ViewPager loop endlessly over a list: it reports Integer.MAX_VALUE pages and maps each
 * position to an item by position modulo the list size, while subclasses build the view for each
 * item.
 */
package com.selveno.bdarticles.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends PagerAdapter {

    public List<T> items = new ArrayList<>();

    /**
     * Keeps the given list reference and tells the pager to refresh.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public abstract View createView(T data);

    @Override
    public int getCount() {
        // An empty list reports zero pages, so instantiateItem never takes a modulo by zero.
        if (items.size() == 0) return 0;
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh view is created on every call; destroyItem removes it from the container.
        int realPos = position % items.size();
        View view = createView(items.get(realPos));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
