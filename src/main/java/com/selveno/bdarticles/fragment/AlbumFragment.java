/*
 * Shows an album list in a pull-to-refresh RecyclerView and loads it through AlbumLoader, using an
 * ids value parsed from the fragment's arguments. initBundle reads ids, then initData builds the
 * views and loader in setupViews before loadData starts the first load, so that order matters. A
 * one-thread scheduler checks every second whether scrolling has stopped for over two seconds and
 * reports idle to pollTask, while each scroll reports activity. The loader's finish callback fades
 * out the loading view and ends the refresh; onDestroy shuts the scheduler down.
 */
package com.selveno.bdarticles.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selveno.bdarticles.R;
import com.selveno.bdarticles.adapter.AlbumAdapter;
import com.selveno.bdbase.fragment.PageFragment;
import com.selveno.bdviews.adapter.decoration.DividerLine;
import com.selveno.bdviews.loading.LoadingView;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import loader.AlbumLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumFragment extends PageFragment implements OnRefreshListener {
    public AlbumAdapter adapter;
    public AlbumLoader loader;
    public LoadingView loadingView;
    /**
     * Time of the last scroll, or of setup if no scroll has happened yet; the scheduler thread
     * compares it with the clock to decide idleness.
     */
    public long lastActiveTime;
    public ScheduledExecutorService executor;
    /**
     * Passed to every load; it stays null when the arguments are absent or cannot be parsed for
     * the key.
     */
    public String ids;
    public RecyclerView recyclerView;
    public CustomSmartRefreshLayout refreshLayout;

    public static AlbumFragment newInstance(Bundle args) {
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The arguments are parsed as a JSON object. A missing ids key throws JSONException, which
        // is printed and leaves ids null.
        if (this.arguments != null) {
            try {
                this.ids = new JSONObject(this.arguments).getString("ids");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        super.initData();
        // setupViews must run before loadData, because loadData uses the loader that setupViews
        // creates.
        setupViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScheduledExecutorService scheduledExecutorService = this.executor;
        // Shutting down stops the periodic idle check once the fragment is destroyed.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    @Override
    public void findViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        this.loadingView = (LoadingView) view.findViewById(R.id.loading);
        this.refreshLayout = (CustomSmartRefreshLayout) view.findViewById(R.id.refresh);
    }

    private void setupViews() {
        // Load-more is off, so apart from the first load, pull-to-refresh is the only way to
        // reload.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(this);
        this.adapter = new AlbumAdapter(getActivity());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new DividerLine(this.context, 0, 5, 0.5f, com.selveno.bdviews.R.color.gray_f6));
        this.lastActiveTime = System.currentTimeMillis();
        // One thread is enough for the periodic check below. It first runs 1 second after
        // scheduling, then 1 second after each run ends.
        this.executor = Executors.newScheduledThreadPool(1);
        // Report the list as idle once it has not scrolled for more than 2 seconds
        this.executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // For example, with the last scroll at t=10000 ms, a check at t=12500 finds 2500 >
                // 2000 and sends poll(false). It repeats every second until the next scroll.
                if (System.currentTimeMillis() - AlbumFragment.this.lastActiveTime > 2000 && AlbumFragment.this.pollTask != null) {
                    AlbumFragment.this.pollTask.poll(false, AlbumFragment.this);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll resets the idle clock and reports activity with poll(true).
                AlbumFragment.this.lastActiveTime = System.currentTimeMillis();
                if (AlbumFragment.this.pollTask != null) {
                    AlbumFragment.this.pollTask.poll(true, AlbumFragment.this);
                }
            }
        });
        this.loader = new AlbumLoader(getActivity(), this, new AlbumLoader.Callback() {
            @Override
            public void onSuccess(List list) {
                // Replaces the adapter's rows with the loaded list.
                AlbumFragment.this.adapter.setData(list);
            }

            @Override
            public void finish() {
                // 0 is View.VISIBLE and 8 is View.GONE. The fade runs only while the view is still
                // visible, so after the first finish the view is gone and later refreshes skip the
                // fade.
                if (AlbumFragment.this.loadingView.getVisibility() == 0) {
                    AlbumFragment.this.loadingView.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            AlbumFragment.this.loadingView.setVisibility(8);
                        }
                    });
                }
                AlbumFragment.this.refreshLayout.finishRefresh();
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    private void loadData() {
        // With no ids nothing is loaded, so the loading view is only faded out and hidden; the
        // loader callbacks never run.
        if (this.ids == null) {
            this.loadingView.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AlbumFragment.this.loadingView.setVisibility(8);
                }
            });
        } else {
            this.loader.load(this.ids);
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // A pull-to-refresh reloads the same ids, and the loader's finish callback then ends the
        // refresh indicator.
        this.loader.load(this.ids);
    }
}
