/*
 * Shows a column of element views above a pager with one tab per circle type. initView starts two
 * independent loads: ElementLoader delivers elements that renderElements turns into views in the
 * container, and CircleTypePresenter delivers types that setupTabs turns into one child page each.
 * When CircleModule is enabled, a live page is put in front of the others. Pull-to-refresh repeats
 * both loads and load-more is disabled. Visibility changes are forwarded to every child page, and
 * each child is given this fragment's pollTask.
 */
package com.selveno.bdregioncircle.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.circle.CircleTypePresenter;
import app.circle.ElementLoader;

import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdbase.fragment.BlankFragment;
import com.selveno.bdbase.fragment.ElementBaseFragment;
import com.selveno.bdregion.entity.circle.CircleType;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.config.CircleModule;

import java.util.ArrayList;
import java.util.List;

import module.ElementViewHelper;
import module.LivePluginRegistry;

import toast.ToastUtil;

public class CircleElementFragment extends ElementBaseFragment implements
        OnRefreshListener {

    public CustomSmartRefreshLayout refreshLayout;
    public AppBarLayout appBarLayout;
    public LoadingView loadingView;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout container;

    /**
     * The types shown as tabs, in tab order. Index i here matches fragments, titles and tab i.
     */
    public List<CircleType> circleTypes;
    public List<Element> elements;
    public String[] titles;
    public List<BaseFragment> fragments;
    public QuickFragmentPageAdapter pagerAdapter;

    public CircleTypePresenter typeLoader;
    public ElementLoader elementLoader;

    @Override
    public void initBundle(Bundle bundle) {
    }

    @Override
    public void initView() {
        super.initView();
        elementLoader = new ElementLoader(0,
                activity, this,
                new ElementLoader.ElementCallback() {
                    @Override
                    public void onElementsLoaded(List<Element> data) {
                        // Replaces the stored elements wholesale and rebuilds the container on
                        // every load.
                        elements = data;
                        container.removeAllViews();
                        renderElements();
                    }

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void error(int code, String msg) {
                    }

                    @Override
                    public void finish() {
                        // Ends the pull-to-refresh and hides the loading view the first time a
                        // load finishes. Later finishes find it already hidden.
                        refreshLayout.finishRefresh();

                        if (loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.hide();
                        }
                    }
                });
        elementLoader.loadElements(-2);
        // 加载圈分类
        typeLoader = new CircleTypePresenter(activity, this, new CircleTypePresenter.CircleTypeCallback() {
            @Override
            public void onTypesLoaded(List<CircleType> data) {
                setupTabs(data);
            }

            @Override
            public void error(int code, String msg) {
                // Type load errors show a toast, while element load errors are ignored.
                ToastUtil.show(msg);
            }
        });
        // The two loads are independent, so elements or tabs may appear first.
        typeLoader.loadTypes();

        // Only pull-to-refresh is offered, because all content here arrives in a single load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void findViews(View v) {
        refreshLayout = (CustomSmartRefreshLayout) v.findViewById(R.id.refresh);
        appBarLayout = (AppBarLayout) v.findViewById(R.id.appbar);
        loadingView = (LoadingView) v.findViewById(R.id.loading);
        tabLayout = (TabLayout) v.findViewById(R.id.tab);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        container = (LinearLayout) v.findViewById(R.id.container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_elements;
    }
    /**
     * Inflates the custom tab view for one position, showing the type's name and synopsis. The
     * position must be inside circleTypes.
     */
    private View createTabView(int position) {
        View convertView = View.inflate(activity, R.layout.circle_element_tab, null);
        TextView tvName = convertView.findViewById(R.id.circle_type_tab_name);
        tvName.setText(circleTypes.get(position).getName());

        TextView tvDesc = convertView.findViewById(R.id.circle_type_tab_desc);
        tvDesc.setText(circleTypes.get(position).getSynopsis());

        return convertView;
    }
    private void setupTabs(List<CircleType> data) {

        // A null result becomes an empty list. Then there are no tabs at all, or only the live tab
        // if the module is enabled.
        circleTypes = data;
        if (circleTypes == null){
            circleTypes = new ArrayList<>();
        }
        // 拼接直播分类
        if (CircleModule.getInstance().isEnabled()) {
            // Builds a synthetic type with id "live" at index 0, so the loop below makes it the
            // first page. It is inserted into the list the callback supplied.
            CircleType circleType = new CircleType();
            circleType.setName("直播");
            circleType.setSynopsis("主播力荐");
            circleType.setId("live");
            circleTypes.add(0, circleType);
        }

        // Tabs, pages and titles are rebuilt from scratch on each type load, so a refresh replaces
        // every page.
        tabLayout.removeAllTabs();
        fragments = new ArrayList<>();
        titles = new String[circleTypes.size()];
        for (int i = 0; i < circleTypes.size(); i ++) {
            String typeId = circleTypes.get(i).getId();

            // The live entry becomes the plugin's fragment, or a BlankFragment when no plugin is
            // registered, so the page count always equals the tab count.
            if (typeId.equals("live")) {
                if (LivePluginRegistry.getInstance().getLivePlugin() != null) {
                    BaseFragment baseFragment = LivePluginRegistry.getInstance().getLivePlugin().createFragment(new Bundle());
                    // Each child shares this fragment's scroll listener and starts with the same
                    // visibility; onVisibilityChanged keeps them in sync after that.
                    baseFragment.setPollTask(pollTask);
                    baseFragment.onVisibilityChanged(isVisibleToUser());
                    fragments.add(baseFragment);
                } else {
                    fragments.add(new BlankFragment());
                }
            } else {
                // Every other type becomes a CircleTabListFragment for its id, given the same
                // pollTask and initial visibility as the live page.
                CircleTabListFragment fragment = CircleTabListFragment.newInstance(typeId);
                fragment.setPollTask(pollTask);
                fragment.onVisibilityChanged(isVisibleToUser());
                fragments.add(fragment);
            }

            titles[i] = circleTypes.get(i).getName();
        }


        pagerAdapter = new QuickFragmentPageAdapter<>(
                getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // The tabs already exist after setupWithViewPager. This loop replaces each one's view with
        // the custom two-line layout, and the null check skips positions that have no tab.
        for (int i = 0; i < circleTypes.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(null != tab) {
                tab.setCustomView(createTabView(i));
                tab.setText(circleTypes.get(i).getName());
            }
        }
        // The module's select mode is used directly as the starting page index. For example, 0
        // opens the first tab, which is the live tab when the module is enabled.
        viewPager.setCurrentItem(CircleModule.getInstance().getSelectMode());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (fragments!=null) {
            for (BaseFragment fragment : fragments) {
                fragment.onVisibilityChanged(visible);
            }
        }
    }


    /**
     * Skips null elements. An element whose content view from elementFactory is null adds nothing,
     * even if it has top or bottom views. Otherwise it adds the optional top view, the content
     * view and the optional bottom view in that order.
     */
    private void renderElements() {
        container.removeAllViews();
        for (Element element : elements) {
            if (element == null) {
                continue;
            }
            View topView = ElementViewHelper.createTopView(element, activity);
            View contentView = elementFactory.createView(element, activity, container);
            View bottomView = ElementViewHelper.createBottomView(element, activity);
            if (contentView == null) {
                continue;
            }

            if (topView != null) {
                container.addView(topView);
            }
            container.addView(contentView);
            if (bottomView != null) {
                container.addView(bottomView);
            }

        }
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
        refreshLayout.finishRefresh(true); // w(true) read as finishRefresh(boolean): a guess
    }


    @Override
    public void initData() {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        elementLoader.loadElements(-2);
        typeLoader.loadTypes();
    }

}
