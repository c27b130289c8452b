package com.selveno.bdregion.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdregion.R;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.fragment.FragmentHub;
import app.fragment.FragmentRouter;

/**
 * 圈子搜索列表
 */
public class CircleSearchListFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_search_list;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    /**
     * Passes the keyword to every child tab. Before initData the list is null, so the call is
     * skipped.
     */
    @Override
    public void onSearch(String keyword) {
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onSearch(keyword);
            }
        }
    }

    private List<BaseFragment> fragments;
    private String[] tabTitles;

    @Override
    public void initData() {

        Bundle arguments = getArguments();

        // Five titles are always set, but the routed fragments are added only when not null. If
        // any is missing, tabs and pages no longer line up and later titles shift.
        tabTitles = new String[]{ "综合", "圈子", "直播", "回看", "用户"};
        fragments = new ArrayList<>();
        SearchResultFragment resultFragment = SearchResultFragment.newInstance(arguments);
        resultFragment.setTabSwitchListener(new SearchResultFragment.TabSwitchListener() {
            @Override
            public void switchTab(int selectId) {
                // The result page asks to switch tabs by index; this assumes the index matches a
                // page position in fragments.
                viewPager.setCurrentItem(selectId);
            }
        });
        fragments.add(resultFragment);
        BaseFragment liveSearchFragment = FragmentRouter.getInstance().createFragmentFromBundle(arguments);
        if (liveSearchFragment != null) {
            fragments.add(liveSearchFragment);
        }
        BaseFragment playbackSearchFragment = FragmentHub.getInstance().createFromBundle(arguments);
        if(playbackSearchFragment != null){
            fragments.add(playbackSearchFragment);
        }
        BaseFragment groupSearchFragment = FragmentHub.getInstance().createFromArgs(arguments);
        if (groupSearchFragment != null) {
            fragments.add(groupSearchFragment);
        }
        fragments.add(UserSearchFragment.newInstance(arguments));

        // Links the tabs before the adapter is set; the tab layout then fills itself once the
        // adapter is attached.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new QuickFragmentPageAdapter<>(getChildFragmentManager(), fragments, tabTitles));
        // Keeps all five pages alive so each child keeps receiving onSearch while off screen.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void findViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

}
