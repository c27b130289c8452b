/*
 * Shows the circle search screen's history of keywords, a grid of recommended keywords and a tab
 * strip of ranking pages. findViews binds the views, and initData builds the tabs, reads the saved
 * keyword list from LocalCache, draws it and fills the grid. historyList, the cached list and the
 * row of SearchHistoryView items in historyViews are kept in step by renderHistory, the per-item
 * remove callback and the clear-all button. The editing flag decides whether items show their
 * delete control. Clicking a history item or a recommendation reports the keyword through the
 * listener given to setSearchListener.
 */
package com.selveno.bdregion.fragment;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdconnector.data.LocalCache;
import com.selveno.bdregion.R;
import com.selveno.bdregion.view.SearchHistoryView;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.list.NoScrollGridView;
import com.selveno.bdviews.others.WarpLinearLayout;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import display.DisplayUtils;
import recommend.RecommendAdapter;

/**
 * 圈子搜索历史界面
 */
public class CircleSearchHistoryFragment extends BaseFragment implements View.OnClickListener {
    private BaseImageView clearHistoryView;
    private WarpLinearLayout historyLayout;
    private TextView refreshView;
    private NoScrollGridView commendGrid;
    private TextView clearAllView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabTitles;
    private int tabPadding;
    /**
     * Title of the first tab; the tab provider matches on it to show an image in place of text.
     */
    private final String localTitle = "本地热榜";

    /**
     * True while delete controls are shown; only the clear_history button flips it.
     */
    private boolean editing = false;

    /**
     * Rebuilds the whole row from historyList: the layout and historyViews are both emptied first,
     * then one item is made per keyword. The editing parameter hides the field of the same name.
     * historyViews must already exist, which initData sees to, before this runs.
     */
    private void renderHistory(boolean editing) {
        // 最多显示 10 条历史记录
        List<String> renderList = historyList;
        if (historyList.size() > 10){
            // With 12 saved keywords only indexes 0 to 9 are drawn; historyList itself keeps all
            // 12.
            renderList = historyList.subList(0,10);
        }
        historyLayout.removeAllViews();
        historyViews.clear();
        for (String key : renderList) {
            historyLayout.addView(createHistoryItem(key, editing));
        }

    }

    private View createHistoryItem(String key, boolean editing) {
        SearchHistoryView historyView = new SearchHistoryView(activity);
        // Removing a keyword drops its first match from historyList, rewrites the whole list to
        // the cache and redraws with delete controls still visible, since removal is only
        // reachable while they are shown.
        historyView.bind(key, new SearchHistoryView.RemoveListener() {
            @Override
            public void remove(String keyword) {
                historyList.remove(keyword);
                historyViews.remove(historyView);

                LocalCache.remove(activity, "search", "list");
                LocalCache.put(activity, "search", historyList, "list");
                renderHistory(true);
            }
        });
        historyView.setDeleteVisible(editing);
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchListener is used without a null check here, so it must be set before any
                // history item is clicked.
                searchListener.onSearchSelected(key);
            }
        });

        historyViews.add(historyView);
        return historyView;

    }

    /**
     * Rereads the saved list and redraws it in non-editing mode; it needs findViews and initData
     * to have run first, because it uses historyLayout and historyViews.
     */
    public void loadHistory() {

        List<String> data = LocalCache.get(activity, "search", "list", new TypeToken<List<String>>() {
        });
        // An absent cache entry becomes an empty list, so renderHistory and the remove callback
        // never meet a null historyList.
        if (data == null) {
            data = new ArrayList<>();
        }
        historyList = data;
        renderHistory(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_search_history;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    /**
     * Builds six placeholder keywords, each the prefix plus a random int that may be negative, and
     * hands the new list to the adapter on every call, including each refresh click.
     */
    private void loadRecommendations() {
        List<String> recommendData = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            recommendData.add("推荐搜索" + new Random().nextInt());
        }
        commendAdapter.setData(recommendData);
    }

    @Override
    public void initData() {
        clearHistoryView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        clearAllView.setOnClickListener(this);

        // The tab provider is set before setViewPager, which builds the tab views, so every tab is
        // made through it.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                CharSequence title = adapter.getPageTitle(position);
                String tabTitle = title == null ? "" : title.toString();

                if(localTitle.equals(tabTitle)){
                    BaseImageView img = new BaseImageView(activity);
                    img.setImageResource(R.drawable.local_rand);
                    img.setPadding(tabPadding, 0, tabPadding, 0);
                    // Width is the padding on both sides plus 75dp: with tabPadding at 11dp that
                    // is 97dp, and the height is 18dp.
                    img.setLayoutParams(new ViewGroup.LayoutParams(tabPadding*2+ DisplayUtils.dp2px(activity, 75), DisplayUtils.dp2px(activity, 18)));
                    return img;
                }
                TextView textView = new TextView(activity);
                textView.setText(tabTitle);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setPadding(tabPadding, 0, tabPadding, 0);
                textView.setTextSize(16);
                ColorStateList textColors = ResourcesCompat.getColorStateList(getResources(), R.color.search_tab_text, activity.getTheme());
                textView.setTextColor(textColors);
                return textView;
            }

        });
        // Each of the four pages is an empty Fragment; only the titles carry content.
        fragments = new ArrayList<>();
        tabTitles = new String[]{localTitle, "用户榜", "热门视频", "热门直播"};
        for (String tabTitle : tabTitles) {
            Fragment targetFragment = new Fragment();
            fragments.add(targetFragment);
        }
        viewPager.setAdapter(new QuickFragmentPageAdapter<>(getChildFragmentManager(), fragments, tabTitles));
        tabLayout.setViewPager(viewPager);
        // Same read as loadHistory; historyViews is created just after, before renderHistory needs
        // it.
        List<String> historyData = LocalCache.get(activity, "search", "list", new TypeToken<List<String>>() {
        });
        if (historyData == null) {
            historyData = new ArrayList<>();

        }
        historyList = historyData;

        historyViews = new ArrayList<>();

        renderHistory(false);


        RecommendAdapter adapter = new RecommendAdapter(activity);
        commendAdapter = adapter;
        commendGrid.setAdapter(adapter);
        commendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) commendAdapter.getItem(position);
                searchListener.onSearchSelected(item);
            }
        });
        loadRecommendations();

        // This listener replaces the one set above, since the grid keeps a single item listener,
        // so grid clicks go through the null check on searchListener.
        commendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) commendAdapter.getItem(position);
                if (searchListener != null) {
                    searchListener.onSearchSelected(item);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Toggles editing: the flag, the clear-all button and every current item's delete control
        // change together.
        if (v.getId() == R.id.clear_history) {
            if (editing){
                editing = false;
                clearAllView.setVisibility(View.GONE);
                for (SearchHistoryView view : historyViews) {
                    view.setDeleteVisible(false);
                }
            }else {
                editing = true;
                clearAllView.setVisibility(View.VISIBLE);
                for (SearchHistoryView view : historyViews) {
                    view.setDeleteVisible(true);
                }
            }

        } else if (v.getId() == R.id.refresh) {
            loadRecommendations();

        } else if (v.getId() == R.id.clear_all) {
            // Clears the cache entry, the list and the item row, but leaves editing and the
            // clear-all button as they were.
            LocalCache.remove(activity, "search", "list");
            historyList.clear();
            historyViews.clear();
            historyLayout.removeAllViews();
        }
    }

    private List<String> historyList;
    private List<Fragment> fragments;
    private List<SearchHistoryView> historyViews;
    private RecommendAdapter commendAdapter;

    public void setSearchListener(final CircleSearchHistoryFragment.SearchSelectListener searchListener) {
        this.searchListener = searchListener;
    }

    private CircleSearchHistoryFragment.SearchSelectListener searchListener;


    /**
     * Receives the keyword picked from the history row or the recommendation grid.
     */
    public interface SearchSelectListener {
        void onSearchSelected(String keyword);
    }

    @Override
    public void findViews(View rootView) {
        clearHistoryView = rootView.findViewById(R.id.clear_history);
        historyLayout = rootView.findViewById(R.id.history_search);
        tabLayout = rootView.findViewById(R.id.tablayout);

        refreshView = rootView.findViewById(R.id.refresh);
        commendGrid = rootView.findViewById(R.id.commend_search);
        viewPager = rootView.findViewById(R.id.view_pager);
        clearAllView = rootView.findViewById(R.id.clear_all);
        // Padding is worked out here in pixels from 11dp, and the tab provider applies it to every
        // tab.
        tabPadding = DisplayUtils.dp2px(activity, 11);

    }
}
