/*
 * Robolectric tests that drive the home tab and the screens it leads to against a local HTTP
 * server whose store the tests read and change directly. startServer registers and seeds the
 * endpoints, points the app's host at the server's port, empties the Room channel tables, stores
 * the privacy agreement and a denied location permission, and signs in a user saved on the server
 * side. Each test launches screens through StartedActivities so stopServer can destroy them all
 * before the server stops. idleUntil advances the main looper in steps until a condition holds.
 * home() and channel() reach a loaded home page or a channel tab, and find() and first() search
 * the view tree for a widget type.
 */
package com.selveno.bdarticles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldavia.app.MainActivity;
import com.raldavia.app.activity.LinkActivity;
import com.selveno.bdarticles.activity.CityActivity;
import com.selveno.bdarticles.activity.MediaPageActivity;
import com.selveno.bdarticles.entity.Media;
import com.selveno.bdarticles.fragment.AlbumFragment;
import com.selveno.bdarticles.fragment.AllMediaFragment;
import com.selveno.bdarticles.fragment.ArticleWithElementFragment;
import com.selveno.bdarticles.fragment.CityFragment;
import com.selveno.bdarticles.fragment.DIYPageFragment;
import com.selveno.bdconnector.data.PreferenceStore;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdelements.activity.ChannelEditActivity;
import com.selveno.bdelements.activity.FictionAnchorActivity;
import com.selveno.bdelements.entity.LiveShiftUrlUtil;
import com.selveno.bdelements.entity.Page;
import com.selveno.bdelements.view.CardScrollView;
import com.selveno.bdelements.view.DigitalVideoView;
import com.selveno.bdelements.view.DoubleLineButtonView;
import com.selveno.bdelements.view.DoublePicButtonView;
import com.selveno.bdelements.view.cardbanner.BannerCardView;
import com.selveno.bdelements.view.control.FictionPlayControlPanel;
import com.selveno.bdelements.view.picgroup.PicGroup11;
import com.selveno.bdelements.view.picgroup.PicGroup12;
import com.selveno.bdelements.view.picgroup.PicGroup21;
import com.selveno.bdelements.view.picgroup.PicGroup22;
import com.selveno.bdintegral.activity.MissionActivity;
import com.selveno.bdintegral.data.IntegralRepository;
import com.selveno.bdintegral.entity.IntegralConfig;
import com.selveno.bdintegral.view.RedPackView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import config.AppConfig;
import data.ChannelRepository;
import permission.PermissionUtils;
import player.PlayerManager;
import server.HomeEndpoints;
import server.MyPageEndpoints;
import server.StandInServer;
import server.Store;
import support.StartedActivities;

/**
 * The home tab against the server stand-in, each job started as the app starts it: the home
 * element page with the app's element views and the channel tabs, a channel's articles, the city,
 * album and media channels, channel editing on Room, the anchor's channel tabs by link, the points
 * cache and the mission page; the signing rule of time-shifted streams and a failed request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    /**
     * Created afresh for every test in startServer and stopped in stopServer, so no test sees
     * another's records.
     */
    private StandInServer server;
    /**
     * Records each activity a test starts so stopServer can destroy every one of them.
     */
    private final StartedActivities launched = new StartedActivities();
    /**
     * The server's record store; tests change it before a screen loads and read it afterwards to
     * check what the app sent.
     */
    private Store store;
    private Context context;
    /**
     * Set by home() or by the failing-request test; its started intents and result delivery stand
     * for the launcher's.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        // Endpoints are registered and the home data seeded before start(), whose returned port
        // becomes the app's host.
        server = new StandInServer();
        MyPageEndpoints.register(server);
        HomeEndpoints.register(server);
        HomeEndpoints.seed(server);
        store = server.getStore();
        // The host must be set before any screen launches, so every request in the test goes to
        // this server.
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start());
        // Every media source reports a 6000 ms duration with no preparation delay; the caption
        // test's progress of 4000 of 6000 relies on this length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        context = org.robolectric.RuntimeEnvironment.getApplication();
        // The channel table starts empty, as on a new device.
        data.PageDataBase.getInstance(context).clearAllTables();
        // Stores the privacy agreement before any screen starts.
        PreferenceStore.putBoolean(context, "privacy", "agreed", true);
        // Location was denied before: the city page takes its default area.
        PermissionUtils.markDenied("LOCATION_PERMISSION_KEY", context);
        // The user is saved on the server first so its token is known there, and the id the store
        // generates is reused for the local User so both sides name the same account.
        String id = store.save("user", JsonParser.parseString("{\"name\":\"小明\",\"accessToken\":\"token-me\"}").getAsJsonObject())
                .get("id").getAsString();
        User user = new User();
        user.setId(id);
        user.setName("小明");
        user.setAccessToken("token-me");
        AccountManager.getInstance(context).login(user);
    }

    @After
    public void stopServer() {
        // Screens are destroyed before the server stops, and the static player list is cleared so
        // players created in one test are not carried into the next.
        launched.destroyAll();
        server.stop();
        PlayerManager.instances.clear();
    }

    /**
     * Polls at most 300 times; each round advances the main looper by 50 ms of looper time and
     * sleeps 5 ms of real time so HTTP work on other threads can finish. A condition that first
     * holds on round 3 returns after 150 ms of looper time; one that never holds fails the final
     * assert after 15 s of looper time.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The launcher, on its home tab once the elements and channel tabs are there. */
    private DIYPageFragment home() throws InterruptedException {
        // Ready means the home slot holds a DIYPageFragment that has built at least one element
        // view and at least one channel tab.
        main = launched.start(MainActivity.class);
        idleUntil(() -> main.pages[MainActivity.TAB_HOME] instanceof DIYPageFragment
                && ((DIYPageFragment) main.pages[MainActivity.TAB_HOME]).container.getChildCount() > 0
                && ((DIYPageFragment) main.pages[MainActivity.TAB_HOME]).tabLayout.getTabCount() > 0);
        return (DIYPageFragment) main.pages[MainActivity.TAB_HOME];
    }

    /** The home's channel tab of this name, selected. */
    private ArticleWithElementFragment channel(DIYPageFragment home, String name) throws InterruptedException {
        // Scans every tab and keeps the last title match; a name with no tab leaves -1, and the
        // fragments lookup then throws.
        int index = -1;
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            if (name.contentEquals(home.tabLayout.getTabAt(i).getText())) {
                index = i;
            }
        }
        home.viewPager.setCurrentItem(index);
        ArticleWithElementFragment tab = (ArticleWithElementFragment) home.fragments.get(index);
        // A set adapter means the selected tab has started showing its content.
        idleUntil(() -> tab.adapter != null);
        return tab;
    }

    /**
     * Depth-first, parent before children: the view itself is added if it has the type, then each
     * child subtree in order; matches are appended to the caller's list, which is also returned.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Throws IndexOutOfBoundsException when no view of the type is in the tree.
        return find(view, type, new ArrayList<>()).get(0);
    }

    @Test
    public void theHomeTabBuildsEachElementViewAndTheChannelTabs() throws Exception {
        DIYPageFragment home = home();
        // Each of these ten element view types must be built exactly once from the seeded home
        // page.
        for (Class<? extends View> type : List.of(BannerCardView.class, CardScrollView.class, DigitalVideoView.class,
                DoubleLineButtonView.class, DoublePicButtonView.class, PicGroup11.class, PicGroup12.class,
                PicGroup21.class, PicGroup22.class, FictionPlayControlPanel.class)) {
            assertEquals(type.getSimpleName(), 1, find(home.container, type, new ArrayList<>()).size());
        }
        // The banner's title arrives after the page is built, so the test waits for the seeded
        // "家乡新貌".
        idleUntil(() -> first(home.container, BannerCardView.class).titleView.getText().toString().equals("家乡新貌"));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            tabs.add(home.tabLayout.getTabAt(i).getText().toString());
        }
        // containsAll allows extra tabs, while the channel "文化" must not appear among them.
        assertTrue(tabs.toString(), tabs.containsAll(List.of("推荐", "本地", "专辑", "媒体号")));
        assertTrue(!tabs.contains("文化"));

        // A button's link goes to the app's link screen.
        DoubleLineButtonView buttons = first(home.container, DoubleLineButtonView.class);
        // Measuring and laying out at 720 by 400 px makes the button list create its rows, so
        // child 0 exists to be clicked.
        buttons.buttonList.measure(0, 0);
        buttons.buttonList.layout(0, 0, 720, 400);
        buttons.buttonList.getChildAt(0).performClick();
        // The click does not navigate itself; it starts an intent whose data is the route link.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("bdy://route/fictionAnchor"), link.getData());
    }

    @Test
    public void aCardScrollElementWithoutAListShowsNoCards() throws Exception {
        // The seeded element with elementid 41 is the one that becomes the CardScrollView; its
        // config becomes an empty object before home() loads the page.
        JsonObject cards = store.where("element", e -> e.get("elementid").getAsInt() == 41).get(0);
        cards.addProperty("config", "{}");
        store.save("element", cards);
        CardScrollView view = first(home().container, CardScrollView.class);
        assertTrue(view.data.isEmpty());
        assertEquals(0, view.list.getAdapter().getItemCount());
    }

    @Test
    public void theCaptionedVideoPanelFollowsThePlayPosition() throws Exception {
        FictionPlayControlPanel panel = first(home().container, FictionPlayControlPanel.class);
        // The seeded video carries two captions; a position of 4000 of 6000 ms (66 percent) falls
        // in the second caption, index 1.
        assertEquals(2, panel.captionAdapter.getItemCount());
        panel.onProgressUpdate(66, 4000, 6000);
        assertEquals(1, panel.currentIndex);
    }

    @Test
    public void aChannelTabShowsItsElementsAndTenArticlesAPage() throws Exception {
        ArticleWithElementFragment tab = channel(home(), "推荐");
        // The first page brings 10 articles, the second load brings the remaining 2 for 12; a
        // third load adds none, which one second of looper time confirms.
        idleUntil(() -> tab.adapter.getItemCount() == 10
                && find(tab.elementContainer, DoubleLineButtonView.class, new ArrayList<>()).size() == 1);
        tab.onLoadMore(tab.refreshLayout);
        idleUntil(() -> tab.adapter.getItemCount() == 12);
        tab.onLoadMore(tab.refreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, tab.adapter.getItemCount());
    }

    @Test
    public void theCityChannelShowsItsAreaWeatherAndNewsAndChangesArea() throws Exception {
        ArticleWithElementFragment tab = channel(home(), "本地");
        // With location denied, the city page takes its default area 沈阳市 and lists 3 articles for
        // it.
        idleUntil(() -> tab.channelPage instanceof CityFragment && ((CityFragment) tab.channelPage).articleAdapter != null
                && ((CityFragment) tab.channelPage).articleAdapter.getItemCount() == 3);
        CityFragment city = (CityFragment) tab.channelPage;
        assertEquals("沈阳市", city.areaText.getText().toString());
        idleUntil(() -> city.weatherText.getText().toString().equals("晴"));

        city.changeAreaView.performClick();
        // Tapping the area starts CityActivity for a result; the test launches that intent itself,
        // picks the second of the two cities, and hands the code and data back to main as Android
        // would.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), picker.intent.getComponent().getClassName());
        CityActivity areas = launched.start(CityActivity.class, picker.intent);
        idleUntil(() -> areas.cities.size() == 2);
        areas.choose(areas.cities.get(1));
        shadowOf(main).receiveResult(picker.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        // The new area brings a different weather, 小雪, and again 3 articles, before the area label
        // is checked as 大连市.
        idleUntil(() -> city.weatherText.getText().toString().equals("小雪") && city.articleAdapter.getItemCount() == 3);
        assertEquals("大连市", city.areaText.getText().toString());
    }

    @Test
    public void theAlbumChannelListsItsAlbums() throws Exception {
        ArticleWithElementFragment tab = channel(home(), "专辑");
        // The album channel loads two seeded albums.
        idleUntil(() -> tab.channelPage instanceof AlbumFragment && ((AlbumFragment) tab.channelPage).adapter != null
                && ((AlbumFragment) tab.channelPage).adapter.getItemCount() == 2);
    }

    @Test
    public void theMediaChannelListsAccountsByGroupAndASubscriptionShowsInTheList() throws Exception {
        ArticleWithElementFragment tab = channel(home(), "媒体号");
        idleUntil(() -> tab.channelPage instanceof AllMediaFragment && ((AllMediaFragment) tab.channelPage).adapter != null);
        AllMediaFragment media = (AllMediaFragment) tab.channelPage;
        // The seeded groups give five list items, and item 1 is a Media account whose row is
        // clicked.
        assertEquals(5, media.items.size());
        media.recyclerView.measure(0, 0);
        media.recyclerView.layout(0, 0, 720, 1200);
        // The list is laid out at 720 by 1200 px first so its rows exist to be clicked.
        media.recyclerView.getChildAt(1).performClick();
        // Sent as Android sends it: the account travels as a copy.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing and reading the intent through a Parcel gives the page its own Media object, so
        // the list can only show the subscription by being told, not by sharing the object.
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        MediaPageActivity page = launched.start(MediaPageActivity.class, intent);
        page.subscribe.performClick();
        idleUntil(() -> page.subscribe.getText().toString().equals("已订阅"));
        // Exactly one subscription record reaches the server.
        assertEquals(1, store.all("mediaSubscribe").size());
        // The list's own item 1 then carries subscribe value 1.
        idleUntil(() -> Integer.valueOf(1).equals(((Media) media.items.get(1)).getSubscribe()));
    }

    @Test
    public void theMediaChannelListIsBuiltWhenItsGroupRequestsFail() throws Exception {
        // Groups of their own, so that no other test has cached them; their requests get HTTP 404.
        JsonObject page = store.where("page", p -> "媒体号".equals(p.get("title").getAsString())).get(0);
        // Two new group ids mean no cached answer can exist for them, and the area handler
        // returning null makes each group request fail; the list still ends with two items, one
        // per group.
        page.addProperty("config", "{\"groups\":[{\"id\":\"g8\",\"name\":\"政务\"},{\"id\":\"g9\",\"name\":\"文旅\"}]}");
        store.save("page", page);
        server.files("facade/app/media/area", id -> null);
        ArticleWithElementFragment tab = channel(home(), "媒体号");
        idleUntil(() -> tab.channelPage instanceof AllMediaFragment && ((AllMediaFragment) tab.channelPage).adapter != null);
        assertEquals(2, ((AllMediaFragment) tab.channelPage).items.size());
    }

    @Test
    public void editedChannelsAreSavedToRoomAndBecomeTheTabs() throws Exception {
        DIYPageFragment home = home();
        // The more-channels button starts the channel editor for a result.
        home.requireView().findViewById(R.id.more_channel).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ChannelEditActivity edit = launched.start(ChannelEditActivity.class, intent);
        // Both grids must be loaded; at least four of the user's channels match the home tabs.
        idleUntil(() -> edit.moreChannelAdapter.getCount() > 0 && edit.myChannelAdapter.getCount() >= 4);
        int more = edit.moreChannelAdapter.getCount();
        // Clicking the first other channel moves it to the end of the user's channels, whose last
        // title is then the one added.
        edit.moreChannelGrid.performItemClick(null, 0, 0);
        String added = edit.myChannelAdapter.getPages().get(edit.myChannelAdapter.getCount() - 1).getTitle();
        edit.closeButton.performClick();
        // Closing the editor sets result code 200, which main is later given.
        assertEquals(200, shadowOf(edit).getResultCode());

        List<String> saved = new ArrayList<>();
        List<String> others = new ArrayList<>();
        // Room answers on its own thread, so each round clears both lists, queries type 1 (the
        // user's channels) and type 0 (the others), and sleeps 50 ms before checking that the
        // added title was saved and the others shrank by one.
        idleUntil(() -> {
            saved.clear();
            others.clear();
            new ChannelRepository(context).queryPages(1, callback(saved));
            new ChannelRepository(context).queryPages(0, callback(others));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return saved.contains(added) && others.size() == more - 1;
        });

        // The editor's result is delivered to main by hand; the home then rebuilds its tabs to
        // match the editor's list, with the added channel last.
        shadowOf(main).receiveResult(intent, 200, shadowOf(edit).getResultIntent());
        idleUntil(() -> home.tabLayout.getTabCount() == edit.myChannelAdapter.getCount());
        assertEquals(added, home.tabLayout.getTabAt(home.tabLayout.getTabCount() - 1).getText().toString());
    }

    /**
     * Collects page titles from a Room query; adds happen under a lock because results arrive on
     * another thread, and error and finish do nothing, so a failed query just leaves the poll to
     * try again.
     */
    private static ChannelRepository.Callback callback(List<String> titles) {
        return new ChannelRepository.Callback() {
            @Override
            public void error() {
            }

            @Override
            public void onResult(List list) {
                synchronized (titles) {
                    for (Object page : list) {
                        titles.add(((Page) page).getTitle());
                    }
                }
            }

            @Override
            public void finish() {
            }
        };
    }

    @Test
    public void theAnchorLinkOpensItsChannelTabs() throws Exception {
        // The route link goes through LinkActivity, which starts the anchor screen; that started
        // intent is then launched.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdy://route/fictionAnchor"));
        LinkActivity dispatcher = launched.start(LinkActivity.class, link);
        Intent intent = shadowOf(dispatcher).getNextStartedActivity();
        FictionAnchorActivity anchor = launched.start(FictionAnchorActivity.class, intent);
        idleUntil(() -> anchor.pagerAdapter != null);
        assertEquals(2, anchor.tabLayout.getTabCount());
        // The anchor screen shows two tabs, and the second one's channel page is a city page.
        Fragment special = (Fragment) anchor.fragments.get(1);
        idleUntil(() -> special instanceof ArticleWithElementFragment && ((ArticleWithElementFragment) special).channelPage != null);
        assertTrue(((ArticleWithElementFragment) special).channelPage instanceof CityFragment);
    }

    @Test
    public void thePointsRulesAreCachedAtStartAndTheMissionPageShowsItsDaysAndBanners() throws Exception {
        // Launching home is what caches the points rules; loadList(7) then reads them back,
        // retried every 50 ms until exactly one rule is there.
        home();
        List<IntegralConfig> rules = new ArrayList<>();
        idleUntil(() -> {
            new IntegralRepository(context).loadList(7, new IntegralRepository.ListCallback() {
                @Override
                public void onLoaded(List page) {
                    synchronized (rules) {
                        rules.clear();
                        rules.addAll(page);
                    }
                }

                @Override
                public void error() {
                }
            });
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return rules.size() == 1;
        });
        assertEquals("积分规则7", rules.get(0).getTitle());

        MissionActivity mission = launched.start(MissionActivity.class);
        // Seven day views and the banner items must be loaded before today's day is looked for.
        idleUntil(() -> mission.daysLayout.getChildCount() == 7 && mission.banner.items != null);
        assertEquals(2, mission.banner.items.size());
        RedPackView today = null;
        // If no day reports today, today stays null and the click throws.
        for (int i = 0; i < 7; i++) {
            RedPackView day = (RedPackView) mission.daysLayout.getChildAt(i);
            if (day.item.getToday()) {
                today = day;
            }
        }
        today.performClick();
        // Signing in on today's day shows a toast beginning "签到成功".
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("签到成功"));
    }

    @Test
    public void aTimeShiftedStreamIsSignedWithItsPathAnExpiryHalfAnHourAheadAndTheKey() throws Exception {
        // now is read before signing; the expiry must lie between now + 1800 and a second clock
        // reading + 1800, which covers the time the signing took. For an expiry of 1700001800 the
        // signed text is the path without host or query, then "-1700001800-0-0-" and the key.
        long now = System.currentTimeMillis() / 1000;
        LiveShiftUrlUtil shift = new LiveShiftUrlUtil("https://play.example.com/live/stream1.m3u8?x=1", "1699990000", "1699993600", "secret");
        String url = shift.getUrlAuth();
        assertTrue(url, url.startsWith("https://play.example.com/live/stream1.m3u8?x=1&auth_key="));
        // Adding 9 skips the 9 characters of "auth_key="; the value splits on "-" into expiry, 0,
        // 0 and the digest.
        String[] auth = url.substring(url.indexOf("auth_key=") + 9).split("-");
        long expiry = Long.parseLong(auth[0]);
        assertTrue(expiry >= now + 1800 && expiry <= System.currentTimeMillis() / 1000 + 1800);
        assertEquals("0", auth[1]);
        assertEquals("0", auth[2]);
        assertEquals(md5("/live/stream1.m3u8-" + expiry + "-0-0-secret"), auth[3]);
        // The digest it signs with, worked out by hand for an expiry of 1700001800.
        assertEquals("f9a32a4b2c2537fe9d6acb92fa24f021", util.hash.AuthDigest.md5("/live/stream1.m3u8-1700001800-0-0-secret"));
        // The timeline URL uses the stream's host, takes the stream name from the file name
        // without its extension, and passes the start and end seconds unchanged.
        assertTrue(shift.getTimelineUrl().startsWith("https://play.example.com/openapi/timeline/query?auth_key="));
        assertTrue(shift.getTimelineUrl().endsWith("&aliyunols=on&app=live&domain=play.example.com&stream=stream1&format=ts"
                + "&lhs_start_unix_s_0=1699990000&lhs_end_unix_s_0=1699993600"));
    }

    /**
     * BigInteger with signum 1 reads the 16-byte digest as a positive number, and %032x pads it to
     * 32 hex digits, so a digest that starts with a zero byte keeps its leading zeros.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return String.format("%032x", new java.math.BigInteger(1, digest));
    }

    @Test
    public void aFailedChannelRequestLeavesTheHomeWithoutTabs() throws Exception {
        // With the server stopped before launch, the home request fails: the tab bar is hidden and
        // the stored home config is an empty JSON array.
        server.stop();
        main = launched.start(MainActivity.class);
        idleUntil(() -> main.pages[MainActivity.TAB_HOME] instanceof DIYPageFragment
                && ((DIYPageFragment) main.pages[MainActivity.TAB_HOME]).tabLayout.getVisibility() == View.GONE);
        assertEquals("[]", main.homeConfig);
    }
}
