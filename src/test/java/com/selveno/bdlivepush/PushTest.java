package com.selveno.bdlivepush;

import static org.junit.Assert.assertEquals;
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
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.raldavia.app.activity.LinkActivity;
import com.raldavia.app.fragment.MyPageFragment3;
import com.raldavia.app.view.UserPageLineMenuView3;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregionlive.activity.LiveFinishActivity;
import com.selveno.bdregionlive.activity.LivePushActivity;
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

import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import anchor.AnchorHelper;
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

/**
 * The anchor's broadcast against the server stand-in, started as the app starts it: the My page's
 * "开始直播" row, its app link, LiveRouter.openPush and LivePushActivity.launch.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private StandInServer server;
    private Store store;
    private AppCompatActivity activity;
    private ActivityController<LivePushActivity> pushScreen;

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
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (pushScreen != null) {
            pushScreen.destroy();
        }
        server.stop();
    }

    /** Signs the seeded anchor in, and keeps their anchor record as the user centre does. */
    private String signInAnchor() throws Exception {
        JsonObject anchor = store.where("user", u -> "token-anchor".equals(u.get("accessToken").getAsString())).get(0);
        User user = new User();
        user.setId(anchor.get("id").getAsString());
        user.setName(anchor.get("name").getAsString());
        user.setAccessToken("token-anchor");
        AccountManager.getInstance(activity).login(user);
        boolean[] saved = new boolean[1];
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

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The My page's menu row with this title, tapped; the app link it starts, dispatched. */
    private Intent openMenuLink(String title) throws Exception {
        MyPageFragment3 page = new MyPageFragment3();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup menus = page.requireView().findViewById(com.raldavia.app.R.id.function_lines);
        idleUntil(() -> menus.getChildCount() > 0);
        for (int i = 0; i < menus.getChildCount(); i++) {
            if (((UserPageLineMenuView3) menus.getChildAt(i)).nameView.getText().toString().equals(title)) {
                menus.getChildAt(i).performClick();
            }
        }
        Intent link = shadowOf(activity).getNextStartedActivity();
        LinkActivity dispatcher = Robolectric.buildActivity(LinkActivity.class, link).setup().get();
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    /** The push screen from the My page, previewing the camera (the surface stands in for the device's). */
    private LivePushActivity openPushScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent opened = openMenuLink("开始直播");
        assertEquals(LivePushActivity.class.getName(), opened.getComponent().getClassName());
        pushScreen = Robolectric.buildActivity(LivePushActivity.class, opened).setup();
        LivePushActivity push = pushScreen.get();
        push.findViewById(R.id.preview_btn).performClick();
        SurfaceView surface = (SurfaceView) push.pushEngine.getPreviewView();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertEquals(PushManager.PushState.PREVIEW, push.pushEngine.getState());
        return push;
    }

    @Test
    public void theAnchorGoesLiveAfterTheCountdownAndEndsOnTheFinishPage() throws Exception {
        String anchorId = signInAnchor();
        LivePushActivity push = openPushScreen();
        ((EditText) push.findViewById(R.id.title)).setText("春耕直播");
        push.findViewById(R.id.start_btn).performClick();
        idleUntil(() -> push.countDownView.getVisibility() == View.VISIBLE);
        idleUntil(() -> push.pushEngine.getState() == PushManager.PushState.START);
        assertEquals(View.VISIBLE, push.pushingView.getVisibility());
        JsonObject room = store.get("liveRoom", anchorId);
        assertEquals("春耕直播", room.get("title").getAsString());
        assertEquals(1, room.get("playStatus").getAsInt());
        assertEquals(room.getAsJsonObject("pullDomain").get("rtm").getAsString(), push.pushEngine.streamUrl);

        push.onBackPressed();
        ((MyAlertDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        Intent finished = shadowOf(push).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(anchorId, finished.getStringExtra("anchorId"));
        assertTrue(push.isFinishing());
    }

    @Test
    public void aSignedOutUserIsSentToSignInAndTheScreenOpensOnlyOnce() throws Exception {
        LinkActivity dispatcher = Robolectric.buildActivity(LinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bdy://route/push"))).setup().get();
        assertEquals("com.raldavia.app.action.LOGIN", shadowOf(dispatcher).getNextStartedActivity().getAction());

        signInAnchor();
        LivePushActivity first = openPushScreen();
        LivePushActivity second = Robolectric.buildActivity(LivePushActivity.class).create().get();
        assertTrue(second.isFinishing());
        assertTrue(!first.isFinishing());
    }
}
