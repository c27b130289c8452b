/*
 * Builds a page from a list of loaded elements placed above a set of channel tabs, each tab
 * holding an ArticleWithElementFragment. Channels come from the JSON config in initBundle or from
 * the channel editor's result. Elements are fetched by ElementLoader for pageId and drawn into
 * container as header, content and footer views. A pull to refresh, which initData also starts,
 * requests elements and rebuilds the tabs; contentLoading and tabsBuilding stop overlapping runs,
 * and onResume restarts a run left marked as unfinished. Scroll events and a one-second idle check
 * report to pollTask, and the child tabs get attach, detach and visibility events forwarded from
 * here.
 */
package com.selveno.bdarticles.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.entity.Channel;
import com.selveno.bdbase.entity.Element;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdbase.fragment.ElementBaseFragment;
import com.selveno.bdelements.activity.ChannelEditActivity;
import com.selveno.bdelements.entity.Page;
import com.selveno.bdviews.adapter.QuickFragmentPageAdapter;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.others.NestedScrollLayout;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import c2.ElementLoader;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import element.ElementViewBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DIYPageFragment extends ElementBaseFragment implements OnRefreshListener, NestedScrollLayout.OnScrollChangeListener {
    public LoadingView loadingView;
    public LinearLayout container;
    public CustomSmartRefreshLayout refreshLayout;
    public ScheduledExecutorService scheduler;
    public long lastScrollTime;
    /**
     * Tab sources in display order; null until the config parses or the editor returns pages.
     */
    public List<Channel> channels;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public NestedScrollLayout scrollLayout;
    /**
     * Raw list of the tab pages built by setupTabs; the same objects are handed to the pager
     * adapter.
     */
    public List fragments;

    /**
     * True from requestElements until the loader's finish or renderElements; while it is set,
     * further requests are dropped.
     */
    public boolean contentLoading;
    /**
     * Set while buildTabs runs; a nested call during that time returns at once.
     */
    public boolean tabsBuilding;
    public ElementLoader elementLoader;

    /**
     * onLoaded stores the elements and redraws; the container is cleared here and again in
     * renderElements.
     */
    private void initElementLoader() {
        elementLoader = new ElementLoader(0, getActivity(), new ElementLoader.ElementCallback() {
            @Override
            public void onLoaded(List elements) {
                // Stored before rendering because renderElements reads the field, not the
                // argument.
                DIYPageFragment.this.elements = elements;
                container.removeAllViews();
                renderElements();
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            // Ends the refresh gesture and the load on every outcome, so a failed or empty load
            // does not block the next pull. The loading view fades out only the first time, while
            // it is still visible.
            @Override
            public void finish() {
                contentLoading = false;
                refreshLayout.finishRefresh();
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    loadingView.setVisibility(View.GONE);
                                }
                            });
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_diy_page;
    }

    /**
     * Reads config as a JSON array of objects. Entries without "channelid" are skipped. Each kept
     * entry needs "show_name"; if it is missing, getString throws and parsing stops, leaving the
     * channels added so far. For example, [{"channelid":3,"show_name":"A"},{"x":1}] gives one
     * channel. A config that is not an array leaves channels unset.
     */
    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        if (config != null) {
            try {
                JSONArray ar = new JSONArray(config);
                channels = new ArrayList<>();
                for (int i = 0; i < ar.length(); i++) {
                    Channel channel = new Channel();
                    JSONObject object = ar.getJSONObject(i);
                    if (object.has("channelid")) {
                        channel.setColumnId(object.getInt("channelid"));
                        channel.setColumnName(object.getString("show_name"));
                        channels.add(channel);
                    }
                }
            } catch (JSONException e) {
                Log.e(tag, "config parse error: ", e);
            }
        }
    }


    @Override
    public void onPageHidden() {
    }

    /**
     * Starts the idle check, hooks scrolling and refresh, turns load-more off because this page
     * only refreshes, and creates the loader that onRefresh uses.
     */
    @Override
    public void initView() {
        super.initView();
        lastScrollTime = System.currentTimeMillis();
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(this::loadMoreIfIdle, 1, 1, TimeUnit.SECONDS);
        scrollLayout.setListener(this);

        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setEnableLoadMore(false);

        initElementLoader();
    }

    /**
     * Runs on the scheduler's thread every second and reports idle on every tick once more than
     * 1000 ms have passed. With the last scroll at t=0, idle reports start at about the 2000 ms
     * tick.
     */
    private void loadMoreIfIdle() {
        if (System.currentTimeMillis() - lastScrollTime > 1000) {
            if (pollTask != null) {
                pollTask.poll(false, this);
            }
        }
    }

    /**
     * Drops the call while a load is running; contentLoading is cleared when the load ends.
     */
    private void requestElements() {
        if (this.contentLoading) {
            return;
        }
        // Set before the load starts, so a refresh arriving during the load is dropped.
        this.contentLoading = true;
        elementLoader.load(pageId);
    }

    /**
     * Adds views in list order. A null element adds nothing, and so does one whose factory view is
     * null, even though its header and footer were built. Ends by clearing contentLoading and
     * finishing the refresh itself.
     */
    private void renderElements() {
        container.removeAllViews();
        for (Element e : elements) {
            if (e == null) {
                continue;
            }
            View header = ElementViewBuilder.buildHeader(e, activity);

            View content = elementFactory.createView(e, activity, container);
            View footer = ElementViewBuilder.buildFooter(e, activity);

            if (content == null) {
                continue;
            }
            if (header != null) {
                container.addView(header);
            }
            container.addView(content);
            if (footer != null) {
                container.addView(footer);
            }
        }
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
        contentLoading = false;
        refreshLayout.finishRefresh(true);
    }

    /**
     * autoRefresh makes the refresh layout call onRefresh, which starts the first load.
     */
    @Override
    public void initData() {
        super.initData();
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Turns channels into parallel id and name arrays; channels (7,"A") and (9,"B") give {7,9} and
     * {"A","B"}. One channel hides the strip but keeps the pager, and no channels hide both. Only
     * onChannelsEdited makes them visible again.
     */
    private void buildTabs() {
        if (tabsBuilding) {
            return;
        }
        tabsBuilding = true;
        if (channels != null && !channels.isEmpty()) {
            int size = channels.size();
            int[] columnIds = new int[size];
            String[] columnNames = new String[size];
            for (int i = 0; i < size; i++) {
                columnIds[i] = channels.get(i).getColumnId();
                columnNames[i] = channels.get(i).getColumnName();
                channels.get(i).getColumnName().length();
            }
            setupTabs(columnIds, columnNames, pageId);
            if (columnIds.length == 1) {
                tabLayout.setVisibility(View.GONE);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
        tabsBuilding = false;
    }

    /**
     * Each tab gets its column id and the page id as arguments, and shares this fragment's
     * pollTask and element factory. A new list and a new adapter replace the old ones, and
     * tabLayout is linked to the pager that shows the names passed in.
     */
    public final void setupTabs(int[] columnIds, String[] columnNames, int pageid) {
        fragments = new ArrayList();
        for (int columnId : columnIds) {
            Bundle intent = new Bundle();
            intent.putInt("id", columnId);
            intent.putInt("pageid", pageid);

            ArticleWithElementFragment fragment = new ArticleWithElementFragment();
            fragment.setArguments(intent);
            fragment.setPollTask(pollTask);
            fragment.setElementFactory(getElementFactory());
            fragments.add(fragment);
        }
        QuickFragmentPageAdapter fragmentPageAdapter = new QuickFragmentPageAdapter(getChildFragmentManager(), fragments, columnNames);
        viewPager.setAdapter(fragmentPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Tells the media helper about the scroll, resets the idle clock and reports activity;
     * elementFactory may be null before it is set.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (elementFactory != null) {
            elementFactory.getMediaHelper().onScroll();
        }
        lastScrollTime = System.currentTimeMillis();
        if (pollTask != null) {
            pollTask.poll(true, this);
        }
    }

    /**
     * The element request is dropped if a load is already running, but the tabs are rebuilt on
     * every refresh, with the old pages removed first.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestElements();
        removeTabPages();
        buildTabs();
    }

    /**
     * Removes the tab pages already built, or the pager would show them again at their old places.
     */
    private void removeTabPages() {
        // Nothing to remove before the first build. commitNow applies the removal at once, before
        // buildTabs adds the new pages, and the state-loss variant allows it after the state is
        // saved.
        if (fragments == null) return;
        FragmentTransaction removal = getChildFragmentManager().beginTransaction();
        for (Object fragment : fragments) {
            removal.remove((Fragment) fragment);
        }
        removal.commitNowAllowingStateLoss();
    }

    /**
     * Forwards the attach to each child page held in fragments.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (this.fragments != null) {
            for (Object child : this.fragments) {
                ((Fragment) child).onAttach(context);
            }
        }
    }

    /**
     * Stops the idle check so it stops polling after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    /**
     * Forwards the detach to each child page held in fragments.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (this.fragments != null) {
            for (Object fragment : this.fragments) {
                ((Fragment) fragment).onDetach();
            }
        }
    }

    /**
     * Restarts work still marked as running: an unfinished element load is re-requested and the
     * tabs are rebuilt, and an unfinished tab build alone is just rebuilt. The flags are cleared
     * first, or both guards would drop the new calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (contentLoading) {
            contentLoading = false;
            tabsBuilding = false;
            refreshLayout.finishRefresh();
            requestElements();
            buildTabs();
        } else if (tabsBuilding) {
            tabsBuilding = false;
            buildTabs();
        }
    }

    @Override
    public void findViews(View view) {
        this.container = view.findViewById(R.id.container);
        this.refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        this.tabLayout = view.findViewById(R.id.tab);
        this.viewPager = view.findViewById(R.id.view_pager);
        this.loadingView = view.findViewById(R.id.loading);

        this.scrollLayout = view.findViewById(R.id.scroll);
        // The tab strip's edit entry opens the channel editor.
        view.findViewById(R.id.more_channel).setOnClickListener(v -> channelEditor.launch(new Intent(activity, ChannelEditActivity.class)));
    }

    /** The editor's result: the user's channels become the tabs, and a channel tapped there is shown. */
    public final ActivityResultLauncher<Intent> channelEditor = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onChannelsEdited);

    /**
     * A result without data is ignored. Only result code 200 with a page list replaces the
     * channels, with each page id cut to int; the old pages are then removed, both views shown and
     * the tabs rebuilt.
     */
    private void onChannelsEdited(ActivityResult result) {
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        List<Page> pages = data.getParcelableArrayListExtra("mychannels");
        if (result.getResultCode() == 200 && pages != null) {
            channels = new ArrayList<>();
            for (Page page : pages) {
                Channel channel = new Channel();
                channel.setColumnId(page.getId().intValue());
                channel.setColumnName(page.getTitle());
                channels.add(channel);
            }
            removeTabPages();
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            buildTabs();
        }
        // The "selected" id, -1 when absent, is matched against the channels in order, and the
        // pager moves to each match, so the last match wins. This step runs even when the channels
        // were not replaced.
        long selected = data.getLongExtra("selected", -1);
        for (int i = 0; channels != null && i < channels.size(); i++) {
            if (channels.get(i).getColumnId() == selected) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * Passes visibility on to each child page, treating the raw list as BaseFragment instances.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if (fragments != null) {
            for (BaseFragment fragment : (List<BaseFragment>) this.fragments) {
                fragment.onVisibilityChanged(visible);
            }
        }
    }

    /**
     * Set by the loader's onLoaded and read by renderElements; null until the first load returns.
     */
    public List<Element> elements;
}
