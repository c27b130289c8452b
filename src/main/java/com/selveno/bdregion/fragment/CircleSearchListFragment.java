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
     * Passes the keyword to every child tab. The arguments the children share keep it too, so a
     * tab whose views are not made yet starts with it. Before initData the list is null, so the
     * call is skipped.
     */
    @Override
    public void onSearch(String keyword) {
        if (getArguments() != null) {
            getArguments().putString("text", keyword);
        }
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onSearch(keyword);
            }
        }
    }

    /** The five tabs in their order; a tab whose registry has no factory is left out. */
    private static final String[] ALL_TITLES = {"综合", "圈子", "直播", "回看", "用户"};

    private List<BaseFragment> fragments;
    private List<String> tabTitles;

    @Override
    public void initData() {

        Bundle arguments = getArguments();

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        SearchResultFragment resultFragment = SearchResultFragment.newInstance(arguments);
        resultFragment.setTabSwitchListener(new SearchResultFragment.TabSwitchListener() {
            @Override
            public void switchTab(int selectId) {
                // selectId names one of the five tabs; its page is where that tab stands among
                // the tabs present.
                int position = tabTitles.indexOf(ALL_TITLES[selectId]);
                if (position >= 0) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        add(resultFragment, 0);
        // 圈子: the circle search (CircleModule's factory), 直播: the live search and 回看: the
        // preview search (live.ui.ConfigManager's factories).
        add(FragmentRouter.getInstance().createFragmentFromBundle(arguments), 1);
        add(FragmentHub.getInstance().createFromBundle(arguments), 2);
        add(FragmentHub.getInstance().createFromArgs(arguments), 3);
        add(UserSearchFragment.newInstance(arguments), 4);

        // Links the tabs before the adapter is set; the tab layout then fills itself once the
        // adapter is attached.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new QuickFragmentPageAdapter<>(getChildFragmentManager(), fragments,
                tabTitles.toArray(new String[0])));
        // Keeps all five pages alive so each child keeps receiving onSearch while off screen.
        viewPager.setOffscreenPageLimit(5);
    }

    private void add(BaseFragment fragment, int tab) {
        if (fragment != null) {
            fragments.add(fragment);
            tabTitles.add(ALL_TITLES[tab]);
        }
    }

    @Override
    public void findViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

}
