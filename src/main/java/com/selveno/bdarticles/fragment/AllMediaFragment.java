/*
 * Shows media grouped by type or by area, with each group header followed by its media in one
 * RecyclerView. initData registers for EventBus and requests every group whose media is missing
 * from MediaCache, tracking those requests in pendingGroups. setupList builds the list only once
 * pendingGroups is empty: right away when every group is cached, or else when the last request
 * settles. setupList flattens the groups and cached media into items, opens MediaPageActivity on
 * click, animates rows that scroll into view and reports scroll activity or idleness to pollTask.
 * Subscribe events flip a media's subscribe flag, and groups and isArea survive recreation through
 * the saved state.
 */
package com.selveno.bdarticles.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.MediaApi;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cache.MediaCache;

import com.selveno.bdarticles.R;
import com.selveno.bdarticles.activity.MediaPageActivity;
import com.selveno.bdarticles.adapter.BaseListAdapter;
import com.selveno.bdarticles.adapter.MediaAllAdapter;
import com.selveno.bdarticles.entity.Media;
import com.selveno.bdarticles.entity.MediaTypeGroup;
import com.selveno.bdbase.fragment.BaseFragment;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdviews.adapter.decoration.SpaceItemDecoration;
import com.selveno.bdviews.list.ChildrenRecyclerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import event.SubscribeEvent;

import network.ApiClient;
import network.ResultObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMediaFragment extends BaseFragment {
    public MediaAllAdapter adapter;
    /**
     * Raw list of MediaTypeGroup objects taken from the bundle or the saved state; each element is
     * cast as it is read.
     */
    public ArrayList groups;
    public long lastActiveTime;
    public LinearLayoutManager layoutManager;
    /**
     * Like firstVisiblePosition below, -1 means no scroll event has happened yet, which skips the
     * entry animation on the first scroll.
     */
    public int lastVisiblePosition = -1;
    public int firstVisiblePosition = -1;
    /**
     * Flat row list with each group followed by its cached media. The adapter and the click
     * handler index into it by position.
     */
    public final List items = new ArrayList();
    /**
     * Picks the area endpoint over the type endpoint, and is passed on to the adapter and to
     * MediaPageActivity.
     */
    public boolean isArea = true;

    /**
     * Group ids still waiting for a response. The stored value is the item count at request time
     * and is not read back here.
     */
    public Map pendingGroups = new HashMap();
    public ChildrenRecyclerView recyclerView;
    public ScheduledExecutorService executor;

    /**
     * Runs once every group has settled. A group with no cache entry still gets its header row but
     * no media rows.
     */
    private void setupList() {
        for (Object mediaTypeGroup : this.groups) {
            MediaTypeGroup group = (MediaTypeGroup) mediaTypeGroup;
            this.items.add(group);
            // Null when the group's request failed or returned a code other than 200, so only the
            // header row is added.
            List medias = MediaCache.getInstance().get(group.getId());
            if (medias != null) {
                this.items.addAll(medias);
            }
        }
        this.adapter = new MediaAllAdapter(this.items, getActivity(), this.isArea);
        this.adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(AllMediaFragment.this.getActivity(), MediaPageActivity.class);
                // The click position indexes items directly, and that row is sent as the Media
                // extra.
                intent.putExtra("data",(Media) AllMediaFragment.this.items.get(position));
                intent.putExtra("position",position);
                intent.putExtra("isArea", AllMediaFragment.this.isArea);
                AllMediaFragment.this.startActivity(intent);
            }
        });
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(8));
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.lastActiveTime = System.currentTimeMillis();
        // The idle check works as in the album list: it runs every second and sends poll(false)
        // after more than 2000 ms without scrolling.
        this.executor = Executors.newScheduledThreadPool(1);
        // Report the list as idle once it has not scrolled for more than 2 seconds
        this.executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - AllMediaFragment.this.lastActiveTime > 2000 && AllMediaFragment.this.pollTask != null) {
                    AllMediaFragment.this.pollTask.poll(false, AllMediaFragment.this);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These are adapter positions. getChildAt takes child indexes, which start at the
                // first visible row, so first is subtracted to turn a position into a child index.
                int first = AllMediaFragment.this.layoutManager.findFirstVisibleItemPosition();
                int last = AllMediaFragment.this.layoutManager.findLastVisibleItemPosition();
                // Animate the items that came into view since the previous scroll event
                if (!(AllMediaFragment.this.firstVisiblePosition == -1 || AllMediaFragment.this.lastVisiblePosition == -1)) {
                    int index = 0;
                    // Rows above the previous first position are newly shown at the top. If the
                    // previous first was 5 and first is now 3, children 0 and 1 (positions 3 and
                    // 4) are animated.
                    while (index + first < AllMediaFragment.this.firstVisiblePosition) {
                        YoYo.with(Techniques.BounceInRight).delay(0).duration(1000).repeat(0).playOn(recyclerView.getChildAt(index));
                        index++;
                    }
                    int index2 = 0;
                    // Rows below the previous last position are newly shown at the bottom. If the
                    // previous last was 8 and now first is 4 and last is 10, children 6 and 5
                    // (positions 10 and 9) are animated.
                    while (last - index2 > AllMediaFragment.this.lastVisiblePosition) {
                        YoYo.with(Techniques.BounceInRight).delay(0).duration(1000).repeat(0).playOn(recyclerView.getChildAt((last - index2) - first));
                        index2++;
                    }
                }
                // Stored for comparison at the next scroll event, after which activity is reported
                // with poll(true).
                AllMediaFragment.this.firstVisiblePosition = first;
                AllMediaFragment.this.lastVisiblePosition = last;
                AllMediaFragment.this.lastActiveTime = System.currentTimeMillis();
                if (AllMediaFragment.this.pollTask != null) {
                    AllMediaFragment.this.pollTask.poll(true, AllMediaFragment.this);
                }
            }
        });
    }

    /**
     * Fetches one group's media on an io thread and delivers it on the main thread, disposed with
     * the fragment's lifecycle through AutoDispose. isArea picks the area or type endpoint, and
     * both branches share the same completion logic.
     */
    public final void loadGroupMedia(boolean isArea, final String id) {
        if (isArea) {
            ((ObservableSubscribeProxy) ApiClient.get(getActivity()).retrofit(false, false).create(MediaApi.class).getAreaMedia(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))))
                    .subscribe(new ResultObserver(getActivity()) {
                        @Override
                        public void onSuccess(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            // If handleResult has already removed the id, remove returns null and
                            // setupList is not called a second time.
                            if (AllMediaFragment.this.pendingGroups.remove(id) != null && AllMediaFragment.this.pendingGroups.size() == 0) {
                                AllMediaFragment.this.setupList();
                            }
                        }

                        public void handleResult(Result result) {
                            // Only code 200 caches the group's media; onFinish settles a group
                            // that answered another code or failed, so the list is built anyway.
                            if (result.getCode().intValue() == 200) {
                                // Stored under the group id, where setupList reads it back from
                                // MediaCache.
                                List list = (List) result.getData();
                                MediaCache.getInstance().put(id, list);
                                AllMediaFragment.this.pendingGroups.remove(id);
                                if (AllMediaFragment.this.pendingGroups.size() == 0) {
                                    AllMediaFragment.this.setupList();
                                }
                            }
                        }
                    });
        } else {
            ((ObservableSubscribeProxy) ApiClient.get(getActivity()).retrofit(false, false).create(MediaApi.class).getTypeMedia(id, 0, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))))
                    .subscribe(new ResultObserver(getActivity()) {
                        // The type branch mirrors the area branch above, with the same result
                        // handling and completion.
                        @Override
                        public void onSuccess(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            // Same guard as the area branch: only an id that is still pending can
                            // trigger the build, so the list is built once.
                            if (AllMediaFragment.this.pendingGroups.remove(id) != null && AllMediaFragment.this.pendingGroups.size() == 0) {
                                AllMediaFragment.this.setupList();
                            }
                        }

                        public void handleResult(Result result) {
                            // As in the area branch, only code 200 caches the media and clears the
                            // pending id.
                            if (result.getCode().intValue() == 200) {
                                List list = (List) result.getData();
                                MediaCache.getInstance().put(id, list);
                                AllMediaFragment.this.pendingGroups.remove(id);
                                if (AllMediaFragment.this.pendingGroups.size() == 0) {
                                    AllMediaFragment.this.setupList();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Runs on the main thread for each SubscribeEvent and does nothing until setupList has created
     * the adapter. Each matching media flips its subscribe value between 0 and 1, so 1 becomes 0
     * and 0 becomes 1. updateData also runs once after the loop, even when no media matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doScribeSuccess(SubscribeEvent message) {
        MediaAllAdapter mediaAllAdapter = this.adapter;
        if (mediaAllAdapter != null) {
            for (Object object : this.items) {
                if (object instanceof Media) {
                    Media media = (Media) object;
                    // Ids are compared with equals, and the loop does not stop at the first match,
                    // so every row with that media id is toggled.
                    if (media.getId().equals(message.getMediaId())) {
                        media.setSubscribe(1 - media.getSubscribe().intValue());
                        this.adapter.updateData(this.items);
                    }
                }

            }
            this.adapter.updateData(this.items);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_media;
    }

    @Override
    public void initBundle(Bundle bundle) {
        // A null bundle leaves groups and isArea unchanged. isArea defaults to true when the key
        // is absent.
        if (bundle != null) {
            this.groups = bundle.getParcelableArrayList("groups");
            this.isArea = bundle.getBoolean("isArea", true);
        }
    }

    @Override
    public void findViews(View view) {
        this.recyclerView = (ChildrenRecyclerView) view.findViewById(R.id.list);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Cached groups are skipped, so only groups missing from MediaCache cause a network
        // request.
        for (Object mediaTypeGroup : this.groups) {
            MediaTypeGroup group = (MediaTypeGroup) mediaTypeGroup;
            if (MediaCache.getInstance().get(group.getId()) == null) {
                // The id is recorded before the request starts, so its response finds it pending.
                this.pendingGroups.put(group.getId(), this.items.size());
                loadGroupMedia(this.isArea, group.getId());
            }
        }
        // When every group is already cached, no request will settle to build the list, so it is
        // built here.
        if (this.pendingGroups.size() == 0) {
            setupList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.groups = savedInstanceState.getParcelableArrayList("groups");
            this.isArea = savedInstanceState.getBoolean("isArea", true);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so EventBus no longer delivers events to the destroyed fragment, and shuts
        // down the idle checker as well.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ScheduledExecutorService scheduledExecutorService = this.executor;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore groups and isArea after the fragment is recreated.
        outState.putParcelableArrayList("groups", this.groups);
        outState.putBoolean("isArea", this.isArea);
    }
}
