/*
 * Lists regions in a vertical tab strip beside a vertical pager, with a fixed recommend page first
 * and one list page per region. MoreAnchorLoader fetches the regions at start and on each
 * pull-to-refresh. Its onLoaded hands the result to bindRegions, which rebuilds titles, fragments,
 * the adapter and the listeners. Pager swipes move the tab selection, and tab taps move the pager,
 * with currentIndex holding the page last chosen from a tab. Tapping the search box opens
 * CircleSearchActivity.
 */
package com.selveno.bdregioncircle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregion.activity.CircleSearchActivity;
import com.selveno.bdregion.entity.RegionItem;
import com.selveno.bdregion.fragment.RegionCommendFragment;
import com.selveno.bdregion.fragment.RegionListFragment;
import com.selveno.bdregioncircle.R;
import com.selveno.bdviews.adapter.VerticalPagerAdapter2;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.selveno.bdviews.verticaltab.VerticalTabLayout;
import com.selveno.bdviews.verticaltab.widget.TabItem;
import com.selveno.bdviews.verticaltab.widget.TabView;

import app.image.ThemeUtils;
import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import anchor.MoreAnchorLoader;

import tab.TabAdapter;

import toast.ToastUtil;

public class CircleRegionAllActivity extends BaseActivity implements OnRefreshListener {

    public BaseImageView backButton;
    public EditText searchInput;
    public VerticalTabLayout tabLayout;
    public ViewPager2 pager;
    public CustomSmartRefreshLayout refreshLayout;
    public LinearLayout pageContainer;
    public MoreAnchorLoader regionPresenter;
    public List fragments;
    public String[] titles;
    public int selectedTabColor;
    public int unselectedTabColor;
    public int tabTextSize;
    /**
     * Page last requested by a tab tap, starting at 0, the recommend page.
     */
    public int currentIndex = 0;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CircleRegionAllActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void checkLogin() {
        
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search field acts as a button that opens the search screen rather than taking input
        // here.
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleSearchActivity.launch(CircleRegionAllActivity.this);
            }
        });
        // Loaded regions go to bindRegions, errors show their message as a toast, and finish stops
        // the pull-to-refresh indicator.
        regionPresenter = new MoreAnchorLoader(this, this, new MoreAnchorLoader.MoreAnchorCallback() {
            @Override
            public void onLoaded(List itemModels) {
                bindRegions(itemModels);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void finish() {
                refreshLayout.finishRefresh();
            }
        });
        // Same arguments as onRefresh, so a refresh repeats the first load.
        regionPresenter.load(1, null, -1);

        // Only pull-to-refresh is enabled, with no load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initLayout() {
        StatusBarUtil.setDarkText(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        setContentView(R.layout.activity_circle_region_all);
        backButton = findViewById(R.id.back);
        searchInput = findViewById(R.id.search);
        tabLayout = findViewById(R.id.tab);
        pager = findViewById(R.id.view_pager);
        refreshLayout = findViewById(R.id.refresh);
        pageContainer = findViewById(R.id.page_out);
    }

    @Override
    public void onUnfolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        regionPresenter.load(1, null, -1);
    }

    private void bindRegions(List itemModels) {
        // One title slot per region plus one for the leading recommend page. With 3 regions,
        // titles has 4 entries and region i sits at index i + 1.
        titles = new String[itemModels.size() + 1];
        fragments = new ArrayList<>();
        titles[0] = "推荐";
        fragments.add(RegionCommendFragment.newInstance());
        for (int i = 0; i < itemModels.size(); i++) {
            RegionItem item = (RegionItem) itemModels.get(i);
            // Each region page receives that region's children, cast to ArrayList.
            fragments.add(RegionListFragment.newInstance((ArrayList) item.getChildren()));
            titles[i + 1] = item.getRegionName();
        }
        // The selected colour is gray_10 in night mode and regionTabSelect otherwise, while the
        // unselected colour is always gray_3.
        selectedTabColor = ResourcesCompat.getColor(getResources(), ThemeUtils.isNightMode(this) ? com.selveno.bdviews.R.color.gray_10 : R.color.regionTabSelect, getTheme());
        unselectedTabColor = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.gray_3, getTheme());
        tabTextSize = 15;
        pager.setAdapter(new VerticalPagerAdapter2(this, fragments));
        tabLayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                // The count follows titles, so tabs and pager pages stay one-to-one.
                return titles.length;
            }

            @Override
            public TabItem.TabBadge getBadge(int position) {
                // Tabs carry only a title: no badge, no icon and a background of 0.
                return null;
            }

            @Override
            public TabItem.TabTitle getTitle(int position) {
                return new TabItem.TabTitle.Builder()
                        // 标题文本
                        .setContent(titles[position])
                        // 文本选中、未选择时颜色
                        .setTextColor(selectedTabColor, unselectedTabColor)
                        // 文字大小
                        .setTextSize(tabTextSize)
                        // 文字样式
                        .setTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT)
                        .build();
            }

            @Override
            public TabItem.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }
        });

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Mirrors a pager change onto the tab strip.
                tabLayout.setTabSelected(position);
            }
        });

        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener(){

            @Override
            public void onTabReselected(TabView tab, int position) {

            }

            @Override
            public void onTabSelected(TabView tab, int position) {
                // 避免重复切换到当前页
                if (currentIndex == position) {
                    return;
                }
                // 只有相邻页切换时才使用滑动动画
                pager.setCurrentItem(position, Math.abs(currentIndex - position) <= 1);
                // Recorded after moving, so the next tap compares against this page. For example,
                // from page 0 a tap on 1 slides there, while a tap on 3 jumps without animation.
                currentIndex = position;
            }
        });
    }

    @Override
    public void onTopInsetChanged(int top) {
        // Pads the page area down by the reported top inset.
        pageContainer.setPadding(0, top, 0, 0);
    }
}
