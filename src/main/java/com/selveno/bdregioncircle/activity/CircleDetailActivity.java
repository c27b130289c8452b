/*
 * Hosts two swipeable CirclePlayerFragment pages under a top bar holding back, search and a tab
 * strip: follow at index 0 and recommend at index 1. Launch extras pick the starting tab, and only
 * the page being opened receives the starting position. Both pages share one listener that
 * restyles the bar. applyTheme picks the dark or light style from the visible page's getState(),
 * so the tab field must always match the visible page. While the activity is alive, EventBus like,
 * comment and follow events are forwarded to the shared CircleListStore instance.
 */
package com.selveno.bdregioncircle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdregioncircle.R;
import com.selveno.bdregioncircle.fragment.CirclePlayerFragment;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.viewpager.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import statusbar.StatusBarUtil;

import event.ApproveEvent;
import event.CommentEvent;

import follow.FollowEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.LinkRouter;

import app.circle2.CircleListStore;

/**
 * 顶部返回按钮、搜索按钮、两个Tab
 */
public class CircleDetailActivity extends BaseActivity implements View.OnClickListener {

    public CustomViewPager viewPager;
    public BaseImageView backButton;
    public SmartTabLayout tabLayout;
    public BaseImageView searchButton;
    public RelativeLayout topContainer;

    public QuickFragmentPageAdapter pagerAdapter;
    public CirclePlayerFragment recommendFragment;
    public CirclePlayerFragment followFragment;
    /**
     * Page fragments in pager order: index 0 is follow and index 1 is recommend, matching titles
     * and the values of tab.
     */
    public List fragments;
    public String[] titles;

    public int darkSelectedColor;
    public int darkUnselectedColor;

    public int lightSelectedColor;
    public int lightUnselectedColor;

    public int darkSearchIcon;
    public int lightSearchIcon;

    public int darkBackIcon;
    public int lightBackIcon;

    public Drawable titleShadowBackground;
    /**
     * Position of the item to open, handed only to the page named by tab.
     */
    public int position;

    public CircleListStore presenter;
    public int tab; //0为关注，1为推荐
    public int type;

    public CirclePlayerFragment.PlaybackStateListener themeListener;

    public List cachedItems = new ArrayList<>();
    public ScheduledExecutorService executor;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. initView reads the three
     * extras back, and any missing extra falls back to 0.
     */
    public static void launch(Context context, int position, int tab, int type) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("position", position);
        intent.putExtra("tab", tab);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void checkLogin() {
        
    }

    @Override
    public void initView() {
        // Views used here and in init() are looked up in initLayout, so that must have run before
        // this method.
        Intent intent = getIntent();
        if(intent != null) {
            position = intent.getIntExtra("position", 0);
            tab = intent.getIntExtra("tab", 0);
            type = intent.getIntExtra("type", 0);
        }
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        titles = new String[]{"关注", "推荐"};
        fragments = new ArrayList<>();

        // 切换顶部栏的深色、浅色样式
        themeListener = new CirclePlayerFragment.PlaybackStateListener() {
            // Dark style: no background behind the bar, dark status-bar text, and dark icons and
            // tab colours.
            @Override
            public void onPlaybackStart() {
                topContainer.setBackground(null);
                StatusBarUtil.setDarkText(CircleDetailActivity.this);
                tabLayout.setSelectedIndicatorColors(darkSelectedColor);
                backButton.setImageResource(darkBackIcon);
                searchButton.setImageResource(darkSearchIcon);
                // Each tab view is cast to TextView, so the strip's tabs must be plain TextViews.
                // The tab at index tab gets the selected colour in bold, and every other tab gets
                // the unselected colour.
                for (int i = 0; i < titles.length; i++){
                    View child = tabLayout.getTabAt(i);
                    if (i == tab) {
                        ((TextView) child).setTextColor(darkSelectedColor);
                        ((TextView) child).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        ((TextView) child).setTextColor(darkUnselectedColor);
                        ((TextView) child).setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            // Re-reads the visible page's state instead of using the calling page, since both
            // pages share this listener.
            @Override
            public void onStateChanged() {
               applyTheme();
            }

            // Light style: the shadow drawable behind white icons, light status-bar text and the
            // white and gray_95 tab colours.
            @Override
            public void onPlaybackEnd() {
                topContainer.setBackground(titleShadowBackground);
                StatusBarUtil.setLightStatusText(CircleDetailActivity.this);
                tabLayout.setSelectedIndicatorColors(lightSelectedColor);
                backButton.setImageResource(lightBackIcon);
                searchButton.setImageResource(lightSearchIcon);
                for (int i = 0; i < titles.length; i++){
                    View child = tabLayout.getTabAt(i);
                    if (i == tab) {
                        ((TextView) child).setTextColor(lightSelectedColor);
                        ((TextView) child).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        ((TextView) child).setTextColor(lightUnselectedColor);
                        ((TextView) child).setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        };

        recommendFragment = new CirclePlayerFragment();
        Bundle arg = new Bundle();
        // Only the page being opened gets the real position and the other gets -1. For example,
        // launch(ctx, 5, 0, t) gives follow 5 and recommend -1.
        arg.putInt("position", tab == 1 ? position : -1);
        arg.putInt("type", type);
        recommendFragment.setListener(themeListener);
        recommendFragment.setArguments(arg);

        followFragment = new CirclePlayerFragment();
        Bundle arg1 = new Bundle();
        arg1.putInt("position", tab == 0 ? position : -1);
        // The follow page always uses type 1, while the recommend page takes the launch type.
        arg1.putInt("type", 1);
        followFragment.setListener(themeListener);
        followFragment.setArguments(arg1);
        presenter = CircleListStore.getInstance();
        // Added follow first so list indices line up with titles and with tab.
        fragments.add(followFragment);
        fragments.add(recommendFragment);

        init();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_circle_detail);
        StatusBarUtil.setStatusBarColor(this, com.selveno.bdviews.R.color.trans_0);
        getWindow().setNavigationBarColor(0xFF000000);
        viewPager = findViewById(R.id.view_pager);
        backButton = findViewById(R.id.back_btn);
        searchButton = findViewById(R.id.search_btn);
        tabLayout = findViewById(R.id.tablayout);
        topContainer = findViewById(R.id.top_container);

        // Colours and drawables are resolved once against the current theme and reused by every
        // restyle.
        lightSelectedColor = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.white, getTheme());
        lightUnselectedColor = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.gray_95, getTheme());

        darkSelectedColor = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.gray_3, getTheme());
        darkUnselectedColor = ResourcesCompat.getColor(getResources(), com.selveno.bdviews.R.color.gray_9, getTheme());

        titleShadowBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.title_shadow_bg, getTheme());

        darkBackIcon = com.selveno.bdviews.R.mipmap.nav_back_nor;
        lightBackIcon = com.selveno.bdviews.R.mipmap.nav_back_white;

        darkSearchIcon = R.mipmap.search_black;
        lightSearchIcon = R.mipmap.search_white;
    }

    @Override
    public void onUnfolded() {
        // Unfolded locks the screen to portrait, and folded lets the sensor choose any
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onTopInsetChanged(int top) {
        // Pads the bar down by the top inset the base activity reports.
        topContainer.setPadding(0, top, 0, 0);
    }

    private void init() {
        backButton.setOnClickListener(this);

        searchButton.setOnClickListener(this);

        pagerAdapter = new QuickFragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Selects the launch tab before the strip is bound, so the strip starts on that page.
        viewPager.setCurrentItem(tab);
        tabLayout.setViewPager(viewPager);

        // Runs after setViewPager because the style loop reads tab views that exist only once the
        // strip is bound.
        applyTheme();

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no-op
            }

            @Override
            public void onPageSelected(int position) {
                // tab is set before applyTheme, which reads fragments.get(tab) and compares each
                // tab index with tab. The newly shown page is also told to restorePosition.
                tab = position;
                ((CirclePlayerFragment) fragments.get(position)).restorePosition();
                //切换page的时候，重新设置背景状态
                applyTheme();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // no-op
            }
        });
    }

    /**
     * A visible-page state of 1 selects the dark style, and any other value selects the light one.
     */
    private void applyTheme() {
        // 当前页状态为1时使用深色样式，否则使用浅色样式
        if (((CirclePlayerFragment)fragments.get(tab)).getState() == 1) {
            themeListener.onPlaybackStart();
        } else {
            themeListener.onPlaybackEnd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doApproveSuccess(ApproveEvent event) {
        // presenter is assigned only near the end of initView, so this guard skips events until
        // the store is set.
        if (presenter != null) {
            // The store takes the like state before the tap.
            presenter.updateLike(event.getId(), event.isCancel());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doCommentSuccess(CommentEvent event) {
        if (presenter != null) {
            // Adds one comment to the stored item with this id.
            presenter.increaseComment(event.getId());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFollowSuccess(FollowEvent event) {
        if (presenter != null) {
            // Flips this user's follow state in the store and resets the follow list to page 1.
            // Then every page whose state is 1 calls loadNextPage.
            presenter.toggleFollow(event.getUserId());
            presenter.setPage(1, CircleListStore.ListType.FOLLOW);
        }
        for (CirclePlayerFragment item : (List<CirclePlayerFragment>)fragments) {
            if (item.getState() == 1) {
                item.loadNextPage();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Back closes this screen, and search opens through LinkRouter.
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.search_btn) {
            LinkRouter.openSearch(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no handler runs on a destroyed activity. An
        // executor, if set, is stopped with shutdownNow, which also interrupts running tasks, and
        // then cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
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
