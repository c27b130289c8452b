/*
 * Hands ViewPager2 the fragment at each position from the list given to the constructor. The list
 * is stored by reference, not copied.
 */
package com.selveno.bdviews.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a ready list of fragments (the region pages beside the vertical tabs).
 */
public class VerticalPagerAdapter2 extends FragmentStateAdapter {

    public final List<? extends Fragment> fragments;

    public VerticalPagerAdapter2(@NonNull FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }
}
