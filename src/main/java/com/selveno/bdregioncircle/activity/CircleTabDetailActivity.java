/*
 * Shows two CircleTabPlayerFragment pages in a pager under a tab strip, and repaints the title bar
 * to match the state of whichever page is current. initView reads the extras written by launch,
 * builds the follow and recommend fragments, loads colours and icons, then calls init, which wires
 * the pager and tabs. Both fragments share one StateListener, whose onLoadStart and onLoadFinished
 * give a dark-on-light or a white-on-shadow bar. dispatchPlayerState picks between them from the
 * current fragment's getState. The views looked up in initLayout must already be set when initView
 * runs, since init uses them.
 */
package com.selveno.bdregioncircle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.fragment.CircleTabPlayerFragment;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.viewpager.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import router.LinkRouter;

public class CircleTabDetailActivity extends BaseActivity implements View.OnClickListener {

    public CustomViewPager viewPager;
    public QuickFragmentPageAdapter pagerAdapter;
    public BaseImageView backButton;
    public SmartTabLayout tabLayout;
    public List itemList = new ArrayList();
    public RelativeLayout topContainer;
    public ScheduledExecutorService executor;

    /**
     * page and type go only to recommendFragment; followFragment always starts at page 1 with a
     * null type, and both fragments get size.
     */
    public int page;
    public int size;
    public String type;

    public CircleTabPlayerFragment followFragment;
    public CircleTabPlayerFragment recommendFragment;
    /**
     * Item to open on the launched tab; the fragment on the other tab gets -1 instead.
     */
    public int position;
    /**
     * Index of the shown page, 0 for follow and 1 for recommend; it is updated on every page
     * change and read by dispatchPlayerState and by the listener loops that bold the selected
     * title.
     */
    public int tabIndex;

    public String[] titles;
    public List fragments;
    public CircleTabPlayerFragment.StateListener playerListener;
    public BaseImageView searchButton;
    /**
     * Null when the intent has no list extra; it is handed unchanged to recommendFragment.
     */
    public ArrayList videoList;
    /**
     * Resolved in initView before init runs, because the first dispatchPlayerState call reaches
     * the listener, which reads these.
     */
    public int gray9Color;
    public int gray3Color;
    public int whiteColor;
    public int gray95Color;
    public int navBackNormal;
    public int navBackWhite;
    public Drawable titleShadow;
    public int searchIconBlack;
    public int searchIconWhite;

    @Override
    public void checkLogin() {

    }

    @Override
    public void initView() {
        // With no intent, the fields keep Java defaults (position, tabIndex, page and size 0; type
        // and videoList null), not the 1 and 6 fallbacks below, which apply only to missing
        // extras.
        Intent intent = this.getIntent();
        if (intent != null) {
            this.position = intent.getIntExtra("position", 0);
            this.tabIndex = intent.getIntExtra("tab", 0);
            this.type = intent.getStringExtra("type");
            this.page = intent.getIntExtra("page", 1);
            this.size = intent.getIntExtra("size", 6);
            this.videoList = intent.getParcelableArrayListExtra("list");
        }

        titles = new String[]{"关注", "推荐"};

        fragments = new ArrayList();
        // One listener serves both fragments, so a call from either one restyles the same shared
        // title bar.
        playerListener = new CircleTabPlayerFragment.StateListener() {
            @Override
            public void onLoadStart() {
                topContainer.setBackground(null);
                StatusBarUtil.setDarkText(CircleTabDetailActivity.this);
                tabLayout.setSelectedIndicatorColors(gray3Color);
                backButton.setImageResource(navBackNormal);
                searchButton.setImageResource(searchIconBlack);
                // The tab at tabIndex gets dark bold text and the other tab gets lighter regular
                // text; getTabAt is cast to TextView, so each tab view must be a TextView.
                for (int i = 0; i < titles.length; i++) {
                    TextView view = (TextView) tabLayout.getTabAt(i);
                    if (i == tabIndex) {
                        view.setTextColor(gray3Color);
                        view.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        view.setTextColor(gray9Color);
                        view.setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onStateChanged() {
                // Re-reads the current fragment's state instead of assuming which style applies.
                dispatchPlayerState();
            }

            @Override
            public void onLoadFinished() {
                // Shadow background with light status text and white icons, for content that shows
                // behind the bar.
                topContainer.setBackground(titleShadow);
                StatusBarUtil.setLightStatusText(CircleTabDetailActivity.this);
                tabLayout.setSelectedIndicatorColors(whiteColor);
                backButton.setImageResource(navBackWhite);
                searchButton.setImageResource(searchIconWhite);
                for (int i = 0; i < titles.length; i++) {
                    TextView view = (TextView) tabLayout.getTabAt(i);
                    if (i == tabIndex) {
                        view.setTextColor(whiteColor);
                        view.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        view.setTextColor(gray95Color);
                        view.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        };

        // tabIndex decides which fragment receives the start position: launched with tab 1 and
        // position 3, recommend gets 3 and follow gets -1.
        recommendFragment = CircleTabPlayerFragment.newInstance(type, tabIndex == 1 ? position : -1, page, size, videoList);
        recommendFragment.setStateListener(playerListener);

        // Follow starts from page 1 with an empty list and no type, whereas recommend reuses the
        // caller's list and paging.
        followFragment = CircleTabPlayerFragment.newInstance(null, tabIndex == 0 ? position : -1, 1, size, new ArrayList());
        followFragment.setStateListener(playerListener);

        // The add order fixes the pager index: followFragment is page 0 and recommendFragment is
        // page 1. That matches the tabIndex==0 and tabIndex==1 checks above.
        fragments.add(followFragment);
        fragments.add(recommendFragment);

        // Loaded after the fragments are built but before init, whose dispatchPlayerState call
        // needs them.
        whiteColor = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.white, getTheme());
        gray95Color = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.gray_95, getTheme());
        gray3Color = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.gray_3, getTheme());
        gray9Color = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.gray_9, getTheme());
        titleShadow = ResourcesCompat.getDrawable(getResources(), R.drawable.title_shadow_bg, getTheme());
        navBackNormal = com.selveno.bdviews.R.mipmap.nav_back_nor;
        navBackWhite = com.selveno.bdviews.R.mipmap.nav_back_white;
        searchIconBlack = com.selveno.bdregioncircle.R.mipmap.search_black;
        searchIconWhite = com.selveno.bdregioncircle.R.mipmap.search_white;
        init();
    }

    private void init() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Fragments and titles are passed in the same order, so title i labels page i.
        pagerAdapter = new QuickFragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Selects the launched tab before the strip is attached to the pager.
        viewPager.setCurrentItem(tabIndex);
        tabLayout.setViewPager(viewPager);
        // Styles the bar for the first page, because the change listener below is registered only
        // after setCurrentItem and so never sees that selection.
        dispatchPlayerState();

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabIndex must change first, because ensureFirstPosition is called on
                // fragments.get(tabIndex) and dispatchPlayerState reads it too.
                tabIndex = position;
                ((CircleTabPlayerFragment) fragments.get(tabIndex)).ensureFirstPosition();
                dispatchPlayerState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void dispatchPlayerState() {
        // State 1 of the current fragment uses the dark-on-light title bar
        if (((CircleTabPlayerFragment) fragments.get(tabIndex)).getState() == 1) {
            // Any state other than 1, including 0, falls through to the white-on-shadow style.
            playerListener.onLoadStart();
        } else {
            playerListener.onLoadFinished();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_circle_detail);
        // The status bar is made transparent so content can sit under it; onTopInsetChanged pads
        // the top bar to make room.
        StatusBarUtil.setLightStatusText(this);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        backButton = (BaseImageView) findViewById(R.id.back_btn);
        searchButton = (BaseImageView) findViewById(R.id.search_btn);
        tabLayout = findViewById(R.id.tablayout);
        topContainer = findViewById(R.id.top_container);
    }

    @Override
    public void onUnfolded() {
        // Portrait only while unfolded; any sensor orientation while folded.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onTopInsetChanged(int topInset) {
        // Moves the title bar below the status-bar inset so the two do not overlap.
        topContainer.setPadding(0, topInset, 0, 0);
    }

    /**
     * The extra keys here must match those read in initView; a null videoItems leaves recommend
     * without a list.
     */
    public static void launch(Context context, int position, int tab, String type, int page, int size, ArrayList videoItems) {
        Intent intent = new Intent(context, CircleTabDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("tab", tab);
        intent.putExtra("type", type);
        intent.putExtra("page", page);
        intent.putExtra("size", size);
        intent.putParcelableArrayListExtra("list", videoItems);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.search_btn) {
            LinkRouter.openSearch(this);
        }
    }

    @Override
    public void onDestroy() {
        // Shut down only if it was set, then cleared so a second call skips it.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
