/*
 * Shows a paged list of articles for one area together with that area's weather, and lets the user
 * change the area. The area comes from the device location when location permission is held, from
 * the city picker screen, or from a fixed default name and code when permission is refused or not
 * asked for. Each of these routes sets areaName, fetches weather for the code, notifies the
 * listener and starts a refresh. A refresh resets page to 0 and clears the adapter, then
 * ArticleLoader fetches one page, and its callback appends the results, advances page and
 * re-enables the pull gestures. A scroll listener and a one-second scheduled task report scrolling
 * and idleness to pollTask.
 */
package com.selveno.bdarticles.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.activity.CityActivity;
import com.selveno.bdarticles.adapter.ArticleAdapter;
import com.selveno.bdbase.entity.CustomLocation;
import com.selveno.bdbase.entity.weather.Weather;
import com.selveno.bdbase.entity.weather.WeatherDay;
import com.selveno.bdbase.fragment.PageFragment;
import com.selveno.bdviews.adapter.decoration.DividerLine;
import com.selveno.bdviews.image.BaseImageView;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.selveno.bdviews.text.FontTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import loader.ArticleLoader;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import location.LocationHelper;

import pub.devrel.easypermissions.EasyPermissions;

import display.DisplayUtils;

import weather.WeatherHelper;

import permission.PermissionUtils;

public class CityFragment extends PageFragment implements EasyPermissions.PermissionCallbacks, OnRefreshListener, OnLoadMoreListener {

    public RecyclerView articleList;

    public final int pageSize = 10;
    /**
     * Counts pages already loaded, starting at 0, and rises by one only when a load returns a
     * non-empty list; it is sent with pageSize as the page to fetch.
     */
    public int page = 0;

    public ArticleAdapter articleAdapter;

    /**
     * Name of the current area, shown in areaText and sent with every article load.
     */
    public String areaName = "";

    /**
     * Tag handed to the locator, built from the class name.
     */
    public final String locationTag = CityFragment.class.getName();

    public LinearLayout changeAreaView;
    public FontTextView areaText;
    public LoadingView loadingView;
    public CustomSmartRefreshLayout refreshLayout;
    /**
     * Single-thread scheduler for the idle check, created in initData and shut down in onDestroy.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Time in ms of the last scroll event; written by onScrolled on the UI thread and read by the
     * idle check on the scheduler's thread.
     */
    public long lastScrollTime;
    public BaseImageView weatherIcon;
    public FontTextView weatherText;
    public FontTextView tempText;
    /**
     * Created in initData; applyAreaCode and the picker result both call it, so neither may run
     * before initData has built it.
     */
    public WeatherHelper weatherHelper;

    public ArticleLoader articleLoader;

    /**
     * Common end of the location, permission-denied and default routes; callers set areaName
     * first, since only the code is passed. The final autoRefresh makes SmartRefreshLayout call
     * onRefresh, which resets page and the list before loading.
     */
    private void applyAreaCode(String code) {
        areaText.setText(areaName);
        weatherHelper.fetchWeather(code, 2);
        if (areaChangeListener != null) {
            areaChangeListener.onAreaChanged(areaName);
        }
        refreshLayout.autoRefresh();
    }


    /**
     * Lets a host learn the new area name each time it changes; one listener is held, and null
     * means none.
     */
    public interface AreaChangeListener {
        void onAreaChanged(String areaName);
    }

    public AreaChangeListener areaChangeListener;

    public void setAreaChangeListener(AreaChangeListener listener) {
        this.areaChangeListener = listener;
    }

    /**
     * Stores the given bundle as the fragment's arguments; nothing in it is read here.
     */
    public static CityFragment newInstance(Bundle intent) {
        CityFragment fragment = new CityFragment();
        fragment.setArguments(intent);
        return fragment;
    }


    /**
     * Skipped until initData has built the adapter and while activity is null.
     */
    @Override
    public void onDarkModeEnabled() {
        if (articleAdapter != null && activity != null) {
            articleAdapter.setColorScheme(DisplayUtils.getDarkColor(activity));
        }
    }

    /**
     * Turns off both pull gestures so no second load starts while one runs; the loader's finish
     * callback turns them back on. After two non-empty loads, for example, this asks for page 2
     * with 10 items.
     */
    public final void loadArticles() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        articleLoader.load(this.areaName, this.page, this.pageSize);
    }

    /**
     * Three outcomes: permission held leads to locateCity; permission missing but PermissionUtils
     * allows asking under the key leads to a system request, answered through
     * onRequestPermissionsResult; permission missing and asking not allowed applies the default
     * area at once.
     */
    public void checkLocationPermission() {
        if (!EasyPermissions.hasPermissions(activity, PermissionUtils.LOCATION_PERMISSIONS)) {
            if (PermissionUtils.shouldRequest("LOCATION_PERMISSION_KEY", activity)) {
                EasyPermissions.requestPermissions(this, "需要获取您的定位权限", 69633, PermissionUtils.LOCATION_PERMISSIONS);
            } else {
                this.areaName = "沈阳市";
                applyAreaCode("210100");
            }
            return;
        }
        locateCity();
    }

    /**
     * The request code is not checked; this is the only permission request made here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        locateCity();
    }

    /**
     * Any denial falls back to the default area name and code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        this.areaName = "沈阳市";
        applyAreaCode("210100");
    }


    /**
     * Opens CityActivity with the current area in the "area" extra. autoRefresh runs whether or
     * not data came back, so closing the picker without a choice still reloads the current area.
     */
    public final void launchCityPicker() {
        Intent intent = new Intent(activity, CityActivity.class);
        intent.putExtra("area", areaName);
        launchIntent(intent, new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null) {
                    areaName = result.getData().getStringExtra("area");
                    String code = result.getData().getStringExtra("code");
                    areaText.setText(areaName);
                    weatherHelper.fetchWeather(code, 2);
                    if (areaChangeListener != null) {
                        areaChangeListener.onAreaChanged(areaName);
                    }

                    // Cleared here as well as in onRefresh, so the old area's rows are gone before
                    // the reload starts.
                    page = 0;
                    articleAdapter.clear();
                }
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city;
    }


    /**
     * The adapter, list and refresh listeners are set up before checkLocationPermission, because
     * that call can start a refresh straight away.
     */
    @Override
    public void initData() {
        super.initData();
        articleAdapter = new ArticleAdapter(new ArrayList<>(), activity, true, false);
        articleList.setLayoutManager(new LinearLayoutManager(activity));
        articleList.setAdapter(articleAdapter);
        articleList.addItemDecoration(new DividerLine(activity, getResources().getDimensionPixelSize(com.selveno.bdviews.R.dimen.dp12)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        lastScrollTime = System.currentTimeMillis();
        // The idle check runs every second, first after one second. With the last scroll at t=0,
        // the checks near 1000 and 2000 ms report nothing and the one near 3000 ms reports idle,
        // since it needs more than 2000 ms.
        scheduler = Executors.newScheduledThreadPool(1);
        // Once the list has been still for two seconds, report it as idle
        scheduler.scheduleWithFixedDelay(() -> {
            if (System.currentTimeMillis() - lastScrollTime > 2000) {
                if (pollTask != null) {
                    pollTask.poll(false, CityFragment.this);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
        articleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs for every scroll movement, so poll(true) can fire many times during one
                // gesture.
                lastScrollTime = System.currentTimeMillis();
                if (pollTask != null) {
                    pollTask.poll(true, CityFragment.this);
                }
            }
        });
        articleLoader = new ArticleLoader(new ArticleLoader.Callback() {
            @Override
            public void onSuccess(List articles) {
                // A null or empty result leaves page unchanged, so the next load-more asks for the
                // same page again.
                if (articles != null && articles.size() > 0) {
                    articleAdapter.addAll(articles);
                    page += 1;
                }
                // Both finish calls are made whichever gesture started the load.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void finish() {
                // Fades the loading view over 500 ms, then sets it GONE so it no longer takes up
                // layout space.
                loadingView.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                loadingView.setVisibility(View.GONE);
                            }
                        });
                // Undoes the disabling done in loadArticles.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
            }
        }, this, activity);

        changeAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCityPicker();
            }
        });

        // Shows the day's low and high as "low/high", the weather type, and the icon getIconRes
        // gives for that type. A weather with no day data leaves the previous values on screen.
        weatherHelper = new WeatherHelper(activity, new WeatherHelper.Callback() {
            @Override
            public void onWeatherLoaded(Weather weather) {
                WeatherDay weatherDay = weather.getWeather();
                if (weatherDay != null) {
                    String temp1 = weatherDay.getLow();
                    String temp2 = weatherDay.getHigh();
                    tempText.setText(temp1 + "/" + temp2);
                    String type = weatherDay.getType();
                    weatherText.setText(type);
                    weatherIcon.setImageDrawable(activity.getResources().getDrawable(weatherHelper.getIconRes(type)));
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }
        });

        // May call applyAreaCode at once through the default branch, which needs weatherHelper.
        checkLocationPermission();
    }

    /**
     * Keeps page as it is, so this fetches the next page and appends it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadArticles();
    }

    /**
     * Resets to the first page and empties the list before loading.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.page = 0;
        articleAdapter.clear();
        loadArticles();
    }

    /**
     * Stops the idle task so it stops polling once the fragment is destroyed; shutdown lets a
     * check already running finish.
     */
    @Override
    public void onDestroy() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Does nothing when LocationHelper has no locator. On success it takes the city name and ad
     * code from the location.
     */
    public final void locateCity() {
        LocationHelper.Locator locator = LocationHelper.getInstance().getLocator();
        if (locator != null) {
            locator.locate(activity, locationTag, new LocationHelper.LocationCallback() {
                @Override
                public void success(CustomLocation location) {
                    areaName = location.getCity();
                    String code = location.getAdCode();
                    // Areas outside the "21" region fall back to the default city
                    if (!code.startsWith("21")) {
                        areaName = "沈阳市";
                        code = "210100";
                    }
                    applyAreaCode(code);
                }

                @Override
                public void error() {

                }
            });
        }

    }

    @Override
    public void onPageHidden() {

    }


    /**
     * Passes the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Binds views by id; initData uses all of them, so they must be bound first.
     */
    @Override
    public void findViews(View view) {
        this.articleList = view.findViewById(R.id.artlist);
        this.loadingView = view.findViewById(R.id.loading);
        this.refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        this.changeAreaView = view.findViewById(R.id.change_area);
        this.areaText = view.findViewById(R.id.area);
        this.weatherIcon = view.findViewById(R.id.weather_icon);
        this.weatherText = view.findViewById(R.id.weather);
        this.tempText = view.findViewById(R.id.temp);
    }

    /**
     * Skipped until initData has built the adapter and while activity is null.
     */
    @Override
    public void onDarkModeDisabled() {
        if (articleAdapter != null && activity != null) {
            articleAdapter.setColorScheme(DisplayUtils.getLightColor(activity));
        }
    }
}
