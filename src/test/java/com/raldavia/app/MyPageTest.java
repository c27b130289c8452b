/*
 * Drives MyPageFragment3 inside a Robolectric AppCompatActivity against a local StandInServer
 * whose MyPageEndpoints read the records each test saves into its Store. Each test seeds the store
 * and attaches the fragment. It then polls the main looper until the asynchronous responses have
 * filled the views, and checks texts, visibilities and started intents. Covered are the logged-out
 * header and totals, and the logged-in name, level, integral and server-configured menus. Also
 * covered are the counts from UserInfoLoader, the level rule and the VersionChecker outcomes.
 */
package com.raldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldavia.app.activity.MySettingActivity;
import com.raldavia.app.fragment.MyPageFragment3;
import com.raldavia.app.view.UserPageLineMenuView3;
import com.selveno.bdbase.view.NewVersionDialog;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdprofile.entity.CountItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import app.update.VersionChecker;
import config.AppConfig;
import server.MyPageEndpoints;
import server.StandInServer;
import server.Store;
import support.StartedActivities;
import userinfo.UserInfoLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "My" page (MyPageFragment3) and its rules against the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * Created fresh for each test and stopped afterwards; its port becomes the app's host.
     */
    private StandInServer server;
    /**
     * Tracks the activities started through it, so destroyAll can tear them down after each test.
     */
    private final StartedActivities launched = new StartedActivities();
    private Store store;
    private AppCompatActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        MyPageEndpoints.register(server);
        store = server.getStore();
        // start() returns the bound port, and the host must point there before the activity and
        // page make any request.
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start());
        activity = launched.start(AppCompatActivity.class);
    }

    @After
    public void stopServer() {
        launched.destroyAll();
        server.stop();
    }

    /**
     * Polls done for up to 10 seconds, idling the main looper and sleeping 5 ms between checks so
     * network threads can post their results. It does not fail on timeout, leaving the assertions
     * that follow to report what is missing. The last idle flushes anything posted after done
     * turned true.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Parses json into an object and stores it under collection. It returns the record the store
     * gives back, which carries an id field that signIn reads.
     */
    private JsonObject save(String collection, String json) {
        return store.save(collection, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
    }

    /** A user the stand-in knows, signed in on the device. */
    private User signIn(String name) {
        // The user record is saved first, so the server knows the id; the token is derived from
        // it, e.g. id abc gives token-abc.
        String id = save("user", "{\"name\":\"" + name + "\"}").get("id").getAsString();
        User user = new User();
        user.setId(id);
        user.setName(name);
        user.setAccessToken("token-" + id);
        // Signing in through AccountManager before the fragment is created makes the page start in
        // its logged-in state.
        AccountManager.getInstance(activity).login(user);
        return user;
    }

    private View showMyPage() {
        MyPageFragment3 page = new MyPageFragment3();
        // commitNow attaches the fragment synchronously, so requireView returns its view straight
        // away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutShowsTheLogInPromptAndTheTotals() throws Exception {
        // Two users and three article reads feed the totals line expected below as 2 registered
        // and 3 read.
        save("user", "{\"name\":\"a\"}");
        save("user", "{\"name\":\"b\"}");
        for (int i = 0; i < 3; i++) {
            save("articleRead", "{\"userId\":\"x\",\"articleId\":\"" + i + "\"}");
        }
        View page = showMyPage();
        // The totals line starts empty, so non-empty text means the totals response has been
        // applied.
        idleUntil(() -> !text(page, R.id.bottom_data).isEmpty());

        assertEquals("点击登录", text(page, R.id.nickname));
        assertEquals(View.GONE, page.findViewById(R.id.level_integral_container).getVisibility());
        assertEquals("总注册：2  总阅读：3", text(page, R.id.bottom_data));
        page.findViewById(R.id.login_container).performClick();
        // The login prompt starts the sign-in screen by action rather than by class.
        assertEquals("com.raldavia.app.action.LOGIN", shadowOf(activity).getNextStartedActivity().getAction());
        // Settings opens alone for a logged-out user: no sign-in screen after it.
        page.findViewById(R.id.profile3_setting).performClick();
        assertEquals(MySettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedInShowsNameLevelIntegralTotalsAndTheServerMenus() throws Exception {
        User user = signIn("小明");
        // An integral of 120 reaches the 100 level but not the 500 one, so the middle level's name
        // must be shown.
        save("integral", "{\"id\":\"" + user.getId() + "\",\"all\":120,\"usable\":120}");
        save("level", "{\"name\":\"新手\",\"icon\":\"\",\"integral\":0}");
        save("level", "{\"name\":\"达人\",\"icon\":\"\",\"integral\":100}");
        save("level", "{\"name\":\"大师\",\"icon\":\"\",\"integral\":500}");
        // The integralShop setting is what the visible integral shop button is checked against.
        save("setting", "{\"id\":\"integralShop\",\"url\":\"https://shop.example/\"}");
        // The element's config is itself a JSON string holding menu_ids; its one entry becomes the
        // single row in function_lines.
        save("element", "{\"title\":\"服务\",\"config\":\"{\\\"menu_ids\\\":[{\\\"icon\\\":\\\"\\\","
                + "\\\"title\\\":\\\"我的订单\\\",\\\"link\\\":\\\"https://order.example/\\\"}]}\"}");
        View page = showMyPage();
        ViewGroup menus = page.findViewById(R.id.function_lines);
        // Level, integral, totals and menu rows arrive in separate responses, so all four are
        // awaited together.
        idleUntil(() -> "达人".equals(text(page, R.id.level_name)) && "120".equals(text(page, R.id.integral_num))
                && !text(page, R.id.bottom_data).isEmpty() && menus.getChildCount() > 0);

        assertEquals("小明", text(page, R.id.nickname));
        assertEquals("达人", text(page, R.id.level_name));
        assertEquals("120", text(page, R.id.integral_num));
        assertEquals(View.VISIBLE, page.findViewById(R.id.level_integral_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.profile3_integralshop).getVisibility());
        // Only the signed-in user was saved, so the totals read 1 registered and 0 read.
        assertEquals("总注册：1  总阅读：0", text(page, R.id.bottom_data));
        assertEquals(1, menus.getChildCount());
        assertEquals("我的订单", ((UserPageLineMenuView3) menus.getChildAt(0)).nameView.getText().toString());
    }

    @Test
    public void countsLevelAndVersionCheckFollowTheServerData() throws Exception {
        // Counts: fans and follows from the follow links, posts from the circle posts, likes from
        // their likes (not the likes of others' posts).
        User me = signIn("me");
        String other = save("user", "{\"name\":\"other\"}").get("id").getAsString();
        save("follow", "{\"userId\":\"" + other + "\",\"followId\":\"" + me.getId() + "\"}");
        save("follow", "{\"userId\":\"" + me.getId() + "\",\"followId\":\"" + other + "\"}");
        save("follow", "{\"userId\":\"" + me.getId() + "\",\"followId\":\"nobody\"}");
        String first = save("circle", "{\"userId\":\"" + me.getId() + "\"}").get("id").getAsString();
        String second = save("circle", "{\"userId\":\"" + me.getId() + "\"}").get("id").getAsString();
        String others = save("circle", "{\"userId\":\"" + other + "\"}").get("id").getAsString();
        // Of four likes, three land on my two posts (two on first, one on second). The fourth is
        // mine on other's post and is excluded, giving 3.
        save("like", "{\"userId\":\"" + other + "\",\"themeId\":\"" + first + "\"}");
        save("like", "{\"userId\":\"" + me.getId() + "\",\"themeId\":\"" + first + "\"}");
        save("like", "{\"userId\":\"" + other + "\",\"themeId\":\"" + second + "\"}");
        save("like", "{\"userId\":\"" + me.getId() + "\",\"themeId\":\"" + others + "\"}");
        List<CountItem> counts = new ArrayList<>();
        // UserInfoLoader is used directly here, with a null second argument; only its first
        // onSuccess result is checked.
        new UserInfoLoader(activity, null, new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onSuccess(CountItem item) {
                counts.add(item);
            }

            @Override
            public void error(int code, String message) {
            }
        }).load(me.getId());
        idleUntil(() -> !counts.isEmpty());
        assertEquals(1, counts.get(0).getFans().intValue());
        assertEquals(2, counts.get(0).getFollowNum().intValue());
        assertEquals(2, counts.get(0).getPub().intValue());
        assertEquals(3, counts.get(0).getLike().intValue());

        // Level: the highest one the integral reaches; none reached hides the level.
        save("level", "{\"name\":\"新手\",\"integral\":10}");
        View page = showMyPage();
        idleUntil(() -> page.findViewById(R.id.level_container).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.level_container).getVisibility());

        // Version check: nothing published or nothing newer is skipped; a newer one prompts.
        List<String> skipped = new ArrayList<>();
        // The listener records each check that ends without a prompt.
        VersionChecker.setListener(() -> skipped.add("skipped"));
        // With no appVersion record at all, the first check is skipped.
        VersionChecker.checkVersion(activity, true);
        idleUntil(() -> skipped.size() == 1);
        // A record with edit 0 also counts as nothing newer, while edit 5 below counts as newer
        // and prompts.
        save("appVersion", "{\"edit\":0,\"mforce\":0,\"content\":\"old\"}");
        VersionChecker.checkVersion(activity, true);
        idleUntil(() -> skipped.size() == 2);
        assertNull(ShadowDialog.getLatestDialog());
        save("appVersion", "{\"edit\":5,\"mforce\":0,\"content\":\"新功能\",\"url\":\"https://dl.example/\"}");
        VersionChecker.checkVersion(activity, true);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewVersionDialog);
        assertEquals("新功能", ((NewVersionDialog) dialog).contentView.getText().toString());
        // The prompting check does not call the skip listener, so the count stays at 2.
        assertEquals(2, skipped.size());
    }
}
