package com.selveno.bdviews.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a ready list of fragments, with one tab title per fragment (for
 * TabLayout.setupWithViewPager). Only the shown page is resumed.
 */
public class QuickFragmentPageAdapter<T extends Fragment> extends FragmentPagerAdapter {

    public final List<T> fragments;
    public final String[] titles;

    public QuickFragmentPageAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        // Pages leaving view are paused, so only the visible fragment runs its onResume logic.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the listed instance. A change to the list's size must be followed by
        // notifyDataSetChanged.
        return fragments.get(position);
    }

    /** Pages are counted from the fragments, so titles without a fragment are not shown. */
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title or a short titles array gives null, an empty tab label.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
