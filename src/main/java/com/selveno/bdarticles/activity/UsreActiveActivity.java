/*
 * Shows the signed-in user's paged lists under four tabs that share one RecyclerView and one
 * refresh layout. The tab position is the list type sent to the server. type, page and items are
 * shared by the tab listener, the refresh and load-more handlers, the request callback and
 * ActiveAdapter. initData clamps the requested type, adds the tabs without selecting any, attaches
 * the listener, then selects the clamped tab, so the listener issues the first load(1). Each load
 * posts pageNum and pageSize; a code-200 reply for the still-current type replaces or extends
 * items and records the page reached.
 */
package com.selveno.bdarticles.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selveno.bdarticles.R;
import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdbase.view.PageCommonTitle;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.PageItem;
import com.selveno.bdconnector.entity.Result;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import network.ApiClient;
import request.BaseRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import router.LinkRouter;
import toast.ToastUtil;

/**
 * The signed-in user's activity lists, one tab each: collected, posted, read (history) and
 * subscribed. Each tab pages its list from the server (newest first); a tap opens the item's link.
 */
public class UsreActiveActivity extends NeedLoginActivity {

    /** Tab titles by type: 0 collected, 1 posted, 2 read, 3 subscribed. */
    public static final String[] TITLES = {"收藏", "发布", "历史", "订阅"};
    /**
     * The number of rows requested per call, sent as pageSize in every request body.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * The server call. The real path is not known; this one is the server stand-in's
     * (stubs/server/MyPageEndpoints).
     */
    interface ActiveApi {
        /**
         * userId and type fill the path, and the body carries the paging map built in load.
         */
        @POST("facade/app/user/active/list/{userId}/{type}")
        Observable<Result<PageItem<ActiveItem>>> listActive(@Path("userId") String userId, @Path("type") int type,
                                                             @Body Map<String, Object> page);
    }

    /** One entry of a list. */
    public static class ActiveItem {
        private String title;
        private String link;
        /**
         * Read by DateFormat.format as milliseconds since the epoch. A null value shows as an
         * empty time.
         */
        private Long createTime;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public Long getCreateTime() {
            return createTime;
        }
    }

    public PageCommonTitle titleBar;
    public TabLayout tabLayout;
    public CustomSmartRefreshLayout refreshLayout;
    public RecyclerView listView;
    /**
     * One backing list is shared by all tabs. Switching tabs calls load(1), and its reply clears
     * the list before filling it.
     */
    public final List<ActiveItem> items = new ArrayList<>();
    public int type;
    /**
     * The last page that returned rows. Load-more asks for page + 1, so after an empty page the
     * next pull asks for that same page again.
     */
    public int page = 1;

    /**
     * The type extra is not checked here; initData clamps it.
     */
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, UsreActiveActivity.class).putExtra("type", type));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_usre_active);
        titleBar = findViewById(R.id.page_title);
        tabLayout = findViewById(R.id.active_tabs);
        refreshLayout = findViewById(R.id.active_refresh);
        listView = findViewById(R.id.active_list);
    }

    @Override
    public void initView() {
        titleBar.setTitleClickListener(new PageCommonTitle.TitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new ActiveAdapter());
        // Pull-to-refresh always restarts at page 1, which replaces the list.
        refreshLayout.setOnRefreshListener(r -> load(1));
        refreshLayout.setOnLoadMoreListener(r -> load(page + 1));
    }

    @Override
    public void initData() {
        // Clamps the extra to 0..3. For example, 7 becomes 3 and -2 becomes 0.
        type = Math.max(0, Math.min(TITLES.length - 1, getIntent().getIntExtra("type", 0)));
        for (String title : TITLES) {
            // false leaves every tab unselected, so the select() below is a new selection for any
            // type, including 0, and fires onTabSelected for the first load.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the type, matching the index order of
                // TITLES.
                type = tab.getPosition();
                load(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // getTabAt cannot miss here, because type was clamped to the tab range above.
        tabLayout.getTabAt(type).select();
    }

    /** Loads one page of the current tab; page 1 replaces the list, later pages are appended. */
    public void load(int pageNum) {
        // Captures the type this request is for. The reply compares it with the field, which may
        // have changed by the time the reply arrives.
        int loadType = type;
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", pageNum);
        body.put("pageSize", PAGE_SIZE);
        new BaseRequest(this, this) {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(Result result) {
                // A reply for a tab the user has left is dropped.
                if (loadType != type) {
                    return;
                }
                // A null code fails just like any code other than 200: the message is shown and
                // items stay as they were.
                if (result.getCode() == null || result.getCode() != 200) {
                    ToastUtil.show(result.getMsg());
                    return;
                }
                PageItem<ActiveItem> data = (PageItem<ActiveItem>) result.getData();
                // Page 1 clears the list even when the reply has no rows, so an empty first page
                // empties the list.
                if (pageNum == 1) {
                    items.clear();
                }
                if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
                    items.addAll(data.getRecords());
                    // page moves only when rows arrive. For example, after page 2 returns 15 rows,
                    // page is 2, and an empty page 3 keeps it at 2.
                    page = pageNum;
                }
                // Uses a full redraw because both the clear and the append paths end here.
                listView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // load serves both refresh and load-more, so both indicators are ended whichever
                // one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }.execute(ApiClient.get(this).retrofit(false, false).create(ActiveApi.class)
                .listActive(UserSave.getUser(this).getId(), loadType, body));
    }

    /**
     * Reads the outer items list directly, so it shows whatever the last onResult left there.
     */
    class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract. The
            // row's views are looked up on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_user_active, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ActiveItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.active_title)).setText(item.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.active_time)).setText(item.getCreateTime() == null
                    ? "" : DateFormat.format("yyyy-MM-dd HH:mm", item.getCreateTime()));
            // The item is captured at bind time, so a tap routes that row's link, with the
            // activity as the context.
            holder.itemView.setOnClickListener(v -> LinkRouter.route(item.getLink(), UsreActiveActivity.this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
