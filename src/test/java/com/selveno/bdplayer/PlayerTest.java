/*
 * Drives the app's player screens and widgets under Robolectric, where ShadowMediaPlayer answers
 * for each source registered through addMediaInfo, addException or a provider. Most tests give a
 * VideoView, a ControlPanel and a PlayerManager entry the same name, then advance the main looper
 * so scheduled prepare, progress, completion and error events fire. One test reaches the
 * full-screen activity through the My page menu and LinkActivity against a StandInServer, and
 * another serves bytes from a JDK HttpServer to check the video cache. The @After hook destroys
 * started activities, clears PlayerManager.instances and stops the server, so named players and
 * ports do not carry into the next test.
 */
package com.selveno.bdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;


import com.bumptech.glide.Glide;
import com.raldavia.app.activity.LinkActivity;
import com.raldavia.app.fragment.MyPageFragment3;
import com.raldavia.app.view.UserPageLineMenuView3;
import com.selveno.bdplayer.activity.DialogFullPlayerActivity;
import com.selveno.bdplayer.pannel.ControlPanel;
import com.selveno.bdplayer.player.ExoPlayer;
import com.selveno.bdplayer.view.VideoView;
import com.selveno.localcamera.views.CameraView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import app.loader.UriModelLoader;
import config.AppConfig;
import player.PlayerManager;
import player.PlayerManager.PlayerState;
import server.MyPageEndpoints;
import server.StandInServer;
import server.UploadEndpoints;
import support.StartedActivities;

/**
 * The app's player on Android's MediaPlayer (Robolectric's): the full-screen screen, the speed
 * picker, the states a control panel sees, the video cache, the camera view and Glide's set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * ShadowMediaPlayer keys its registrations by DataSource.toDataSource(context, uri), so media
     * info must be added under the exact URI the player is given later.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only fullPlayerFromMyPage assigns this; the other tests leave it null, which the null check
     * in resetPlayers allows for.
     */
    private StandInServer server;
    /**
     * Records each activity started through it so resetPlayers can destroy them all in one call.
     */
    private final StartedActivities launched = new StartedActivities();

    @After
    public void resetPlayers() {
        launched.destroyAll();
        // PlayerManager keeps its instances in a static map keyed by name, so without clearing it
        // a player named "feed" or "broken" would still be returned by get or getInstance in the
        // next test.
        PlayerManager.instances.clear();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * MediaInfo(duration, 10) gives the clip its length in milliseconds and a 10 ms preparation
     * delay. This is why prepare only reaches PREPARED after the looper has been idled past 10 ms.
     */
    private Uri video(String name, int duration) {
        Uri uri = Uri.parse("file:///sdcard/" + name);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(duration, 10));
        return uri;
    }

    /**
     * Moves the paused main looper forward by virtual time, running every message and delayed post
     * that falls due. ShadowMediaPlayer's prepare, progress and error events are delivered this
     * way.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The My page's menu row 全屏播放, clicked, through the app's link screen, on the stand-in's video. */
    private Intent fullPlayerFromMyPage() throws Exception {
        // The server's port is only known once start returns, so seeding and AppConfig get the
        // host string after start.
        server = new StandInServer();
        MyPageEndpoints.register(server);
        UploadEndpoints.register(server);
        String host = "127.0.0.1:" + server.start();
        MyPageEndpoints.seed(server, host);
        AppConfig.getInstance().setHost(host);
        AppCompatActivity my = launched.start(AppCompatActivity.class);
        MyPageFragment3 page = new MyPageFragment3();
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        my.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup menus = page.requireView().findViewById(com.raldavia.app.R.id.function_lines);
        // The menu rows arrive from the server on another thread. The loop polls at most 1000
        // times, sleeping 5 ms and draining the looper each time, which is roughly 5 s. If the
        // rows never arrive, getChildAt(0) returns null and the next lines fail.
        for (int i = 0; i < 1000 && menus.getChildCount() == 0; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserPageLineMenuView3 row = (UserPageLineMenuView3) menus.getChildAt(0);
        assertEquals("全屏播放", row.nameView.getText().toString());
        // The click only records an intent on the activity's shadow. LinkActivity is then started
        // by hand with that intent, and the intent it starts in turn is what the test launches.
        row.performClick();
        LinkActivity link = launched.start(LinkActivity.class, shadowOf(my).getNextStartedActivity());
        return shadowOf(link).getNextStartedActivity();
    }

    @Test
    public void fullScreenPlayerPlaysPausesChangesSpeedAndClosesFromItsFullScreenButton() throws Exception {
        Intent intent = fullPlayerFromMyPage();
        // The activity receives its video as the "uri" extra, so that exact URI is registered with
        // a 5000 ms duration before the activity is built.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, intent.<Uri>getParcelableExtra("uri")),
                new ShadowMediaPlayer.MediaInfo(5000, 10));
        // setup() runs create, start, postCreate, resume and visible, so the player starts without
        // any further lifecycle calls.
        ActivityController<DialogFullPlayerActivity> controller = Robolectric.buildActivity(DialogFullPlayerActivity.class, intent).setup();
        DialogFullPlayerActivity activity = controller.get();
        // 50 ms covers the 10 ms preparation delay, so playback should already be running.
        idle(50);
        PlayerManager manager = PlayerManager.getInstance("DialogFullPlayerActivity");
        assertEquals(PlayerState.PLAYING, manager.getState());
        assertTrue(activity.controlPanel.playButton.isChecked());
        assertEquals(VideoView.WindowType.FULLSCREEN, activity.videoView.getWindowType());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // Tapping the speed text opens the picker. Choosing the 1.5 option has to update the
        // player's speed field and the label, and close the picker, as the three asserts check.
        activity.controlPanel.speedText.performClick();
        assertEquals(View.VISIBLE, activity.controlPanel.speedDialog.getVisibility());
        activity.controlPanel.speedDialog.findViewById(R.id.speed1_5).performClick();
        assertEquals(1.5f, ((ExoPlayer) manager.getPlayer()).speed, 0f);
        assertEquals("1.5x", activity.controlPanel.speedText.getText().toString());
        assertEquals(View.GONE, activity.controlPanel.speedDialog.getVisibility());

        // Pausing the activity pauses the player and unchecks the play button; resuming is needed
        // before the full-screen button is clicked.
        controller.pause();
        assertEquals(PlayerState.PAUSED, manager.getState());
        assertFalse(activity.controlPanel.playButton.isChecked());
        controller.resume();
        activity.controlPanel.fullScreenButton.performClick();
        assertTrue(activity.isFinishing());
        // Destroying the activity has to drop its PlayerManager entry, which the final assert
        // checks.
        controller.stop().destroy();
        assertFalse(PlayerManager.instances.containsKey("DialogFullPlayerActivity"));
    }

    @Test
    public void panelFollowsPrepareWithoutAutoPlayThenPlayProgressAndCompletion() {
        Activity activity = launched.start(Activity.class);
        VideoView view = new VideoView(activity);
        ControlPanel panel = new ControlPanel(activity, "feed");
        panel.initPanel();
        view.setName("feed");
        view.setControlPanel(panel);
        // The player is registered under the same name as the view and the panel, which is how the
        // three are tied together.
        PlayerManager.get("feed").setPlayer(new ExoPlayer(activity, "feed"));
        view.setUp(video("feed.mp4", 1000));

        view.prepare();
        // The loading view shows straight after prepare, while the 10 ms preparation delay has not
        // yet elapsed.
        assertEquals(View.VISIBLE, panel.loadingView.getVisibility());
        idle(20);
        assertEquals(PlayerState.PREPARED, PlayerManager.get("feed").getState());

        // Nothing plays on prepare alone; the state stays PREPARED until the center button is
        // clicked.
        panel.centerPlayButton.performClick();
        assertEquals(PlayerState.PLAYING, PlayerManager.get("feed").getState());
        assertEquals(View.GONE, panel.loadingView.getVisibility());
        assertTrue(panel.centerPlayButton.isSelected());
        // 600 ms into the 1000 ms clip, the seek bar and the total-time label have to reflect the
        // running player.
        idle(600);
        assertTrue(panel.seekBar.getProgress() > 0);
        assertNotEquals("00:00", panel.totalText.getText().toString());

        // A further 1000 ms takes playback to 1600 ms, past the 1000 ms length, so completion
        // fires and the center button is shown unselected.
        idle(1000);
        assertEquals(PlayerState.PLAYBACK_COMPLETED, PlayerManager.get("feed").getState());
        assertFalse(panel.centerPlayButton.isSelected());
        assertEquals(View.VISIBLE, panel.centerPlayButton.getVisibility());
    }

    @Test
    public void decoderErrorsAndMissingSourcesEndInTheErrorState() {
        Activity activity = launched.start(Activity.class);
        VideoView view = new VideoView(activity);
        ControlPanel panel = new ControlPanel(activity, "broken");
        view.setName("broken");
        view.setControlPanel(panel);
        PlayerManager manager = PlayerManager.get("broken");
        manager.setPlayer(new ExoPlayer(activity, "broken"));

        // start with no source set goes straight to ERROR, without any looper time.
        view.start();
        assertEquals(PlayerState.ERROR, manager.getState());

        Uri uri = video("broken.mp4", 4000);
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(4000, 10);
        // The error is scheduled 500 ms into playback, so the state still reads PLAYING after 300
        // ms and ERROR after a further 600 ms.
        info.scheduleErrorAtOffset(500, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), info);
        view.setUp(uri);
        view.start();
        idle(300);
        assertEquals(PlayerState.PLAYING, manager.getState());
        idle(600);
        assertEquals(PlayerState.ERROR, manager.getState());
        assertEquals(View.GONE, panel.loadingView.getVisibility());
        assertEquals(View.VISIBLE, panel.centerPlayButton.getVisibility());

        // addException makes setting this source throw an IOException, so start fails at once and
        // the state is ERROR without idling.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.parse("file:///sdcard/gone.mp4")), new IOException("gone"));
        view.setUp(Uri.parse("file:///sdcard/gone.mp4"));
        view.start();
        assertEquals(PlayerState.ERROR, manager.getState());
    }

    @Test
    public void aWebVideoIsCachedAndThenPlayedFromTheCache() throws Exception {
        byte[] bytes = new byte[20000];
        // Port 0 lets the OS choose a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            // A provider answers any source with a 1000 ms clip and no preparation delay, because
            // the proxy URL the cache produces is not known in advance.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            ExoPlayer player = new ExoPlayer(context, "web");
            player.setDataSource(url);
            // On the first call the cache holds nothing yet, so the player is given the original
            // web URL.
            assertEquals(DataSource.toDataSource(context, Uri.parse(url)), shadowOf(player.mediaPlayer).getDataSource());
            String cached = url;
            // Polls getProxyUrl every 10 ms, at most 500 times (about 5 s), until it returns
            // something other than the web URL, which is taken to mean the download has finished.
            for (int i = 0; i < 500 && cached.equals(url); i++) {
                Thread.sleep(10);
                cached = app.imagecache.CacheManager.getInstance(context).getCache().getProxyUrl(url);
            }
            // The same call, now with the cache filled, must hand the player the cached URI
            // instead.
            player.setDataSource(url);
            assertEquals(DataSource.toDataSource(context, Uri.parse(cached)), shadowOf(player.mediaPlayer).getDataSource());
            // Reading the cached URI back must yield all 20000 bytes the server sent.
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(cached))) {
                assertEquals(bytes.length, in.readAllBytes().length);
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cameraViewHoldsAPreview() {
        CameraView view = new CameraView(context);
        // The CameraView's first child has to be its previewView, and that view is a CameraX
        // PreviewView.
        assertSame(view.previewView, view.getChildAt(0));
        assertTrue(view.previewView instanceof PreviewView);
    }

    @Test
    public void glideLoadsMediaStoreUrisThroughTheAppsLoader() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        assertTrue(Glide.get(context).getRegistry().getModelLoaders(image).get(0) instanceof UriModelLoader);
    }
}
