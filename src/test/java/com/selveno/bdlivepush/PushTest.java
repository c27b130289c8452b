/*
 * Robolectric tests for the anchor's live broadcast screen against a local HTTP server with My
 * page, upload, circle, live and caster endpoints, seeded with circle and live data. A plain
 * AppCompatActivity started in startServer serves as context, fragment host and source of the
 * intents the tests read. The helpers build on each other in order: signInAnchor logs in the
 * seeded anchor and saves their anchor record, openPushScreen reaches the push screen through the
 * My page row and its link and starts the camera preview, goLive submits the form through the
 * countdown, and pushStarted gives the pusher's started callback. The tests then drive the chat,
 * the caster console, goods, cover and music, checking the server store and the screens' fields.
 */
package com.selveno.bdlivepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldavia.app.activity.LinkActivity;
import com.raldavia.app.fragment.MyPageFragment3;
import com.raldavia.app.view.UserPageLineMenuView3;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdlivepush.caster.views.AddUrlView;
import com.selveno.bdlivepush.caster.views.CasterAddView;
import com.selveno.bdlivepush.caster.views.CasterLocalStartTip;
import com.selveno.bdlivepush.caster.views.ComponentTextAddView;
import com.selveno.bdregionlive.activity.LiveFinishActivity;
import com.selveno.bdregionlive.activity.LivePlayActivity;
import com.selveno.bdregionlive.activity.LivePushActivity;
import com.selveno.bdshop.entity.Goods;
import com.selveno.bdviews.dialog.CenterSelectDialog;
import com.selveno.tools.crop.CropImage;
import com.selveno.tools.crop.CropImageActivity;
import com.selveno.bdviews.refresh.CustomSmartRefreshLayout;
import com.selveno.bdviews.dialog.MyAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import anchor.AnchorHelper;
import audio.sound.SoundPlayer;
import castertip.LocalTipChecker;
import config.AppConfig;
import live.push.PushManager;
import region.AnchorLoader;
import server.CasterEndpoints;
import server.CircleEndpoints;
import server.LiveEndpoints;
import server.MyPageEndpoints;
import server.StandInServer;
import server.Store;
import server.UploadEndpoints;
import support.StartedActivities;

/**
 * The anchor's broadcast against the server stand-in, started as the app starts it: the My page's
 * "开始直播" row, its app link, LiveRouter.openPush and LivePushActivity.launch.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Created for every test and stopped in stopServer.
     */
    private StandInServer server;
    /**
     * Records every activity a test starts, so stopServer can destroy them all.
     */
    private final StartedActivities launched = new StartedActivities();
    private Store store;
    /**
     * Launched only after the host is set; used for login, as the My page fragment's host and as
     * the origin of routed intents.
     */
    private AppCompatActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        MyPageEndpoints.register(server);
        UploadEndpoints.register(server);
        CircleEndpoints.register(server);
        LiveEndpoints.register(server);
        CasterEndpoints.register(server);
        CircleEndpoints.seed(server);
        LiveEndpoints.seed(server);
        store = server.getStore();
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start());
        activity = launched.start(AppCompatActivity.class);
    }

    @After
    public void stopServer() {
        launched.destroyAll();
        server.stop();
    }

    /** Signs the seeded anchor in, and keeps their anchor record as the user centre does. */
    private String signInAnchor() throws Exception {
        // The seeded anchor is found by the token "token-anchor"; get(0) throws if the seed has no
        // such user.
        JsonObject anchor = store.where("user", u -> "token-anchor".equals(u.get("accessToken").getAsString())).get(0);
        User user = new User();
        user.setId(anchor.get("id").getAsString());
        user.setName(anchor.get("name").getAsString());
        user.setAccessToken("token-anchor");
        AccountManager.getInstance(activity).login(user);
        boolean[] saved = new boolean[1];
        // The anchor record comes from the server and is saved locally through AnchorHelper; the
        // one-element array lets the callback raise a flag, and an error is ignored so it shows up
        // as idleUntil's failed assert.
        new AnchorLoader(activity, activity, new AnchorLoader.AnchorCallback() {
            @Override
            public void onSuccess(com.selveno.bdregion.entity.Anchor record) {
                AnchorHelper.save(activity, record);
                saved[0] = true;
            }

            @Override
            public void error(int code, String message) {
            }
        }).load();
        idleUntil(() -> saved[0]);
        return user.getId();
    }

    /**
     * Up to 2000 rounds of 20 ms looper time with a 5 ms real sleep each, so at most 40 s of
     * looper time before the assert fails.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The My page's menu row with this title, tapped; the app link it starts, dispatched. */
    private Intent openMenuLink(String title) throws Exception {
        MyPageFragment3 page = new MyPageFragment3();
        // commitNow makes the fragment's view exist at once; its menu rows still come from the
        // server, hence the wait.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup menus = page.requireView().findViewById(com.raldavia.app.R.id.function_lines);
        idleUntil(() -> menus.getChildCount() > 0);
        // Every row whose title matches is clicked; the last intent the host started is then
        // dispatched through LinkActivity, and the intent that dispatcher starts is returned.
        for (int i = 0; i < menus.getChildCount(); i++) {
            if (((UserPageLineMenuView3) menus.getChildAt(i)).nameView.getText().toString().equals(title)) {
                menus.getChildAt(i).performClick();
            }
        }
        Intent link = shadowOf(activity).getNextStartedActivity();
        LinkActivity dispatcher = launched.start(LinkActivity.class, link);
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    /** The push screen from the My page, previewing the camera (the surface stands in for the device's). */
    private LivePushActivity openPushScreen() throws Exception {
        // Camera and microphone are granted first so the screen's permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent opened = openMenuLink("开始直播");
        assertEquals(LivePushActivity.class.getName(), opened.getComponent().getClassName());
        LivePushActivity push = launched.start(LivePushActivity.class, opened);
        // Robolectric's fake holder never creates a surface itself, so each registered callback is
        // told the surface was created; only then does the engine reach PREVIEW.
        push.findViewById(R.id.preview_btn).performClick();
        SurfaceView surface = (SurfaceView) push.pushEngine.getPreviewView();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertEquals(PushManager.PushState.PREVIEW, push.pushEngine.getState());
        return push;
    }

    /** The form's 开始直播: the live application, then the countdown, then the pusher is started. */
    private static void goLive(LivePushActivity push, String title) throws Exception {
        ((EditText) push.findViewById(R.id.title)).setText(title);
        // Starting goes through the countdown view becoming visible, then the engine reaching
        // START; the final idle drains what the start queued.
        push.findViewById(R.id.start_btn).performClick();
        idleUntil(() -> push.countDownView.getVisibility() == View.VISIBLE);
        idleUntil(() -> push.pushEngine.getState() == PushManager.PushState.START);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Behind the licence check: the started callback a licensed SDK would give. */
    private static void pushStarted(LivePushActivity push) {
        AlivcLivePusher pusher = push.pushEngine.getPusher();
        ((AlivcLivePushInfoListener) ReflectionHelpers.getField(pusher, "infoListener")).onPushStarted(pusher);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnchorGoesLiveAfterTheCountdownAndEndsOnTheFinishPage() throws Exception {
        // The room record on the server gets the form's title and play status 1, and the engine's
        // stream URL is the rtm entry of the room's pullDomain JSON text.
        String anchorId = signInAnchor();
        LivePushActivity push = openPushScreen();
        goLive(push, "春耕直播");
        JsonObject room = store.get("liveRoom", anchorId);
        assertEquals("春耕直播", room.get("title").getAsString());
        assertEquals(1, room.get("playStatus").getAsInt());
        assertEquals(JsonParser.parseString(room.get("pullDomain").getAsString()).getAsJsonObject().get("rtm").getAsString(),
                push.pushEngine.streamUrl);
        // The SDK is not registered (no licence), so the pusher refuses: a system error, no stream.
        assertEquals("系统错误", ((MyAlertDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        assertFalse(ShadowToast.showedToast("开始推流"));

        // Only after the started callback does the "开始推流" toast appear and the pushing view show.
        pushStarted(push);
        assertTrue(ShadowToast.showedToast("开始推流"));
        assertEquals(View.VISIBLE, push.pushingView.getVisibility());
        // The bottom bar mutes the whole room and hides the comments.
        push.findViewById(R.id.forbid_btn_bottom).performClick();
        // The mute button clears the room's speech flag on the server to 0.
        idleUntil(() -> store.get("liveRoom", anchorId).get("speech").getAsInt() == 0);
        push.findViewById(R.id.hide_btn_bottom).performClick();
        assertFalse(push.pushingView.getCommentVisible());

        // Leaving asks for confirmation; confirming starts the finish page with the anchor's id
        // and finishes the push screen.
        push.onBackPressed();
        ((MyAlertDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        Intent finished = shadowOf(push).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(anchorId, finished.getStringExtra("anchorId"));
        assertTrue(push.isFinishing());
    }

    @Test
    public void aSignedOutUserIsSentToSignInAndTheScreenOpensOnlyOnce() throws Exception {
        LinkActivity dispatcher = launched.start(LinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bdy://route/push")));
        // With nobody signed in, the push route is sent to the login action instead of the screen.
        assertEquals("com.raldavia.app.action.LOGIN", shadowOf(dispatcher).getNextStartedActivity().getAction());
        // A signed-in user with no anchor room: the screen closes in onCreate, and its end does not crash.
        User plain = new User();
        plain.setId("u-plain");
        plain.setAccessToken("token-plain");
        AccountManager.getInstance(activity).login(plain);
        ActivityController<LivePushActivity> noRoom = Robolectric.buildActivity(LivePushActivity.class).setup();
        assertTrue(noRoom.get().isFinishing());
        // Driving the finishing activity through pause, stop and destroy checks that its end runs
        // without a crash.
        noRoom.pause().stop().destroy();

        signInAnchor();
        LivePushActivity first = openPushScreen();
        // A second push screen created while the first is open finishes at once, and the first
        // stays.
        ActivityController<LivePushActivity> second = Robolectric.buildActivity(LivePushActivity.class).create();
        assertTrue(second.get().isFinishing());
        second.destroy();
        assertTrue(!first.isFinishing());
    }

    /** Lays the window out so that its lists bind their rows. */
    private static void layout(View root) {
        // Exact 1080 by 1920 px specs give RecyclerViews a size, so they bind the rows for their
        // adapter positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // The window is laid out again on every poll because rows can only bind once their data
        // has arrived.
        idleUntil(() -> {
            layout(list.getRootView());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theCasterConsoleSavesSourcesLayoutsAndComponentsAndStartsTheMultiPush() throws Exception {
        String anchorId = signInAnchor();
        LivePushActivity push = openPushScreen();
        push.findViewById(R.id.caster_btn).performClick();
        CasterLocalStartTip tip = (CasterLocalStartTip) ShadowDialog.getLatestDialog();
        // Checking "not show again" before confirming makes the tip checker answer false from then
        // on.
        tip.notShowAgainBox.setChecked(true);
        tip.confirmButton.performClick();
        assertFalse(LocalTipChecker.shouldShow(push));

        // A source from a URL: the server gives it the first free channel.
        push.findViewById(R.id.caster_add_source).performClick();
        ((CenterSelectDialog) ShadowDialog.getLatestDialog()).adapter.itemClickListener.onClick(1);
        AddUrlView url = (AddUrlView) ShadowDialog.getLatestDialog();
        url.nameEdit.setText("田间");
        url.urlEdit.setText("rtmp://127.0.0.1/live/field");
        url.confirmButton.performClick();
        idleUntil(() -> push.casterSourceView.getVideos().size() == 1);
        assertEquals(Integer.valueOf(1), push.casterSourceView.getVideos().get(0).getChannel());

        // A one-source layout from the add tile, then chosen as the scene.
        RecyclerView layouts = push.findViewById(R.id.caster_layout_list);
        // Row 0 of the layout list opens the add dialog, whose source list holds the one source
        // just added.
        row(layouts, 0).itemView.performClick();
        CasterAddView add = push.casterLayoutView.addDialog;
        idleUntil(() -> add.sourceItems.size() == 1);
        row(add.videoResourceList, 0).itemView.performClick();
        add.completeButton.performClick();
        // After saving, the layout list has two items and the server's layout names video id RV01;
        // clicking row 0 then makes that layout the chosen scene.
        idleUntil(() -> push.casterLayoutView.items.size() == 2);
        JsonObject saved = store.all("casterLayout").get(0);
        assertEquals("RV01", saved.getAsJsonArray("casterLiveVideoIds").get(0).getAsString());
        row(layouts, 0).itemView.performClick();
        assertEquals(saved.get("id").getAsString(), push.layoutId);

        // A text component.
        push.findViewById(R.id.caster_component_add).performClick();
        ((CenterSelectDialog) ShadowDialog.getLatestDialog()).adapter.itemClickListener.onClick(1);
        ComponentTextAddView text = push.componentView.textAddView;
        text.editView.textEdit.setText("欢迎来到东村");
        text.nameEdit.setText("欢迎语");
        text.confirmButton.performClick();
        idleUntil(() -> push.componentView.items.size() == 1);
        assertEquals("欢迎来到东村", store.all("casterComponent").get(0).get("content").getAsString());
        // Pulling the list reloads it, and a finished refresh dings.
        CustomSmartRefreshLayout pull = push.findViewById(R.id.caster_component_refresh);
        // The window is laid out before autoRefresh so the refresh layout can run; the sound
        // pool's shadow then records the finish sound.
        layout(pull.getRootView());
        pull.autoRefresh();
        ShadowSoundPool sound = org.robolectric.shadow.api.Shadow.extract(SoundPlayer.getInstance().soundPool);
        idleUntil(() -> sound.wasResourcePlayed(com.selveno.bdviews.R.raw.refresh_finish));

        // The multi-push starts with the chosen layout, and its stream plays on the screen.
        push.findViewById(R.id.caster_push_start).performClick();
        // Starting the multi-push sets a video view, and the caster record on the server gets play
        // status 1 and the chosen layout.
        idleUntil(() -> push.videoView != null);
        JsonObject caster = store.get("caster", "caster-" + anchorId);
        assertEquals(1, caster.get("playStatus").getAsInt());
        assertEquals(saved.get("id").getAsString(), caster.get("pgmlayoutId").getAsString());

        // Deleting the source asks first.
        RecyclerView sources = push.findViewById(R.id.caster_source_list);
        // Deleting shows a confirmation first; after confirming, both the list and the server's
        // video records are empty.
        row(sources, 0).itemView.findViewById(R.id.caster_source_item_delete).performClick();
        ((MyAlertDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        idleUntil(() -> push.casterSourceView.getVideos().isEmpty());
        assertTrue(store.all("casterVideo").isEmpty());
    }

    @Test
    public void theAnchorPicksGoodsFromTheShopAndExplainsOne() throws Exception {
        String anchorId = signInAnchor();
        // The shop is tied to the anchor by ownerId, and both goods belong to it through shopId
        // s1.
        store.save("shop", JsonParser.parseString("{\"ownerId\":\"" + anchorId
                + "\",\"shopId\":\"s1\",\"shopStatus\":1,\"cloase\":1,\"shop_front\":\"http://shop.test\"}").getAsJsonObject());
        store.save("goods", JsonParser.parseString("{\"shopId\":\"s1\",\"name\":\"土鸡蛋\",\"price\":29.9}").getAsJsonObject());
        store.save("goods", JsonParser.parseString("{\"shopId\":\"s1\",\"name\":\"高山茶叶\",\"price\":88}").getAsJsonObject());
        LivePushActivity push = openPushScreen();
        push.findViewById(R.id.goods_btn).performClick();
        idleUntil(() -> push.goodsSelectView != null && push.goodsSelectView.adapter.getItemCount() == 2);
        ((CheckBox) row(push.goodsSelectView.findViewById(com.selveno.bdregionlive.R.id.list), 1).itemView
                .findViewById(com.selveno.bdshop.R.id.goods_select)).setChecked(true);
        push.goodsSelectView.completeButton.performClick();
        assertEquals("高山茶叶", ((Goods) push.selectedGoods.get(0)).getName());
        goLive(push, "好物直播");
        pushStarted(push);
        // The room as its viewers open it (the room link), live.
        navigation.LiveRouter.getInstance().openLive(activity, anchorId);
        ActivityController<LivePlayActivity> room = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        idleUntil(() -> ReflectionHelpers.getField(room.get(), "liveItem") != null);

        push.findViewById(R.id.goods_btn_bottom).performClick();
        // Marking row 0 of the goods set as current writes 高山茶叶 into the room's speakShop on the
        // server, and the viewer's room shows that name.
        row(push.goodSetView.findViewById(com.selveno.bdregionlive.R.id.list), 0).itemView
                .findViewById(com.selveno.bdregionlive.R.id.current).performClick();
        idleUntil(() -> store.get("liveRoom", anchorId).has("speakShop")
                && store.get("liveRoom", anchorId).get("speakShop").getAsString().contains("高山茶叶"));
        android.widget.TextView explaining = room.get().findViewById(com.selveno.bdregionlive.R.id.current_goods_name);
        idleUntil(() -> "高山茶叶".equals(explaining.getText().toString()));
        room.destroy();

        // Picking again from the goods set: it lists the new selection.
        push.goodSetView.goSelectButton.performClick();
        ((CheckBox) row(push.goodsSelectView.findViewById(com.selveno.bdregionlive.R.id.list), 0).itemView
                .findViewById(com.selveno.bdshop.R.id.goods_select)).setChecked(true);
        push.goodsSelectView.completeButton.performClick();
        assertEquals(2, push.goodSetView.adapter.getItemCount());
    }

    @Test
    public void aNonCasterAnchorSeesTheViewersChatAndAMutedViewersCardOffersToUnmute() throws Exception {
        // The anchor record is changed before signInAnchor, so the loaded and saved record already
        // has caster false.
        JsonObject record = store.all("anchor").get(0);
        record.addProperty("caster", false);
        store.save("anchor", record);
        String anchorId = signInAnchor();
        LivePushActivity push = openPushScreen();
        goLive(push, "田间直播");
        pushStarted(push);
        String viewer = store.save("user", JsonParser.parseString("{\"name\":\"小红\",\"accessToken\":\"token-viewer\"}").getAsJsonObject())
                .get("id").getAsString();
        // The viewer's message is sent over HTTP with the viewer's token, outside the app, and
        // must reach the anchor's chat list.
        okhttp3.Response sent = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://" + AppConfig.getInstance().getHost() + "/live/api/anchor/msg/send").header("token", "token-viewer")
                .post(okhttp3.RequestBody.create("{\"activityId\":\"" + anchorId + "\",\"content\":\"大家好\",\"msgType\":2}",
                        okhttp3.MediaType.get("application/json"))).build()).execute();
        sent.close();
        List<?> items = push.pushingView.adapter.items;
        idleUntil(() -> items.stream().anyMatch(i -> "大家好".equals(((com.selveno.bdregionlive.entity.CoversationItem) i).getContent())));
        // The socket reopens on its own thread; the list changes only on the main thread.
        int shown = items.size();
        // onOpen2 runs on a separate thread and is joined; the list size is unchanged until the
        // main looper runs, after which it holds one item.
        Thread reopen = new Thread(push.pushingView.chatCallback::onOpen2);
        reopen.start();
        reopen.join();
        assertEquals(shown, items.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, items.size());

        // 小红 is muted in the room (by an earlier session's card): her card offers 解除禁言.
        store.save("liveMute", JsonParser.parseString("{\"anchorId\":\"" + anchorId + "\",\"userId\":\"" + viewer + "\",\"status\":0}").getAsJsonObject());
        push.pushingView.showUserCard(viewer);
        com.selveno.bdregionlive.views.UserCenterView card = push.pushingView.userCenterView;
        idleUntil(() -> "小红".equals(card.usernameView.getText().toString()));
        card.settingButton.performClick();
        assertEquals("解除禁言", push.pushingView.bottomSelectDialog.adapter.items.get(0));
    }

    @Test
    public void theServerEndingTheLiveOverTheChatSocketClosesThePushScreen() throws Exception {
        String anchorId = signInAnchor();
        LivePushActivity push = openPushScreen();
        goLive(push, "春耕直播");
        pushStarted(push);
        // The stand-in's chat socket, once the anchor's chat has connected to it.
        LiveEndpoints.ChatSocket socket = ((java.util.Map<StandInServer, LiveEndpoints.ChatSocket>)
                ReflectionHelpers.getStaticField(LiveEndpoints.class, "sockets")).get(server);
        idleUntil(() -> !socket.getConnections().isEmpty());
        // The backend ends this live: code 1318465 with the room, and a notice for the anchor.
        JsonObject ended = new JsonObject();
        // Code 1318465 with the room as JSON text ends the live: the screen finishes, toasts the
        // message and starts the finish page.
        ended.addProperty("code", 1318465);
        ended.addProperty("msg", "直播已被管理员关闭");
        ended.addProperty("data", store.get("liveRoom", anchorId).toString());
        socket.broadcast(ended.toString());
        idleUntil(push::isFinishing);
        assertTrue(ShadowToast.showedToast("直播已被管理员关闭"));
        assertEquals(LiveFinishActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCastersMediaLibraryListsTheAnchorsOwnUploadedVideos() throws Exception {
        signInAnchor();
        LivePushActivity push = openPushScreen();
        java.io.File video = new java.io.File(push.getCacheDir(), "field.mp4");
        // A four-byte file is enough for the upload endpoint to accept it as the anchor's video.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        boolean[] uploaded = new boolean[1];
        app.files.FileUploader.uploadFileAt(1, 1, video, push, new app.files.FileUploader.UploadCallback() {
            @Override
            public void callback(com.selveno.bdfiles.entity.Files file) {
                uploaded[0] = true;
            }

            @Override
            public void error(int code, String message) {
            }
        });
        idleUntil(() -> uploaded[0]);
        // A real sleep of the server's processing time lets the upload be listed once the library
        // opens.
        Thread.sleep(UploadEndpoints.PROCESSING_MS);
        push.findViewById(R.id.caster_btn).performClick();
        ((CasterLocalStartTip) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        push.findViewById(R.id.caster_add_source).performClick();
        ((CenterSelectDialog) ShadowDialog.getLatestDialog()).adapter.itemClickListener.onClick(0);
        com.selveno.bdlivepush.caster.views.SelectFromAlbumView library =
                (com.selveno.bdlivepush.caster.views.SelectFromAlbumView) ShadowDialog.getLatestDialog();
        idleUntil(() -> library.adapter.getItemCount() == 1);
    }

    @Test
    public void aSnapshotIsCroppedToTheStreamsShapeAndUploadedAsTheCover() throws Exception {
        signInAnchor();
        LivePushActivity push = openPushScreen();
        push.findViewById(R.id.add_cover).performClick();
        ((CenterSelectDialog) ShadowDialog.getLatestDialog()).adapter.itemClickListener.onClick(1);
        Intent crop = null;
        // The snapshot is taken asynchronously, so the looper is advanced up to 200 times by 20 ms
        // until the crop intent appears.
        for (int i = 0; i < 200 && crop == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            crop = shadowOf(push).getNextStartedActivity();
        }
        // A portrait anchor's cover is cut 9:16 and scaled to 900x1600.
        CropImageActivity cropper = launched.start(CropImageActivity.class, crop);
        // Menu item 1 confirms the crop; the cropped file decodes to 900 by 1600 px.
        shadowOf(cropper).clickMenuItem(1);
        Intent result = shadowOf(cropper).getResultIntent();
        android.graphics.Bitmap cover = android.graphics.BitmapFactory.decodeFile(CropImage.getActivityResult(result).getUri().getPath());
        assertEquals(900, cover.getWidth());
        assertEquals(1600, cover.getHeight());
        // The crop result is handed to the push screen by hand, which uploads it and stores the
        // returned upload URL as the cover.
        push.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, shadowOf(cropper).getResultCode(), result);
        idleUntil(() -> push.applyParam.getCover() != null);
        assertTrue(push.applyParam.getCover().contains("/upload/"));
    }

    /** The phone's music: one song. */
    public static class Songs extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so it must name exactly two columns: the
            // title and the file path fill them in that order, and any other count makes addRow
            // throw.
            android.database.MatrixCursor songs = new android.database.MatrixCursor(projection);
            songs.addRow(new Object[]{"春耕谣", "/sdcard/Music/chungeng.mp3"});
            return songs;
        }
    }

    @Test
    public void theFormsMusicPlaysAPickedSongAndItsBeautyButtonShowsTheStrip() throws Exception {
        // Registered under the MediaStore authority, so the music dialog's media query reaches
        // this provider.
        Robolectric.buildContentProvider(Songs.class).create(android.provider.MediaStore.AUTHORITY);
        signInAnchor();
        LivePushActivity push = openPushScreen();
        push.findViewById(R.id.music_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = push.musicDialog.requireView().findViewById(R.id.music_list);
        // Clicking row 1 plays the provider's song, whose title then shows; pausing turns the
        // button label into 继续.
        row(list, 1).itemView.performClick();
        android.widget.TextView name = push.musicDialog.requireView().findViewById(R.id.music_name);
        assertEquals("春耕谣", name.getText().toString());
        push.musicDialog.requireView().findViewById(R.id.pause).performClick();
        assertEquals("继续", ((android.widget.TextView) push.musicDialog.requireView().findViewById(R.id.pause)).getText().toString());

        push.findViewById(R.id.beauty_btn).performClick();
        // The beauty strip becomes visible and lists four options.
        idleUntil(() -> push.beautyContainerView.getVisibility() == View.VISIBLE);
        assertEquals(4, push.beautyContainerView.listView.adapter.getItemCount());
        // The Queen engine's native library is not on this machine, so no engine started.
        assertTrue(beautysdk.BeautySdk.getEngine() == null);
    }
}
