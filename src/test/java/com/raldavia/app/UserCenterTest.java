/*
 * Runs the user centre end to end in Robolectric, starting from MainActivity on its My tab with
 * privacy agreed. The user signs in through SignInActivity against a local StandInServer carrying
 * sign-in, my-page, circle, region and news endpoints. Tapping the header then opens
 * UserCenterActivity, whose MyPageFragment2 loads its counts from that server. Tests seed the
 * store or send HTTP calls with the user's token, then follow each tap's started intent into the
 * next screen. They check counts, banners, menus, lists, the fans list's follow button and
 * sign-out, and every launched screen is destroyed before the server stops.
 */
package com.raldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldavia.app.activity.LinkActivity;
import com.raldavia.app.activity.MySettingActivity;
import com.raldavia.app.activity.UserCenterActivity;
import com.raldavia.app.fragment.MyPageFragment2;
import com.raldavia.app.fragment.MyPageFragment3;
import com.selveno.bdarticles.activity.ArticleActivity;
import com.selveno.bdarticles.activity.UsreActiveActivity;
import com.selveno.bdconnector.data.PreferenceStore;
import com.selveno.bdelements.activity.LinkFullActivity;
import com.selveno.bdintegral.activity.InviteActivity;
import com.selveno.bdintegral.activity.MissionActivity;
import com.selveno.bdprofile.activity.FFUserActivity;
import com.selveno.bdprofile.activity.UserProfileActivity;
import com.selveno.bdregion.adapter.UserSearchAdapter;
import com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import account.AccountManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import config.AppConfig;
import region.RegionAnchorHelper;
import server.CircleEndpoints;
import server.MyPageEndpoints;
import server.NewsEndpoints;
import server.RegionEndpoints;
import server.SignInEndpoints;
import server.StandInServer;
import server.Store;
import signin.SignInActivity;
import support.StartedActivities;

/**
 * The user centre (MyPageFragment2 on UserCenterActivity) as the app reaches it: the launcher's
 * My tab, signed in, then the header; against the server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private StandInServer server;
    private final StartedActivities launched = new StartedActivities();
    private Store store;
    private MainActivity main;
    private ActivityController<UserCenterActivity> centre;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        SignInEndpoints.register(server);
        MyPageEndpoints.register(server);
        CircleEndpoints.register(server);
        RegionEndpoints.register(server);
        NewsEndpoints.register(server);
        // MyPageEndpoints.seed below takes the host, so it can only run once start() has chosen
        // the port.
        CircleEndpoints.seed(server);
        store = server.getStore();
        String host = "127.0.0.1:" + server.start();
        MyPageEndpoints.seed(server, host);
        AppConfig.getInstance().setHost(host);
        main = launched.start(MainActivity.class);
        // The privacy agreement is stored on main before the My tab is selected.
        PreferenceStore.putBoolean(main, "privacy", "agreed", true);
        main.selectTab(MainActivity.TAB_MY);
    }

    @After
    public void stopServer() {
        launched.destroyAll();
        server.stop();
    }

    /**
     * Polls every 5 ms for up to 10 seconds while idling the main looper. Unlike the My page
     * test's helper, it fails the test when done is still false at the end.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns only the new record's id, which tests splice into later JSON to link records.
     */
    private String save(String collection, String json) {
        return store.save(collection, JsonParser.parseString(json).getAsJsonObject()).get("id").getAsString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out; a 1080 by 1920 frame makes
     * getChildAt(0) return the first row.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Signs in through the sign-in stand-in from the My page's header; the user's id. */
    private String signIn(String name) throws Exception {
        ((MyPageFragment3) main.pages[MainActivity.TAB_MY]).userInfoLayout.performClick();
        // Starting SignInActivity with the intent the header tap queued follows the app's own path
        // to the sign-in screen.
        SignInActivity signIn = launched.start(SignInActivity.class,
                shadowOf(main).getNextStartedActivity());
        signIn.nameView.setText(name);
        signIn.signInButton.performClick();
        // The sign-in screen finishes itself once the server answers, after which AccountManager
        // holds the new user.
        idleUntil(signIn::isFinishing);
        return AccountManager.getInstance(main).getUser().getId();
    }

    /** The signed-in My page's header, then the screen it opens, with the counts loaded. */
    private UserCenterActivity openUserCenter() throws Exception {
        ((MyPageFragment3) main.pages[MainActivity.TAB_MY]).userInfoLayout.performClick();
        // Signed in, the header now leads elsewhere; resolving through the package manager checks
        // which activity the intent actually reaches.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(),
                main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // keep registers the controller for teardown and stores it in centre, so a test can later
        // drive lifecycle changes.
        centre = launched.keep(Robolectric.buildActivity(UserCenterActivity.class, intent).setup());
        UserCenterActivity center = centre.get();
        // countItem is set when the counts response arrives; callers rely on the number views
        // being filled.
        idleUntil(() -> center.page.countItem != null);
        return center;
    }

    @Test
    public void theHeaderOpensTheUserCentreWithTheServersCountsMenusBannersAndEntries() throws Exception {
        String me = signIn("小明");
        String fan = save("user", "{\"name\":\"阿强\"}");
        // One mutual follow gives 1 follow and 1 fan; the one post liked by both users gives 2
        // likes.
        save("follow", "{\"userId\":\"" + fan + "\",\"followId\":\"" + me + "\"}");
        save("follow", "{\"userId\":\"" + me + "\",\"followId\":\"" + fan + "\"}");
        String post = save("circle", "{\"userId\":\"" + me + "\",\"title\":\"面\",\"status\":0}");
        save("like", "{\"userId\":\"" + fan + "\",\"themeId\":\"" + post + "\"}");
        save("like", "{\"userId\":\"" + me + "\",\"themeId\":\"" + post + "\"}");
        String media = save("media", "{\"name\":\"市融媒\"}");
        // This media subscription is what the active lists' fourth tab later shows as its single
        // row.
        save("mediaSubscribe", "{\"mediaId\":\"" + media + "\",\"userId\":\"" + me + "\"}");
        // An anchor record with isAnchor false still gives the anchor entry region r1, which its
        // tap passes on as the id extra.
        save("anchor", "{\"id\":\"" + me + "\",\"regionId\":\"r1\",\"isAnchor\":false}");
        // A visible help setting makes the help entry appear.
        save("setting", "{\"id\":\"help\",\"visible\":true}");
        UserCenterActivity center = openUserCenter();
        MyPageFragment2 page = center.page;
        // Menus, banner, anchor and help entries load separately, so all four are awaited.
        idleUntil(() -> page.menuContainer.getChildCount() > 0 && page.bannerLayout.getVisibility() == View.VISIBLE
                && page.anchorLayout.getVisibility() == View.VISIBLE && page.helpLayout.getVisibility() == View.VISIBLE);

        assertEquals("小明", text(center, R.id.user_nickname));
        assertEquals("1", text(center, R.id.num_pub));
        assertEquals("1", text(center, R.id.num_follow));
        assertEquals("1", text(center, R.id.num_fans));
        assertEquals("2", text(center, R.id.num_like));
        assertEquals("精彩活动", text(center, R.id.checked_text));
        page.bannerImage2.performClick();
        // The second banner's tap starts an intent carrying a route URI as its data.
        assertEquals("bdy://route/circleSave?type=0", shadowOf(center).getNextStartedActivity().getDataString());

        page.anchorLayout.performClick();
        Intent region = shadowOf(center).getNextStartedActivity();
        assertEquals("com.raldavia.app.action.REGION_PAGE", region.getAction());
        assertEquals("r1", region.getStringExtra("id"));
        page.userInfoLayout.performClick();
        assertEquals(UserProfileActivity.class.getName(), started(center));
        page.missionLayout.performClick();
        assertEquals(MissionActivity.class.getName(), started(center));
        page.inviteLayout.performClick();
        assertEquals(InviteActivity.class.getName(), started(center));
        page.activeTabLayout.performClick();
        Intent active = shadowOf(center).getNextStartedActivity();
        assertEquals(2, active.getIntExtra("type", -1));
        UsreActiveActivity lists = launched.start(UsreActiveActivity.class, active);
        // Tab index 3 of the active lists is the one that lists subscribed media.
        lists.tabLayout.getTabAt(3).select();
        idleUntil(() -> lists.items.size() == 1 && "市融媒".equals(lists.items.get(0).getTitle()));
        page.helpLayout.performClick();
        Intent help = shadowOf(center).getNextStartedActivity();
        assertEquals(LinkFullActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://app.example/pages/oafront/#", help.getStringExtra("url"));

        // The likes entry opens the popup carrying the like total, 2 here.
        page.likeLayout.performClick();
        assertTrue(page.popupWindow.isShowing());
        View popup = page.popupWindow.getContentView();
        assertEquals("共获得 2 个赞", ((TextView) popup.findViewById(R.id.like_pop_count)).getText().toString());

        // Left and shown again, the page asks the server about the help entry again.
        centre.pause().stop().restart().start().resume();
        idleUntil(() -> page.helpLayout.getVisibility() == View.VISIBLE);
    }

    /** The signed-in user's request to the stand-in (a body: POST), as the app sends it. */
    private void call(String path, String body) throws Exception {
        // Builds the URL from AppConfig's host and sends the signed-in user's access token in a
        // token header. A body makes it a JSON POST and a null body a GET. The response is closed
        // unread, so only the server-side effect matters.
        Request.Builder request = new Request.Builder().url("http://" + AppConfig.getInstance().getHost() + "/" + path)
                .header("token", AccountManager.getInstance(main).getUser().getAccessToken());
        new OkHttpClient().newCall(body == null ? request.build() : request.post(RequestBody.create(body,
                MediaType.get("application/json"))).build()).execute().close();
    }

    /** The user centre's entry opens its list; the list's first row, tapped, through the app's link screen. */
    private Intent openFirst(Activity center, View entry, String... titles) throws Exception {
        entry.performClick();
        UsreActiveActivity lists = launched.start(UsreActiveActivity.class,
                shadowOf(center).getNextStartedActivity());
        // Waits until the list holds exactly as many rows as titles given, then checks them in
        // order.
        idleUntil(() -> lists.items.size() == titles.length);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], lists.items.get(i).getTitle());
        }
        // Lays out the list so its first row exists and taps it. The resulting intent goes into
        // LinkActivity, whose own next intent is the screen the row leads to.
        layOut(lists.listView).getChildAt(0).performClick();
        LinkActivity link = launched.start(LinkActivity.class, shadowOf(lists).getNextStartedActivity());
        return shadowOf(link).getNextStartedActivity();
    }

    @Test
    public void theUserCentresPostedAndHistoryListsShowTheUsersPostsAndReadArticlesAndOpenThem() throws Exception {
        signIn("小明");
        // Posts go through the server API with the token rather than straight into the store, so
        // they are saved as the signed-in user's; two posts give num_pub 2.
        call("circle/api/news/circle/save", "{\"title\":\"东村的早市\",\"regionId\":\"r1\",\"video\":\"v1\"}");
        call("circle/api/news/circle/save", "{\"title\":\"西村的晚集\",\"regionId\":\"r1\",\"video\":\"v2\"}");
        String article = save("article", "{\"title\":\"要闻\",\"content\":\"正文\",\"channelid\":\"1\",\"divcol\":\"1\"}");
        // A GET on the read path records the article in the user's read history.
        call("facade/app/article/read/" + article, null);
        UserCenterActivity center = openUserCenter();
        assertEquals("2", text(center, R.id.num_pub));

        // Posts are listed newest first, so the second post saved leads.
        Intent post = openFirst(center, center.page.postLayout, "西村的晚集", "东村的早市");
        assertEquals(AnchorCircleDetailActivity.class.getName(), post.getComponent().getClassName());
        // The detail screen receives the post's id as the server stored it.
        assertEquals(store.where("circle", r -> "西村的晚集".equals(r.get("title").getAsString())).get(0).get("id").getAsString(),
                post.getStringExtra("id"));
        Intent read = openFirst(center, center.page.collectLayout, "要闻");
        assertEquals(ArticleActivity.class.getName(), read.getComponent().getClassName());
        ArticleActivity page = launched.start(ArticleActivity.class, read);
        assertEquals("要闻", page.title.getText().toString());
    }

    @Test
    public void followingAFanFromTheFansListRaisesTheFollowCount() throws Exception {
        String me = signIn("小明");
        String fan = save("user", "{\"name\":\"阿强\"}");
        // Only the fan follows me, so my follow count starts at 0.
        save("follow", "{\"userId\":\"" + fan + "\",\"followId\":\"" + me + "\"}");
        UserCenterActivity center = openUserCenter();
        assertEquals("0", text(center, R.id.num_follow));

        center.page.fansLayout.performClick();
        // The fans list is started for a result; the result delivered at the end is what makes the
        // centre refresh its counts.
        ShadowActivity.IntentForResult forResult = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(FFUserActivity.class.getName(), forResult.intent.getComponent().getClassName());
        FFUserActivity fans = launched.start(FFUserActivity.class, forResult.intent);
        RecyclerView list = fans.findViewById(com.selveno.bdprofile.R.id.fans_list);
        // The adapter fills once the fans response arrives; the title shows the owner's name and
        // the fan total.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小明的粉丝（1）", fans.titleBar.titleView.getText().toString());
        TextView follow = layOut(list).getChildAt(0).findViewById(com.selveno.bdregion.R.id.follow);
        assertEquals("关注", follow.getText().toString());
        // Tapping follow sends the follow request; the item's follow flag becomes 1 when the
        // response is applied, and the re-laid-out row then reads 已关注.
        follow.performClick();
        idleUntil(() -> ((UserSearchAdapter) list.getAdapter()).items.get(0).getFollow() == 1);
        follow = layOut(list).getChildAt(0).findViewById(com.selveno.bdregion.R.id.follow);
        assertEquals("已关注", follow.getText().toString());

        fans.finish();
        // Even a cancelled result makes the centre reload, so num_follow becomes 1.
        shadowOf(center).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        idleUntil(() -> "1".equals(text(center, R.id.num_follow)));
    }

    @Test
    public void aStoredAnchorSignsInByNameAndSignedOutTheUserCentreForgetsItAndSendsToSignIn() throws Exception {
        String anchor = save("user", "{\"name\":\"东村主播\"}");
        // isAnchor true makes this user an anchor of region r1; signing in by the stored name must
        // return that stored user's id rather than a new one.
        save("anchor", "{\"id\":\"" + anchor + "\",\"regionId\":\"r1\",\"isAnchor\":true}");
        assertEquals(anchor, signIn("东村主播"));
        UserCenterActivity center = openUserCenter();
        // RegionAnchorHelper keeps the anchor's region on the device once the centre has loaded
        // it.
        idleUntil(() -> "r1".equals(RegionAnchorHelper.getAnchor(center).getRegionId()));
        center.page.settingLayout.performClick();
        Intent settings = shadowOf(center).getNextStartedActivity();
        assertEquals(MySettingActivity.class.getName(), settings.getComponent().getClassName());
        MySettingActivity setting = launched.start(MySettingActivity.class, settings);
        // Logging out from settings clears both the login and the stored anchor region.
        setting.logoutView.performClick();
        assertFalse(AccountManager.getInstance(center).isLogin());
        assertNull(RegionAnchorHelper.getAnchor(center).getRegionId());

        // The still-open centre has already reset to the logged-out header and zero counts, with
        // no looper idling in between.
        assertEquals("点击登录", text(center, R.id.user_nickname));
        assertEquals("0", text(center, R.id.num_fans));
        center.page.userInfoLayout.performClick();
        assertEquals("com.raldavia.app.action.LOGIN", shadowOf(center).getNextStartedActivity().getAction());
        // Logged out, the fans entry also goes to sign-in instead of the fans list.
        center.page.fansLayout.performClick();
        assertEquals("com.raldavia.app.action.LOGIN", shadowOf(center).getNextStartedActivity().getAction());
    }
}
