/*
 * Builds a two-page ViewPager of AnchorCircleFragment lists for one circle id: status 0 on the
 * first page and status 2 on the second, both checkable. The tab strip is bound to the pager, and
 * only the first list reports its count to the listener.
 */
package com.selveno.bdregioncircle.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import callback.CircleCountListener;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核列表: 待审核/未通过
 */
public class CircleCheckFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public List<Fragment> fragments;
    public String[] tabTitles;


    public String circleId;

    public CircleCountListener listener;

    /**
     * The listener is kept on this instance and passed to the first child only.
     */
    public static CircleCheckFragment newInstance(String id,CircleCountListener listener) {
        Bundle bundle = new Bundle();
        CircleCheckFragment fragment = new CircleCheckFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(CircleCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void initBundle(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Without arguments, circleId stays null and is passed as null to both children.
        if (getArguments() != null) {
            circleId = getArguments().getString("id");
        }

        // Titles are matched to pages by index, so this array and the fragments list must keep the
        // same length and order.
        tabTitles = new String[]{"待审核", "未通过"};
        fragments = new ArrayList<>();
        fragments.add(AnchorCircleFragment.newInstance(circleId,0,true,listener));
        // The null listener means counts from the status 2 list are never reported.
        fragments.add(AnchorCircleFragment.newInstance(circleId,2,true,null));

        // The child fragment manager makes these pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new QuickFragmentPageAdapter<>(
                getChildFragmentManager(), fragments, tabTitles));
        // Creates one tab per adapter page and keeps the selected tab and the current page in
        // step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void findViews(View v) {
        tabLayout = (TabLayout) v.findViewById(R.id.check_tab);
        viewPager = (ViewPager) v.findViewById(R.id.check_viewpager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_check;
    }

    @Override
    public void initData() {

    }



}
