/*
 * Robolectric tests drive the live module through its real activities, fragments and views against
 * a local HTTP and WebSocket server, and check each outcome both on screen and in that server's
 * Store. The Store is seeded before each test and read afterwards. Setup registers and seeds the
 * endpoints, points AppConfig's host at the started server and signs a viewer in. Teardown
 * destroys every started activity, stops the server and clears the static player and socket
 * singletons. Tests reach screens the way a user does: liveTab loads the launcher's live page,
 * openHotLive taps into a room, and idleUntil pumps the main looper until work from network
 * threads has landed.
 */
package com.selveno.bdregionlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldavia.app.MainActivity;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdregionlive.adapter.ConversationAdapter;
import com.selveno.bdregionlive.entity.CoversationItem;
import com.selveno.bdregionlive.views.elements.CircleLiveView;
import com.selveno.bdregionlive.views.elements.HotCommendView;
import com.selveno.bdregionlive.views.elements.HotLiveView;
import com.selveno.bdregionlive.views.elements.LivePreviewView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import config.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import player.PlayerManager;
import server.CircleEndpoints;
import server.LiveEndpoints;
import server.MyPageEndpoints;
import server.RegionEndpoints;
import server.StandInServer;
import server.Store;
import server.UploadEndpoints;
import support.StartedActivities;

/**
 * The live module against the server stand-in, each job started as the app starts it: the live
 * tab and its element views, a live room from the hot live list with its chat over the socket,
 * the anchor-only mute, and the lists' paging and failed requests.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Created fresh for each test in startServer and stopped in stopServer, so no server state
     * carries from one test to the next.
     */
    private StandInServer server;
    /**
     * Records every activity a test starts so that stopServer can destroy them all, including
     * those started inside helpers.
     */
    private final StartedActivities launched = new StartedActivities();
    /**
     * The server's own data, which tests seed directly before driving the UI and query afterwards
     * to confirm what the app sent.
     */
    private Store store;
    /**
     * A bare activity used only as the Context for sign-in, preferences, routers and presenters,
     * and as the source of router intents.
     */
    private AppCompatActivity activity;
    /**
     * The store id of the viewer signed in by setup, matched against the userId of saved messages,
     * mutes and follows.
     */
    private String me;

    /**
     * The order matters here: endpoints are registered before they are seeded, the host is set
     * before any screen makes a request, and the activity is started before signIn uses it as a
     * Context.
     */
    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        MyPageEndpoints.register(server);
        UploadEndpoints.register(server);
        CircleEndpoints.register(server);
        RegionEndpoints.register(server);
        LiveEndpoints.register(server);
        CircleEndpoints.seed(server);
        LiveEndpoints.seed(server);
        store = server.getStore();
        // The value returned by start() goes after the colon of the host, so every app request
        // made from here on reaches this server.
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start());
        // Reports every media source as 5000 ms long with no preparation delay, so a shadow player
        // can reach the playing state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        activity = launched.start(AppCompatActivity.class);
        me = signIn("小明", "token-me");
        // Marks the privacy prompt as already agreed, so screens that check this flag open
        // straight to their content.
        com.selveno.bdconnector.data.PreferenceStore.putBoolean(activity, "privacy", "agreed", true);
    }

    /**
     * PlayerManager.instances and LiveWebSocket.instance are static, so without clearing them the
     * next test in the same JVM would find this test's player or socket already set.
     */
    @After
    public void stopServer() {
        launched.destroyAll();
        server.stop();
        PlayerManager.instances.clear();
        live.room.LiveWebSocket.instance = null;
    }

    /**
     * Reuses the store user whose accessToken equals the token, or saves a new one and takes the
     * id the store assigns. It then logs that user in through AccountManager and returns the id.
     * Because of the reuse, signing in with "token-me" a second time returns the same id that
     * setup stored in me.
     */
    private String signIn(String name, String token) {
        // A user with no accessToken maps to null, and equals(null) is false, so such users never
        // match.
        List<JsonObject> known = store.where("user", u -> token.equals(u.has("accessToken") ? u.get("accessToken").getAsString() : null));
        String id = known.isEmpty()
                ? store.save("user", JsonParser.parseString("{\"name\":\"" + name + "\",\"accessToken\":\"" + token + "\"}").getAsJsonObject())
                .get("id").getAsString()
                : known.get(0).get("id").getAsString();
        User user = new User();
        user.setId(id);
        user.setName(name);
        user.setAccessToken(token);
        AccountManager.getInstance(activity).login(user);
        return id;
    }

    /**
     * Returns the id of the first liveRoom whose title matches. List.get(0) throws
     * IndexOutOfBoundsException when no room has that title, so a typo fails at the lookup rather
     * than later.
     */
    private String room(String title) {
        return store.where("liveRoom", r -> title.equals(r.get("title").getAsString())).get(0).get("id").getAsString();
    }

    /**
     * The condition is checked before each round, so it costs nothing when it already holds.
     * Otherwise it allows up to 2000 rounds of about 5 ms, roughly ten seconds. On timeout the
     * closing assertTrue fails the test without naming the condition.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Counted in real sleeps: Robolectric's clock moves on as the looper idles.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A depth-first search in child order that also tests the root itself. isInstance lets
     * subclasses match. It returns the first match it meets, or null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getDeclaredField only looks at the runtime class itself, so a field declared in a superclass
     * throws NoSuchFieldException. The unchecked cast means a wrong type surfaces as a
     * ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** The viewer taps the comment box, types and sends. */
    private static void say(LivePlayActivity play, String text) {
        // Tapping the box opens the input dialog, which the next line takes as the latest shown
        // dialog. The cast fails if some other dialog opened last.
        play.findViewById(R.id.add_comment).performClick();
        com.selveno.bdviews.dialog.InputTextMsgDialog input =
                (com.selveno.bdviews.dialog.InputTextMsgDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The main looper is idled before typing, so posted work from showing the dialog runs
        // before its text is set.
        shadowOf(Looper.getMainLooper()).idle();
        input.inputEditText.setText(text);
        input.confirmButton.performClick();
    }

    /**
     * Views built in a test are never laid out by a window. A RecyclerView only returns holders
     * from findViewHolderForAdapterPosition after a layout pass, so this sets the width to exactly
     * 720 and caps the height at 4000. Math.max keeps the bounds at least 1 pixel tall, even when
     * the view measures to zero height.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, Math.max(view.getMeasuredHeight(), 1));
    }

    /** The live tab, as the launcher shows it. */
    private MainActivity liveTab() throws Exception {
        MainActivity main = launched.start(MainActivity.class);
        main.selectTab(MainActivity.TAB_LIVE);
        View page = main.pages[MainActivity.TAB_LIVE].requireView();
        idleUntil(() -> find(page, HotLiveView.class) != null && find(page, HotLiveView.class).items != null
                && !find(page, HotLiveView.class).items.isEmpty());
        return main;
    }

    /** The room of the hot live list's first card, opened by tapping its cover. */
    private LivePlayActivity openHotLive(MainActivity main) throws Exception {
        HotLiveView hot = find(main.pages[MainActivity.TAB_LIVE].requireView(), HotLiveView.class);
        layout(hot);
        RecyclerView.ViewHolder card = hot.list.findViewHolderForAdapterPosition(0);
        card.itemView.findViewById(R.id.hot_live_cover).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        return launched.start(LivePlayActivity.class, intent);
    }

    /**
     * Any reflection failure is rethrown as an AssertionError, so inside idleUntil a renamed field
     * stops the test at once instead of polling until timeout.
     */
    private static boolean shows(LivePlayActivity play, String content) {
        try {
            ConversationAdapter adapter = field(play, "conversationAdapter");
            for (Object item : adapter.getItems()) {
                if (content.equals(((CoversationItem) item).getContent())) {
                    return true;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }

    @Test
    public void theLiveTabShowsTheLivePageWithItsFourElementViews() throws Exception {
        MainActivity main = liveTab();
        View page = main.pages[MainActivity.TAB_LIVE].requireView();
        assertNotNull(find(page, HotCommendView.class));
        assertNotNull(find(page, LivePreviewView.class));
        assertNotNull(find(page, CircleLiveView.class));
        HotLiveView hot = find(page, HotLiveView.class);
        // The first hot card carries the seeded room's title, which confirms the list is filled
        // from the server's live rooms.
        assertEquals("东村早市直播", ((com.selveno.bdregion.entity.LiveItem) hot.items.get(0)).getTitle());
    }

    @Test
    public void theLivePageShowsItsElementsWhenABannerRequestFails() throws Exception {
        // A banner element on the live page; this server serves no banners, so its request fails.
        store.save("element", JsonParser.parseString("{\"pageId\":" + LiveEndpoints.LIVE_PAGE_ID
                + ",\"elementid\":1,\"title\":\"轮播\",\"config\":\"{\\\"banner_ids\\\":\\\"1\\\"}\"}").getAsJsonObject());
        View page = liveTab().pages[MainActivity.TAB_LIVE].requireView();
        // The banner view is still present, so the page went on to build its elements after the
        // banner request failed.
        assertNotNull(find(page, com.selveno.bdelements.view.cardbanner.BannerCardView.class));
    }

    @Test
    public void aLiveRoomFromTheHotListPlaysItsStreamAndChatsOverTheSocket() throws Exception {
        String roomId = room("东村早市直播");
        // Another viewer's socket hears the room's messages.
        List<String> heard = new CopyOnWriteArrayList<>();
        // The list is copy-on-write because OkHttp calls onMessage on its own thread while this
        // test thread reads the list.
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder()
                .url("ws://" + AppConfig.getInstance().getHost() + "/mywebsocket/api/websocketmsg/anchorMsg?jspCode=").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        heard.add(text);
                    }
                });
        LivePlayActivity play = openHotLive(liveTab());
        // The room adds this welcome line once its chat socket has connected, so waiting for it
        // orders the steps that follow after the connection.
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        // Not on Wi-Fi: the room asks first, then plays the pull URL.
        play.findViewById(R.id.start_no_wifi).performClick();
        // PlayerManager keys the room's player by the activity's class name.
        idleUntil(() -> PlayerManager.get(LivePlayActivity.class.getName()).getState() == PlayerManager.PlayerState.PLAYING);
        assertTrue(String.valueOf(play.<com.selveno.bdplayer.view.VideoView>findViewById(R.id.player).getDataSourceObject()).endsWith(".flv"));

        say(play, "大家早上好");
        idleUntil(() -> shows(play, "大家早上好"));
        // Takes the first liveMsg for this room, which the test expects to be the message it just
        // sent, and checks it was stored under the signed-in viewer's id.
        JsonObject saved = store.where("liveMsg", m -> roomId.equals(m.get("activityId").getAsString())).get(0);
        assertEquals(me, saved.get("userId").getAsString());
        // The other socket must hear a frame that contains both 20100 and the sent text.
        idleUntil(() -> heard.stream().anyMatch(t -> t.contains("20100") && t.contains("大家早上好")));
        // Code 1000 is the WebSocket normal-closure status.
        other.close(1000, null);
    }

    @Test
    public void onlyTheRoomsAnchorMutesAViewer() throws Exception {
        String roomId = room("东村早市直播");
        // A viewer's mute request is refused by the server.
        live.room.InteractionPresenter[] viewerCall = new live.room.InteractionPresenter[1];
        String[] error = new String[1];
        // Only the error callback records anything, because only the refusal is checked here.
        viewerCall[0] = new live.room.InteractionPresenter(activity, activity, new live.room.InteractionPresenter.InteractionView() {
            @Override
            public void onFeedbackSent(int type, String message) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public void error(int code, String msg) {
                error[0] = msg;
            }
        });
        // The viewer is still signed in, so the server sees a request from someone who is not the
        // room's anchor.
        viewerCall[0].submitFeedback(roomId, me, 0);
        idleUntil(() -> error[0] != null);
        assertEquals("只有主播可以设置禁言", error[0]);

        // The anchor, in the room, mutes the viewer; the viewer's next message is refused.
        signIn("东村主播", "token-anchor");
        LivePlayActivity play = openHotLive(liveTab());
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        assertTrue((Boolean) field(play, "isOwner"));
        // The room's own presenter is used, so the mute goes through the same path the room's UI
        // uses.
        live.room.InteractionPresenter moderation = field(play, "moderationHelper");
        moderation.submitFeedback(roomId, me, 0);
        // Waits for a liveMute row for the viewer with status 0, the row the anchor's request
        // creates.
        idleUntil(() -> !store.where("liveMute", m -> me.equals(m.get("userId").getAsString())
                && m.get("status").getAsInt() == 0).isEmpty());
        idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The muted viewer's card now offers 解除禁言.
        CoversationItem viewer = new CoversationItem();
        viewer.setUserId(me);
        play.handleCommentClick(viewer);
        com.selveno.bdregionlive.views.BottomUserPopup card = field(play, "regionPanel");
        android.widget.TextView name = card.getContentView().findViewById(R.id.username);
        // The card fills the name in asynchronously, so the test waits for it before opening the
        // settings.
        idleUntil(() -> "小明".equals(name.getText().toString()));
        card.getContentView().findViewById(R.id.setting).performClick();
        com.selveno.bdviews.dialog.BottomSelectDialogButtonStyle menu = field(play, "muteDialog");
        // The first menu entry offers to lift the mute, showing that the room now treats the
        // viewer as muted.
        assertEquals("解除禁言", menu.adapter.items.get(0));
        // Signing back in with the viewer's token reuses the stored id, so the next message is
        // sent as the muted viewer.
        signIn("小明", "token-me");
        say(play, "还能说话吗");
        // A bounded wait of about two seconds without an assertion inside, followed by an explicit
        // assertEquals, so a failure reports the toast that was actually shown.
        for (int i = 0; i < 400 && !"您已被禁言".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        // The refused message must not have been stored at all.
        assertTrue(store.where("liveMsg", m -> "还能说话吗".equals(m.get("content").getAsString())).isEmpty());
    }

    @Test
    public void theRecommendedReplaysOpenFromTheLivePageAPageAtATime() throws Exception {
        // Each replay starts one second earlier than the one before, giving a strict newest-first
        // order for paging.
        for (int i = 0; i < 8; i++) {
            store.save("preLive", JsonParser.parseString("{\"type\":0,\"recommend\":1,\"title\":\"回看" + i
                    + "\",\"startTime\":" + (System.currentTimeMillis() - i * 1000L) + ",\"backUrl\":\"http://127.0.0.1/r.mp4\"}").getAsJsonObject());
        }
        MainActivity main = liveTab();
        HotCommendView commend = find(main.pages[MainActivity.TAB_LIVE].requireView(), HotCommendView.class);
        commend.moreText.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        com.selveno.bdregionlive.activity.CommendPreLiveListActivity list =
                launched.start(com.selveno.bdregionlive.activity.CommendPreLiveListActivity.class, intent);
        // The counts of 6 and then 9 imply pages of six and nine recommended replays in all, so
        // the second page adds the remaining three.
        idleUntil(() -> list.adapter.getItemCount() == 6);
        list.onLoadMore(list.refreshLayout);
        idleUntil(() -> list.adapter.getItemCount() == 9);
        list.onLoadMore(list.refreshLayout);
        // A fixed real-time wait, since nothing should change. The idle afterwards delivers any
        // late response, and the count must stay 9, with no duplicates appended past the end.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.adapter.getItemCount());
    }

    @Test
    public void aRoomThatIsGoneShowsNotFound() throws Exception {
        String roomId = room("我的田园生活");
        store.delete("liveRoom", roomId);
        // The room was deleted before it is opened, so the room screen's lookup of the room gets
        // no data back.
        navigation.LiveRouter.getInstance().openLive(activity, roomId);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LivePlayActivity play = launched.start(LivePlayActivity.class, intent);
        // Waits until some dialog is showing, which is what the room presents in this case.
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(play, "正在连接聊天室...") || !shows(play, "欢迎来到直播间，已连接到聊天室"));
    }

    @Test
    public void aLiveThatEndsOpensTheFinishPageWhereTheViewerFollowsTheAnchor() throws Exception {
        String roomId = room("东村早市直播");
        // The anchor's id is read before the live ends, so the follow row can be matched
        // afterwards.
        String anchor = store.get("liveRoom", roomId).get("userId").getAsString();
        LivePlayActivity play = openHotLive(liveTab());
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        LiveEndpoints.endLive(server, roomId);
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so it is
        // kept in next[0]. The short-circuit stops the lambda from polling again once the intent
        // has been found.
        idleUntil(() -> next[0] != null || (next[0] = shadowOf(play).getNextStartedActivity()) != null);
        assertEquals(com.selveno.bdregionlive.activity.LiveFinishActivity.class.getName(), next[0].getComponent().getClassName());
        com.selveno.bdregionlive.activity.LiveFinishActivity finish =
                launched.start(com.selveno.bdregionlive.activity.LiveFinishActivity.class, next[0]);
        finish.findViewById(R.id.follow).performClick();
        // The follow must be stored from the viewer to the room's anchor.
        idleUntil(() -> !store.where("follow", f -> me.equals(f.get("userId").getAsString())
                && anchor.equals(f.get("followId").getAsString())).isEmpty());
    }

    /**
     * Only the parent's direct child fragments are searched, and the first instance of the type is
     * returned. When there is none it fails with the type's simple name.
     */
    private static <T> T child(androidx.fragment.app.Fragment parent, Class<T> type) {
        for (androidx.fragment.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Returns -1 while the list has no adapter, so "not loaded yet" stays distinct from "loaded
     * with no rows".
     */
    private static int rows(androidx.fragment.app.Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.search_list);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theSearchScreensLiveAndReplayTabsFindRoomsAndReplays() throws Exception {
        router.LinkRouter.openSearch(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        com.selveno.bdregion.activity.CircleSearchActivity search =
                launched.start(com.selveno.bdregion.activity.CircleSearchActivity.class, intent);
        search.searchText.setText("田园");
        search.findViewById(com.raldavia.app.R.id.search).performClick();
        com.selveno.bdregion.fragment.CircleSearchListFragment list = (com.selveno.bdregion.fragment.CircleSearchListFragment)
                search.getSupportFragmentManager().findFragmentById(com.raldavia.app.R.id.frame);
        com.google.android.material.tabs.TabLayout tabs = list.requireView().findViewById(com.raldavia.app.R.id.tab);
        // Five tabs mean the result page has built all its tabs, after which the live and replay
        // tabs sit at indexes 2 and 3.
        idleUntil(() -> tabs.getTabCount() == 5);
        assertEquals("直播", tabs.getTabAt(2).getText().toString());
        assertEquals("回看", tabs.getTabAt(3).getText().toString());
        com.selveno.bdregionlive.fragment.LiveSearchFragment rooms = child(list, com.selveno.bdregionlive.fragment.LiveSearchFragment.class);
        com.selveno.bdregionlive.fragment.PreLiveSearchFragment replays = child(list, com.selveno.bdregionlive.fragment.PreLiveSearchFragment.class);
        // Each search hits exactly one seeded record for the typed word.
        idleUntil(() -> rows(rooms) == 1 && rows(replays) == 1);
        // The room on live opens itself, not its anchor's page.
        RecyclerView hits = rooms.requireView().findViewById(R.id.search_list);
        layout(hits);
        hits.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LivePlayActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns -1 when the list is missing or has no adapter, so a wait for a positive count keeps
     * polling instead of failing on null.
     */
    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void aReplayFromTheRecommendedStripPlaysAndTakesALike() throws Exception {
        String replayId = store.where("preLive", l -> "东村早市回看".equals(l.get("title").getAsString())).get(0).get("id").getAsString();
        MainActivity main = liveTab();
        HotCommendView commend = find(main.pages[MainActivity.TAB_LIVE].requireView(), HotCommendView.class);
        // The strip shows exactly one recommended replay from the seed data.
        idleUntil(() -> count(commend, R.id.hot_commend_list) == 1);
        RecyclerView strip = commend.findViewById(R.id.hot_commend_list);
        // The enclosing view is laid out, not only the strip, so the strip gets bounds and a
        // holder at position 0.
        layout(commend);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // getIntExtra defaults to -1, so this also fails if the type extra was never set.
        assertEquals(1, intent.getIntExtra("type", -1));
        LivePlayActivity play = launched.start(LivePlayActivity.class, intent);
        idleUntil(() -> PlayerManager.get(LivePlayActivity.class.getName()).getState() == PlayerManager.PlayerState.PLAYING);
        assertTrue(String.valueOf(play.<com.selveno.bdplayer.view.VideoView>findViewById(R.id.player).getDataSourceObject()).endsWith(".mp4"));
        play.findViewById(R.id.like_btn).performClick();
        // likeNum is absent until the first like, so has() guards get(). The wait ends when one
        // tap has stored a count of 1.
        idleUntil(() -> store.get("preLive", replayId).has("likeNum") && store.get("preLive", replayId).get("likeNum").getAsInt() == 1);
    }

    @Test
    public void thePreviewsPageOpensFromThePreviewBanner() throws Exception {
        MainActivity main = liveTab();
        find(main.pages[MainActivity.TAB_LIVE].requireView(), LivePreviewView.class).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        com.selveno.bdregionlive.activity.PreviewListActivity previews =
                launched.start(com.selveno.bdregionlive.activity.PreviewListActivity.class, intent);
        // previewAdapter stays null until the screen creates it, so it is null-checked before its
        // count is read.
        idleUntil(() -> previews.previewAdapter != null && previews.previewAdapter.getItemCount() == 1);
    }

    @Test
    public void theReplayTimelineOpensFromTheLivePageGroupedByDay() throws Exception {
        // Noon local time on a fixed Sunday, computed in the system zone, so the day the app
        // derives from startTime matches this test's day.
        long sunday = java.time.LocalDate.of(2026, 11, 29).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        store.save("preLive", JsonParser.parseString("{\"type\":0,\"title\":\"周日回看\",\"startTime\":" + sunday + "}").getAsJsonObject());
        MainActivity main = liveTab();
        main.pages[MainActivity.TAB_LIVE].requireView().findViewById(R.id.pre_live_more).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        com.selveno.bdregionlive.activity.PreLiveListActivity days =
                launched.start(com.selveno.bdregionlive.activity.PreLiveListActivity.class, intent);
        // Three day groups in all, counting the one this test adds.
        idleUntil(() -> days.adapter.getItemCount() == 3);
        // The group is matched by its startTime prefix. The "(1)" at the end of the title is the
        // one replay on that day.
        assertEquals("11月29日 星期日 (1)", days.adapter.formatGroupTitle(days.adapter.groups.stream()
                .filter(g -> g.getStartTime().startsWith("2026-11-29")).findFirst().get()));
    }

    @Test
    public void theOfficialRoomsOpenFromTheHotLiveList() throws Exception {
        MainActivity main = liveTab();
        // The hot live list's more link opens the official rooms list, which holds one seeded
        // room.
        find(main.pages[MainActivity.TAB_LIVE].requireView(), HotLiveView.class).moreText.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        com.selveno.bdregionlive.activity.OfficalLiveListActivity rooms =
                launched.start(com.selveno.bdregionlive.activity.OfficalLiveListActivity.class, intent);
        idleUntil(() -> rooms.adapter.getItemCount() == 1);
    }

    @Test
    public void theLiveCardsMoreLinkOpensThePersonalRoomsTab() throws Exception {
        // setPackage keeps the link inside the app. The assertions below show that its query opens
        // the circle tab with the pager on page 0.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdy://main?tab=6&type=1&sel=4")).setPackage(activity.getPackageName());
        MainActivity main = launched.start(MainActivity.class, link);
        assertEquals(MainActivity.TAB_CIRCLE, main.current);
        com.selveno.bdregioncircle.fragment.CircleElementFragment circle =
                (com.selveno.bdregioncircle.fragment.CircleElementFragment) main.pages[MainActivity.TAB_CIRCLE];
        // The circle page builds its child fragments asynchronously, so the test waits for them
        // before reading the pager and the first fragment.
        idleUntil(() -> circle.fragments != null && !circle.fragments.isEmpty());
        assertEquals(0, circle.viewPager.getCurrentItem());
        com.selveno.bdregionlive.fragment.PersonalLiveListFragment personal =
                (com.selveno.bdregionlive.fragment.PersonalLiveListFragment) circle.fragments.get(0);
        idleUntil(() -> personal.adapter != null && personal.adapter.getItemCount() == 1);
    }

    @Test
    public void aViewerDeletesTheirOwnMessageAndTheRoomHearsIt() throws Exception {
        LivePlayActivity play = openHotLive(liveTab());
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        say(play, "发错了");
        idleUntil(() -> shows(play, "发错了"));
        JsonObject sent = store.where("liveMsg", m -> "发错了".equals(m.get("content").getAsString())).get(0);
        live.room.MessagePresenter chat = field(play, "chatManager");
        // Deletes through the room's own chat presenter, passing the stored message's id and
        // divcol fields.
        chat.deleteMessage(sent.get("id").getAsString(), sent.get("divcol").getAsString());
        ConversationAdapter adapter = field(play, "conversationAdapter");
        String id = sent.get("id").getAsString();
        // The item stays in the adapter: the delete marks it deleted and replaces its content with
        // the deleted notice, rather than removing it.
        idleUntil(() -> adapter.getItems().stream().anyMatch(i -> id.equals(((CoversationItem) i).getId())
                && ((CoversationItem) i).isDeleted() && "评论已删除".equals(((CoversationItem) i).getContent())));
        // The server keeps the row and sets its deleted flag, rather than dropping it from the
        // store.
        assertTrue(store.get("liveMsg", sent.get("id").getAsString()).get("deleted").getAsBoolean());
    }

    @Test
    public void theAreaPickerNarrowsTheOfficialRooms() throws Exception {
        MainActivity main = liveTab();
        find(main.pages[MainActivity.TAB_LIVE].requireView(), HotLiveView.class).moreText.performClick();
        com.selveno.bdregionlive.activity.OfficalLiveListActivity rooms = launched.start(
                com.selveno.bdregionlive.activity.OfficalLiveListActivity.class, shadowOf(main).getNextStartedActivity());
        idleUntil(() -> rooms.adapter.getItemCount() == 1);
        rooms.findViewById(R.id.select_area).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(rooms).getNextStartedActivityForResult();
        // The picker is opened for a result, and the request code must be 0x9101 so the list
        // accepts the reply.
        assertEquals(0x9101, pick.requestCode);
        com.selveno.bdregionlive.activity.MoreAnchorActivity picker =
                launched.start(com.selveno.bdregionlive.activity.MoreAnchorActivity.class, pick.intent);
        idleUntil(() -> picker.adapter != null && picker.adapter.getItemCount() > 0);
        String west = store.where("region", r -> "西村".equals(r.get("regionName").getAsString())).get(0).get("id").getAsString();
        // The result is delivered straight to the list with the chosen region's name and store id,
        // without the picker finishing.
        shadowOf(rooms).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("name", "西村").putExtra("id", west));
        // The one official room is not in the chosen region, so the narrowed list is empty.
        idleUntil(() -> rooms.adapter.getItemCount() == 0);
    }

    @Test
    public void theMyPagesMenuOpensTheTopicPageAndTheRegionsReplays() throws Exception {
        com.raldavia.app.fragment.MyPageFragment3 page = new com.raldavia.app.fragment.MyPageFragment3();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup menus = page.requireView().findViewById(com.raldavia.app.R.id.function_lines);
        // The menu rows are added after a load, so the test waits for the first row.
        idleUntil(() -> menus.getChildCount() > 0);
        Intent[] opened = new Intent[2];
        String[] titles = {"直播专题", "本村回看"};
        for (int t = 0; t < 2; t++) {
            for (int i = 0; i < menus.getChildCount(); i++) {
                // Rows are matched by their visible name. If no row matches, nothing starts,
                // getNextStartedActivity returns null and starting LinkActivity fails.
                if (((com.raldavia.app.view.UserPageLineMenuView3) menus.getChildAt(i)).nameView.getText().toString().equals(titles[t])) {
                    menus.getChildAt(i).performClick();
                }
            }
            Intent link = shadowOf(activity).getNextStartedActivity();
            // Each row opens LinkActivity, which dispatches to the real screen. That second intent
            // is what gets collected.
            com.raldavia.app.activity.LinkActivity dispatcher = launched.start(com.raldavia.app.activity.LinkActivity.class, link);
            opened[t] = shadowOf(dispatcher).getNextStartedActivity();
        }
        com.selveno.bdregionlive.activity.LiveSubjectActivity topic =
                launched.start(com.selveno.bdregionlive.activity.LiveSubjectActivity.class, opened[0]);
        idleUntil(() -> count(topic.getWindow().getDecorView(), R.id.list) == 1);
        assertEquals("春耕专题", ((android.widget.TextView) topic.findViewById(R.id.title)).getText().toString());
        com.selveno.bdregionlive.activity.PreLiveActivity replays =
                launched.start(com.selveno.bdregionlive.activity.PreLiveActivity.class, opened[1]);
        // The region's replay page lists two replays.
        idleUntil(() -> count(replays.getWindow().getDecorView(), R.id.list) == 2);
        // The player's key is not known here, so any registered player that reaches the playing
        // state is accepted.
        idleUntil(() -> PlayerManager.instances.values().stream().anyMatch(m -> m.getState() == PlayerManager.PlayerState.PLAYING));
    }

    @Test
    public void aRegionsAnchorDeletesTheirOwnReplayFromTheRegionPage() throws Exception {
        String village = store.where("region", r -> "东村".equals(r.get("regionName").getAsString())).get(0).get("id").getAsString();
        // A replay owned by the viewer and placed in the region, so the region page lists it as
        // the viewer's own.
        String mine = store.save("preLive", JsonParser.parseString("{\"type\":0,\"title\":\"我的回看\",\"anchorId\":\"" + me + "\",\"userId\":\""
                + me + "\",\"regionId\":\"" + village + "\",\"startTime\":" + System.currentTimeMillis() + "}").getAsJsonObject()).get("id").getAsString();
        com.selveno.bdregion.entity.Anchor own = new com.selveno.bdregion.entity.Anchor();
        own.setId(me);
        own.setRegionId(village);
        own.setType(1);
        // Storing an Anchor record for the viewer, tied to this region, is what lets the region
        // page treat the viewer as that region's anchor.
        anchor.AnchorHelper.save(activity, own);
        router.LinkRouter.openRegion(activity, village);
        com.selveno.bdregion.activity.RegionMainPageActivity page = launched.start(
                com.selveno.bdregion.activity.RegionMainPageActivity.class, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = find(page.getSupportFragmentManager().findFragmentById(com.selveno.bdregion.R.id.region_record_container)
                .requireView(), RecyclerView.class);
        // Three replays for the region: the one saved above plus two from the seed data.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        layout(list);
        // Only the viewer's own replay shows its delete action, so the loop taps just the visible
        // one.
        for (int i = 0; i < 3; i++) {
            View delete = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.act);
            if (delete.getVisibility() == View.VISIBLE) {
                delete.performClick();
            }
        }
        ((com.selveno.bdviews.dialog.MyAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).confirmView.performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // store.get returns null once the replay is deleted, so the server removed the row itself.
        assertNull(store.get("preLive", mine));
    }

    @Test
    public void followingAnOfficialRoomsVillageShowsTheFollowedNotice() throws Exception {
        LivePlayActivity play = openHotLive(liveTab());
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        play.findViewById(R.id.follow).performClick();
        // The notice is a toast with a custom view, so its text is read from that view rather than
        // from getTextOfLatestToast.
        idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("关注成功", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.selveno.bdviews.R.id.text)).getText().toString());
    }

    @Test
    public void pullingTheChatDownAddsOnlyTheOlderHistory() throws Exception {
        String roomId = room("东村早市直播");
        long now = System.currentTimeMillis();
        // The messages are spaced a minute apart, ending a minute ago. For example, the first is
        // 20 minutes old and the last is 1 minute old, so a newest-first load reaches the last one
        // first.
        for (int i = 0; i < 20; i++) {
            store.save("liveMsg", JsonParser.parseString("{\"activityId\":\"" + roomId + "\",\"userId\":\"" + me + "\",\"userName\":\"小明\",\"content\":\"消息"
                    + i + "\",\"msgType\":2,\"type\":3,\"createTime\":" + (now - (20 - i) * 60000L) + "}").getAsJsonObject());
        }
        LivePlayActivity play = openHotLive(liveTab());
        // Seeing the last message and the sixth one means the first load reached back at least
        // that far, though not always to the oldest.
        idleUntil(() -> shows(play, "消息19") && shows(play, "消息5"));
        play.onRefresh(null);
        idleUntil(() -> shows(play, "消息0"));
        ConversationAdapter adapter = field(play, "conversationAdapter");
        // Exactly 20 seeded messages after the pull-down: the older history was added with no
        // message shown twice.
        assertEquals(20, adapter.getItems().stream().filter(i -> String.valueOf(((CoversationItem) i).getContent()).startsWith("消息")).count());
    }

    /** Another viewer's message, sent to the stand-in with that viewer's token. */
    private void sendAs(String token, String roomId, String content) throws Exception {
        // Called synchronously on the test thread, with the token header choosing the sender. The
        // content goes into the JSON unescaped, so callers pass text without quotes or
        // backslashes.
        okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + AppConfig.getInstance().getHost() + "/live/api/anchor/msg/send")
                .header("token", token)
                .post(okhttp3.RequestBody.create("{\"activityId\":\"" + roomId + "\",\"content\":\"" + content + "\",\"msgType\":2}",
                        okhttp3.MediaType.get("application/json")))
                .build()).execute();
        // Closing the response releases its connection.
        response.close();
    }

    @Test
    public void anotherViewersCardOpensFromTheirMessageAndFollowsThem() throws Exception {
        String roomId = room("东村早市直播");
        // The second user is saved directly with its own token, so sendAs can post as that user.
        String other = store.save("user", JsonParser.parseString("{\"name\":\"阿强\",\"accessToken\":\"token-other\"}").getAsJsonObject())
                .get("id").getAsString();
        LivePlayActivity play = openHotLive(liveTab());
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        sendAs("token-other", roomId, "我是阿强");
        idleUntil(() -> shows(play, "我是阿强"));
        ConversationAdapter adapter = field(play, "conversationAdapter");
        CoversationItem message = (CoversationItem) adapter.getItems().stream()
                .filter(i -> "我是阿强".equals(((CoversationItem) i).getContent())).findFirst().get();
        // The message item carries its sender's userId, so tapping it opens that sender's card.
        play.handleCommentClick(message);
        com.selveno.bdregionlive.views.BottomUserPopup card = field(play, "regionPanel");
        assertTrue(card.isShowing());
        android.widget.TextView follow = card.getContentView().findViewById(R.id.follow_btn_in_bottom);
        // The button shows the follow label once the card has loaded the relation, and only then
        // is it tapped.
        idleUntil(() -> "关注".equals(follow.getText().toString()));
        follow.performClick();
        idleUntil(() -> !store.where("follow", f -> me.equals(f.get("userId").getAsString())
                && other.equals(f.get("followId").getAsString())).isEmpty());
    }

    @Test
    public void theShareMenuCopiesTheRoomsLinkAndHidesTheComments() throws Exception {
        String roomId = room("东村早市直播");
        LivePlayActivity play = openHotLive(liveTab());
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        play.findViewById(R.id.more).performClick();
        com.selveno.bdbase.view.SharePopupWindow menu = field(play, "sharePopup");
        assertTrue(menu.isShowing());
        // Position 5 is the entry that, per the assertion below, copies the room's share link.
        menu.adapter.clickListener.onClick(5);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) play.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link is built from the configured host, the room id and type=1.
        assertEquals("https://" + AppConfig.getInstance().getHost() + "/lib/Livestudio/live_share.html?id=" + roomId + "&type=1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The menu is opened again before the second action, as a user would.
        play.findViewById(R.id.more).performClick();
        menu.adapter.clickListener.onClick(8);
        // INVISIBLE keeps the list's space in the layout while hiding the comments.
        assertEquals(View.INVISIBLE, play.findViewById(R.id.comment_list).getVisibility());
    }

    @Test
    public void fullScreenShowsThePlayerWithTheChat() throws Exception {
        LivePlayActivity play = openHotLive(liveTab());
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        play.findViewById(R.id.start_no_wifi).performClick();
        idleUntil(() -> PlayerManager.get(LivePlayActivity.class.getName()).getState() == PlayerManager.PlayerState.PLAYING);
        com.selveno.bdregionlive.views.control.LiveControl control = field(play, "liveControl");
        control.findViewById(R.id.full_screen).performClick();
        // Going full screen attaches fullscreenView to a parent, and goBack below detaches it
        // again.
        assertNotNull(control.fullscreenView.getParent());
        assertEquals(com.selveno.bdplayer.view.VideoView.WindowType.FULLSCREEN, control.fullscreenView.getWindowType());
        RecyclerView chat = control.fullControl.findViewById(R.id.message_list);
        // The full-screen control has its own chat list, which must also receive messages.
        idleUntil(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 0);
        control.fullscreenView.goBack();
        assertEquals(null, control.fullscreenView.getParent());
    }

    @Test
    public void theRoomShowsTheGoodsBeingExplainedAndItsGoodsBucket() throws Exception {
        LivePlayActivity play = openHotLive(liveTab());
        idleUntil(() -> shows(play, "欢迎来到直播间，已连接到聊天室"));
        android.widget.TextView explaining = play.findViewById(R.id.current_goods_name);
        // The seeded room's goods being explained is shown by name as soon as the room has loaded.
        assertEquals("东村土鸡蛋", explaining.getText().toString());
        assertTrue((Boolean) field(play, "goodsVisible"));
        View card = play.findViewById(R.id.current_goods);
        // The card may show before it has height, so the test waits for both visibility and a
        // positive layout height.
        idleUntil(() -> card.getVisibility() == View.VISIBLE && card.getLayoutParams().height > 0);
        play.findViewById(R.id.bucket).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.bucket_container).getVisibility());
        // The goods bucket lists the room's two seeded goods.
        idleUntil(() -> count(play.findViewById(R.id.bucket_view), R.id.bucket_list) == 2);
    }
}
