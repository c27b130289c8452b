/*
 * Runs the search screen, a region's page and the recommended-regions list against a StandInServer
 * that has region and circle endpoints registered. Each test saves records straight into the
 * server's Store, opens screens through LinkRouter or an explicit intent, and then polls with
 * idleUntil until the asynchronous replies reach the views. @Before starts the server, points
 * AppConfig at its port and signs in a user whose id is also a saved record; follow links the app
 * writes are then checked through linked against that id. @After destroys the started activities
 * and stops the server.
 */
package com.selveno.bdregion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selveno.bdconnector.data.LocalCache;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregion.activity.CircleSearchActivity;
import com.selveno.bdregion.activity.RegionMainPageActivity;
import com.selveno.bdregion.adapter.RegionListAdapter;
import com.selveno.bdregion.fragment.CircleSearchHistoryFragment;
import com.selveno.bdregion.fragment.CircleSearchListFragment;
import com.selveno.bdregion.fragment.RegionCommendFragment;
import com.selveno.bdregion.fragment.SearchResultFragment;
import com.selveno.bdregion.fragment.UserSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import config.AppConfig;
import router.LinkRouter;
import server.CircleEndpoints;
import server.RegionEndpoints;
import server.StandInServer;
import server.Store;
import support.StartedActivities;

/**
 * The search screen, a region's page and the recommended regions against the server stand-in,
 * each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {
    private StandInServer server;
    private final StartedActivities launched = new StartedActivities();
    private Store store;
    private AppCompatActivity activity;
    private String me;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        RegionEndpoints.register(server);
        // The region page also lists the region's posts.
        CircleEndpoints.register(server);
        store = server.getStore();
        // The host has to be set before any screen is started, because screens read it when they
        // make requests.
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start());
        activity = launched.start(AppCompatActivity.class);
        // The signed-in User carries the id and token of the saved record, so the app's identity
        // matches a user the Store knows.
        me = save("user", "name", "小明", "accessToken", "token-me");
        User user = new User();
        user.setId(me);
        user.setName("小明");
        user.setAccessToken("token-me");
        AccountManager.getInstance(activity).login(user);
    }

    @After
    public void stopServer() {
        launched.destroyAll();
        server.stop();
    }

    /** Saves a record of string fields (name, value, ...) and returns its id. */
    private String save(String collection, String... fields) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        return store.save(collection, record).get("id").getAsString();
    }

    /**
     * Scans only the first page of up to 100 records. It returns true when a record's userId
     * equals me and its key field equals the target, for example followId equal to zhang's id.
     */
    private boolean linked(String collection, String key, String target) {
        for (com.google.gson.JsonElement e : store.page(collection, 1, 100).getAsJsonArray("records")) {
            JsonObject link = e.getAsJsonObject();
            if (me.equals(link.get("userId").getAsString()) && target.equals(link.get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits at most 10 s of wall-clock time. Each pass advances the looper by 20 ms of virtual
     * time and then sleeps 5 ms, so replies from network threads get posted and run. If the
     * condition still fails, the final assert ends the test.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first child fragment of the given type and fails the test if none is attached.
     */
    private static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void searchShowsHistoryThenResultTabsAndFollowsAUser() throws Exception {
        // Two users match the keyword and one does not; the one circle record has status "1" and a
        // title containing the keyword.
        String zhang = save("user", "name", "张三");
        save("user", "name", "张三丰");
        save("user", "name", "李四");
        save("circle", "title", "张三的西湖视频", "videoCover", "http://x/c.png", "status", "1");

        LinkRouter.openSearch(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Resolving the intent through the package manager checks that the link maps to
        // CircleSearchActivity in the manifest, not only that some intent was sent.
        assertEquals(CircleSearchActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CircleSearchActivity search = launched.start(CircleSearchActivity.class, intent);
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof CircleSearchHistoryFragment);

        search.searchText.setText("张三");
        search.findViewById(R.id.search).performClick();
        // A search saves its keyword first in the "search"/"list" LocalCache entry.
        assertEquals("张三", LocalCache.get(search, "search", "list", new TypeToken<List<String>>() {
        }).get(0));
        CircleSearchListFragment list = (CircleSearchListFragment) search.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The circle module gives the 圈子 tab, the live module the 直播 and 回看 tabs.
        TabLayout tabs = list.requireView().findViewById(R.id.tab);
        // The tab count settles at five once the other modules add their tabs, so it is polled for
        // rather than read once.
        idleUntil(() -> tabs.getTabCount() == 5);
        assertEquals("圈子", tabs.getTabAt(1).getText().toString());
        assertEquals("用户", tabs.getTabAt(4).getText().toString());

        SearchResultFragment result = child(list, SearchResultFragment.class);
        // The first result page previews two users and one circle; the "more" link for users must
        // switch to tab 4.
        idleUntil(() -> result.userList.getChildCount() == 2 && result.circleList.getChildCount() == 1);
        result.requireView().findViewById(R.id.user_more).performClick();
        assertEquals(4, tabs.getSelectedTabPosition());

        UserSearchFragment users = child(list, UserSearchFragment.class);
        idleUntil(() -> users.adapter.getItemCount() == 2
                && users.searchList.findViewHolderForAdapterPosition(1) != null);
        // The order of results is not fixed, so the row is chosen by matching zhang's id.
        int row = zhang.equals(users.adapter.items.get(0).getId()) ? 0 : 1;
        TextView follow = users.searchList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // Each click must flip the item's follow flag and add or remove the follow record in the
        // Store.
        idleUntil(() -> users.adapter.items.get(row).getFollow() == 1);
        assertTrue(linked("follow", "followId", zhang));
        // The row's holder is looked up again after the change, because rebinding can replace it;
        // clicking a stale holder could miss.
        idleUntil(() -> users.searchList.findViewHolderForAdapterPosition(row) != null);
        users.searchList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.follow).performClick();
        idleUntil(() -> users.adapter.items.get(row).getFollow() == 0);
        assertTrue(!linked("follow", "followId", zhang));

        // A new keyword reaches the tabs already shown.
        search.searchText.setText("李四");
        search.findViewById(R.id.search).performClick();
        // The already-open users tab has to reload for the new keyword and show only the one
        // match.
        idleUntil(() -> users.adapter.getItemCount() == 1 && "李四".equals(users.adapter.items.get(0).getName()));
    }

    @Test
    public void regionPageFromLinkShowsRegionAndTogglesFollow() throws Exception {
        String region = save("region", "regionName", "西湖区", "synopsis", "杭州西湖");
        // One follower from another user makes the count start at "1 粉丝", so each toggle has a
        // known before and after.
        save("regionFollow", "userId", "other", "regionId", region);

        LinkRouter.openRegion(activity, region);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegionMainPageActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        RegionMainPageActivity page = launched.start(RegionMainPageActivity.class, intent);
        idleUntil(() -> "西湖区".equals(page.nameView.getText().toString()));
        assertEquals("1 粉丝", page.fansView.getText().toString());
        assertEquals("关注", page.followButton.getText().toString());

        page.followButton.performClick();
        // Following raises the count from 1 to 2 and unfollowing brings it back to 1, and the
        // Store gains and then loses the record.
        idleUntil(() -> "已关注".equals(page.followButton.getText().toString()));
        assertEquals("2 粉丝", page.fansView.getText().toString());
        assertTrue(linked("regionFollow", "regionId", region));

        page.followButton.performClick();
        idleUntil(() -> "关注".equals(page.followButton.getText().toString()));
        assertEquals("1 粉丝", page.fansView.getText().toString());
        assertTrue(!linked("regionFollow", "regionId", region));
    }

    @Test
    public void recommendedRegionsMostFollowedFirstFollowAndOpen() throws Exception {
        String quiet = save("region", "regionName", "拱墅区");
        String popular = save("region", "regionName", "上城区");
        // The second region gets two followers and the first gets none, so sorting by most
        // followed has to put the second first.
        save("regionFollow", "userId", "a", "regionId", popular);
        save("regionFollow", "userId", "b", "regionId", popular);
        JsonObject banner = new JsonObject();
        banner.addProperty("key", "bxgc");
        // The banner record is stored under elementByKey; its config is a JSON string with pic,
        // link and style fields.
        banner.addProperty("config", "{\"pic\":\"http://x/b.png\",\"link\":\"bdy://route/region\",\"style\":2}");
        store.save("elementByKey", banner);

        RegionCommendFragment fragment = RegionCommendFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        androidx.recyclerview.widget.RecyclerView list = fragment.requireView().findViewById(R.id.region_list);
        RegionListAdapter adapter = (RegionListAdapter) list.getAdapter();
        // The test waits until both items are loaded and position 1 is laid out, because its
        // holder is used below.
        idleUntil(() -> adapter.getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(popular, adapter.items.get(0).getId());
        // The banner picture only gets a click listener once its config has loaded, so that is
        // what the test waits for.
        idleUntil(() -> ((com.selveno.bdregion.view.LinePicView) fragment.requireView().findViewById(R.id.top_image))
                .picView.hasOnClickListeners());

        // Position 1 is the region with no followers; following it must flip the item's flag and
        // the button text.
        TextView follow = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.region_item_follow);
        follow.performClick();
        idleUntil(() -> adapter.items.get(1).getHasFollow() == 1 && "已关注".equals(
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.region_item_follow)).getText().toString()));
        assertTrue(linked("regionFollow", "regionId", quiet));

        // Clicking the top row starts RegionMainPageActivity with that region's id as the "id"
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegionMainPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(popular, open.getStringExtra("id"));
    }

    @Test
    public void signedOutFollowAndUnknownRegionAreRefused() throws Exception {
        String region = save("region", "regionName", "余杭区");
        // After logout, a follow click has to be refused with a toast, leaving the button text
        // unchanged and no follow record in the Store.
        AccountManager.getInstance(activity).logout();

        RegionMainPageActivity page = launched.start(RegionMainPageActivity.class,
                new Intent(activity, RegionMainPageActivity.class).putExtra("id", region));
        idleUntil(() -> "余杭区".equals(page.nameView.getText().toString()));
        page.followButton.performClick();
        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", page.followButton.getText().toString());
        assertEquals(0, store.page("regionFollow", 1, 10).get("total").getAsInt());

        // An id with no matching region record must produce the not-found toast.
        launched.start(RegionMainPageActivity.class,
                new Intent(activity, RegionMainPageActivity.class).putExtra("id", "none"));
        idleUntil(() -> ShadowToast.showedToast("地区不存在"));
    }
}
