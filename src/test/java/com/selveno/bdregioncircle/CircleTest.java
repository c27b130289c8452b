/*
 * Runs the circle feature end to end under Robolectric against a local HTTP server whose in-memory
 * Store the tests both seed and read back. Before each test, endpoints are registered, the server
 * starts and its port is written into AppConfig as the host, a plain host activity is launched,
 * and a user is saved and logged in as me. Screens are started through StartedActivities so that
 * teardown can destroy them before the server stops and the static player registry is cleared.
 * Asynchronous work is driven by idleUntil, which pumps the main looper until a condition holds or
 * ten seconds pass. Helpers build post records, walk view trees and click share-panel entries, so
 * each test can check both the UI and the stored JSON.
 */
package com.selveno.bdregioncircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldavia.app.activity.LinkActivity;
import com.raldavia.app.fragment.MyPageFragment3;
import com.raldavia.app.view.UserPageLineMenuView3;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdregioncircle.activity.CircleSaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import config.AppConfig;
import player.PlayerManager;
import server.CircleEndpoints;
import server.MyPageEndpoints;
import server.RegionEndpoints;
import server.StandInServer;
import server.Store;
import server.UploadEndpoints;
import support.StartedActivities;

/**
 * The circle against the server stand-in, each job started as the app starts it: the circle tab
 * (by the app link bdy://main), its element views and type tabs, the feeds, publishing from the
 * My page's menu, a user's page, the review lists and the comment sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /** Files on the device that the picker hands over (content://circle.files/NAME). */
    public static class DeviceFiles extends ContentProvider {
        /**
         * No setup is needed; returning true tells the framework the provider is ready once
         * Robolectric.setupContentProvider registers it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Maps a content URI to a cache-directory file by its last path segment, the same name
         * deviceFile writes, so a URI and the file written for it always meet.
         */
        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        /**
         * Answers with exactly one row holding the display name and byte size, the two
         * OpenableColumns a picker consumer reads; for a file that was never written, File.length
         * gives 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is always opened read-only, whatever mode is asked for; a missing file ends
            // in FileNotFoundException from ParcelFileDescriptor.open.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Beyond query and openFile the provider gives nothing back: no MIME type, no inserted URI
         * and zero rows for delete and update.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Created fresh for every test in startServer, so no data carries over between tests.
     */
    private StandInServer server;
    /**
     * Tracks every activity a test starts, so stopServer can destroy them all.
     */
    private final StartedActivities launched = new StartedActivities();
    /**
     * The server's own data, used both to seed records and to check what the app's requests wrote.
     */
    private Store store;
    /**
     * A bare host activity that other screens are launched from and whose started intents the
     * tests read.
     */
    private AppCompatActivity activity;
    /**
     * Id the store gave the logged-in user, used as the owner of "my" posts and comments.
     */
    private String me;

    @Before
    public void startServer() throws Exception {
        // Endpoints are registered before seed and before start, so the seeded records and every
        // route exist before any request can arrive.
        server = new StandInServer();
        MyPageEndpoints.register(server);
        UploadEndpoints.register(server);
        CircleEndpoints.register(server);
        RegionEndpoints.register(server);
        // Puts in the regions, circle types and page elements that tests look up by name or id but
        // never save themselves.
        CircleEndpoints.seed(server);
        store = server.getStore();
        // start returns the port the server bound; it is joined to the loopback address so every
        // request the app makes goes to this server.
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start());
        // Every media source reports a 5000 ms duration, which lets shadow media players prepare
        // the post videos instead of failing on unknown sources.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        activity = launched.start(AppCompatActivity.class);
        // The user record is saved first so the server can match the access token; the record it
        // returns carries the generated id.
        me = save("user", "{\"name\":\"小明\",\"accessToken\":\"token-me\"}").get("id").getAsString();
        User user = new User();
        user.setId(me);
        user.setName("小明");
        user.setAccessToken("token-me");
        // The logged-in account reuses the stored id and token, so requests made by the app are
        // credited to this stored user.
        AccountManager.getInstance(activity).login(user);
    }

    @After
    public void stopServer() {
        // Activities are destroyed before the server stops; PlayerManager.instances is static, so
        // clearing it keeps players from this test out of the next one.
        launched.destroyAll();
        server.stop();
        PlayerManager.instances.clear();
    }

    /**
     * Parses the JSON text into an object and stores it; the record returned is the stored one,
     * carrying its id.
     */
    private JsonObject save(String collection, String json) {
        return store.save(collection, JsonParser.parseString(json).getAsJsonObject());
    }

    private String region(String name) {
        // Returns the id of the first region whose regionName equals the name; an unknown name
        // makes get(0) throw IndexOutOfBoundsException.
        return store.where("region", r -> name.equals(r.get("regionName").getAsString())).get(0).get("id").getAsString();
    }

    /**
     * Polls every 5 ms, pumping the main looper between real sleeps, so replies from the server's
     * own threads can be delivered as looper tasks. The deadline is ten seconds of wall time; when
     * it passes, the final assertTrue fails the test.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The My page's server menu row with this title, clicked, through the app's link screen. */
    private Intent openFromMyPage(String title) throws Exception {
        // The page is added to the host's content view and committed at once, so its view exists
        // before the menu rows are looked up.
        MyPageFragment3 page = new MyPageFragment3();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup menus = page.requireView().findViewById(com.raldavia.app.R.id.function_lines);
        // The menu rows come from the server, so the loop waits until at least one is added.
        idleUntil(() -> menus.getChildCount() > 0);
        for (int i = 0; i < menus.getChildCount(); i++) {
            // Every row whose label equals the title is clicked; a title that matches no row
            // leaves no started intent, and the later calls then fail.
            if (((UserPageLineMenuView3) menus.getChildAt(i)).nameView.getText().toString().equals(title)) {
                menus.getChildAt(i).performClick();
            }
        }
        // The menu click starts a link intent rather than the target screen; the link screen is
        // run on it, and the screen that it starts is returned.
        Intent link = shadowOf(activity).getNextStartedActivity();
        LinkActivity dispatcher = launched.start(LinkActivity.class, link);
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    private Uri deviceFile(String name, String content) throws Exception {
        // Writes the bytes with the platform default charset into the cache directory, under the
        // name the returned content URI ends with, so DeviceFiles can serve it.
        Files.write(new File(activity.getCacheDir(), name).toPath(), content.getBytes());
        return Uri.parse("content://circle.files/" + name);
    }

    @Test
    public void aPostIsPublishedFromThePickedVideoWithTitleAndRegion() throws Exception {
        // Registers DeviceFiles under the authority used in every deviceFile URI, so the publish
        // screen can read the picked files through the content resolver.
        Robolectric.setupContentProvider(DeviceFiles.class, "circle.files");
        Intent intent = openFromMyPage("发布圈子");
        assertEquals(CircleSaveActivity.class.getName(), intent.getComponent().getClassName());
        CircleSaveActivity publish = launched.start(CircleSaveActivity.class, intent);
        // The publish screen opens the media picker on its own as it starts; the request code is
        // pinned so the result below is routed back to it.
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(0x9400, picker.requestCode);
        // The region list is loaded from the server; the region selector used later needs it.
        idleUntil(() -> publish.regionRepository != null);

        // Saving is first tried with nothing picked, which is refused with a toast.
        publish.saveButton.performClick();
        assertEquals("请先选择上传视频", ShadowToast.getTextOfLatestToast());
        // The picker's answer: media type 2, the video under image_selects and its cover under
        // cover_selects, both as content URIs from DeviceFiles.
        Intent picked = new Intent().putExtra("type", 2).putExtra("image_selects", deviceFile("clip.mp4", "video bytes"))
                .putExtra("cover_selects", deviceFile("cover.jpg", "cover bytes"));
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The cover upload finishes and the server hands out a video id before the video upload
        // itself is awaited.
        idleUntil(() -> !publish.coverUploading && publish.videoId != null);
        // A real sleep of the server's processing time comes first, then three seconds of looper
        // time, so the app's delayed upload checks run against a server that has finished.
        Thread.sleep(UploadEndpoints.PROCESSING_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> !publish.videoUploading);
        // Once the video upload ends, the progress bar is hidden.
        assertEquals(View.GONE, publish.uploadProgress.getVisibility());

        // The checks run in a fixed order: video first, then title, then region, each with its own
        // toast.
        publish.saveButton.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        publish.titleInput.setText("东村的早市");
        publish.saveButton.performClick();
        assertEquals("请选择要发布的百姓圈", ShadowToast.getTextOfLatestToast());
        // Opening the selector and confirming at once picks 东村, the seeded region, with no other
        // choice made.
        publish.divisionSelector.performClick();
        publish.regionPopup.getContentView().findViewById(R.id.confirm).performClick();
        assertEquals(region("东村"), publish.selectedRegionId);

        publish.saveButton.performClick();
        // The screen finishes only after a successful save, so this waits for the server's reply.
        idleUntil(publish::isFinishing);
        List<JsonObject> posts = store.all("circle");
        assertEquals(1, posts.size());
        assertEquals("东村的早市", posts.get(0).get("title").getAsString());
        // A new post is stored with status 0, the waiting state that the review screens list, as
        // opposed to status 1 for published posts.
        assertEquals(0, posts.get(0).get("status").getAsInt());
        // Reads the stored video URL over the network, proving the bytes written to the device
        // file reached the server intact.
        try (java.io.InputStream video = new java.net.URL(posts.get(0).get("video").getAsString()).openStream()) {
            assertEquals("video bytes", new String(video.readAllBytes()));
        }
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds and stores a post: a fixed divcol and video URL, an empty cover, the creation time
     * now, a userName picked by whether the owner is me, and themeTypes holding the first seeded
     * circle type with that name. The record returned is the stored one, carrying its id.
     */
    private JsonObject post(String title, String userId, String regionId, int status, String typeName) {
        JsonObject type = store.where("circleType", t -> typeName.equals(t.get("name").getAsString())).get(0);
        JsonObject post = JsonParser.parseString("{\"divcol\":\"1\",\"video\":\"http://127.0.0.1/v.mp4\",\"videoCover\":\"\"}").getAsJsonObject();
        post.addProperty("title", title);
        post.addProperty("userId", userId);
        post.addProperty("userName", userId.equals(me) ? "小明" : "阿强");
        post.addProperty("regionId", regionId);
        post.addProperty("status", status);
        post.addProperty("createtime", System.currentTimeMillis());
        com.google.gson.JsonArray types = new com.google.gson.JsonArray();
        types.add(type);
        post.add("themeTypes", types);
        return store.save("circle", post);
    }

    /**
     * Depth-first search that also tests the root itself; it returns the first match in child
     * order, or null when there is none.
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

    @Test
    public void theCircleTabOpensByLinkWithItsElementViewsAndTypeTabs() throws Exception {
        // Three published posts in 东村 and one waiting post; the type grid below must show only the
        // three.
        String other = save("user", "{\"name\":\"阿强\"}").get("id").getAsString();
        for (int i = 0; i < 3; i++) {
            post("美食" + i, other, region("东村"), 1, "美食");
        }
        post("待审核的", other, region("东村"), 0, "美食");
        // The privacy agreement is stored as accepted, so the main screen goes straight to its
        // tabs.
        com.selveno.bdconnector.data.PreferenceStore.putBoolean(activity, "privacy", "agreed", true);
        // The link asks for tab 6 and sel 1; the assertions below check that tab 6 opens the
        // circle tab and that the circle pager moves to item 1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdy://main?tab=6&sel=1")).setPackage(activity.getPackageName());
        com.raldavia.app.MainActivity main = launched.start(com.raldavia.app.MainActivity.class, link);
        assertEquals(com.raldavia.app.MainActivity.TAB_CIRCLE, main.current);
        com.selveno.bdregioncircle.fragment.CircleElementFragment circle =
                (com.selveno.bdregioncircle.fragment.CircleElementFragment) main.pages[com.raldavia.app.MainActivity.TAB_CIRCLE];
        // The circle tab is built from server elements: four element views and three type tabs
        // must all load before checking.
        idleUntil(() -> circle.container.getChildCount() == 4 && circle.tabLayout.getTabCount() == 3);
        assertNotNull(find(circle.container, com.selveno.bdregioncircle.views.elements.ActiveMessageView.class));
        assertNotNull(find(circle.container, com.selveno.bdregioncircle.views.elements.NearByCommendView.class));
        assertNotNull(find(circle.container, com.selveno.bdregioncircle.views.elements.CircleDoubleRefreshView.class));
        assertNotNull(find(circle.container, com.selveno.bdregioncircle.views.elements.CircleVideoScrollView.class));
        idleUntil(() -> circle.viewPager.getCurrentItem() == 1);

        // The first tab is the live module's 直播; the type tabs follow it.
        circle.viewPager.setCurrentItem(1);
        // Lets the pager create the fragment for item 1 before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView grid = ((androidx.fragment.app.Fragment) circle.fragments.get(1))
                .requireView().findViewById(R.id.theme_list);
        // Three rows: the waiting post is left out.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // Measuring and laying out the list makes it create view holders; without this
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1200);
        // Position 2 is tapped; the feed below then waits for 美食0's side panel, which ties this
        // position to that post.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(com.selveno.bdregioncircle.activity.CircleTabDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The type's video feed: the tapped post plays; like, follow and a comment reach the server.
        com.selveno.bdregioncircle.activity.CircleTabDetailActivity feed =
                launched.start(com.selveno.bdregioncircle.activity.CircleTabDetailActivity.class, detail);
        View page = feed.recommendFragment.requireView();
        // A one-element array lets the lambda passed to idleUntil store the view it finds.
        com.selveno.bdregioncircle.views.player.RightView[] side = new com.selveno.bdregioncircle.views.player.RightView[1];
        idleUntil(() -> (side[0] = rightViewOf(page, "美食0")) != null);
        String postId = side[0].circleItem.getId();
        // The tapped post's video is playing in one of the registered players.
        assertEquals(PlayerManager.PlayerState.PLAYING, PlayerManager.get(playingTag()).getState());
        side[0].approveLayout.performClick();
        // Each action is checked by its record in the store: a like keyed by themeId, then a
        // follow keyed by followId.
        idleUntil(() -> store.where("like", l -> postId.equals(l.get("themeId").getAsString())).size() == 1);
        side[0].followButton.performClick();
        idleUntil(() -> store.where("follow", f -> other.equals(f.get("followId").getAsString())).size() == 1);
        side[0].commentLayout.performClick();
        com.selveno.bdregioncircle.views.player.CommentView sheet = side[0].commentView;
        assertTrue(sheet.isShowing());
        // A real pause followed by a looper idle lets the sheet finish opening and loading before
        // a comment is posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        sheet.postComment("看着就香", null, null);
        // The sheet's count reads 1 only after the server has accepted the comment.
        idleUntil(() -> "1".equals(sheet.countText.getText().toString()));
        assertEquals("看着就香", store.where("comment", c -> postId.equals(c.get("themeId").getAsString())).get(0).get("content").getAsString());
        assertEquals(1, sheet.commentAdapter.getItemCount());
    }

    /**
     * Like find, but matches only a RightView bound to an item with this title; a RightView with
     * another title returns null without searching inside it.
     */
    private static com.selveno.bdregioncircle.views.player.RightView rightViewOf(View root, String title) {
        if (root instanceof com.selveno.bdregioncircle.views.player.RightView) {
            com.selveno.bdregioncircle.views.player.RightView right = (com.selveno.bdregioncircle.views.player.RightView) root;
            return right.circleItem != null && title.equals(right.circleItem.getTitle()) ? right : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                com.selveno.bdregioncircle.views.player.RightView found = rightViewOf(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String playingTag() {
        // Returns the key of a player in the PLAYING state; when several play, the map's iteration
        // order decides which one.
        for (java.util.Map.Entry<String, PlayerManager> e : PlayerManager.instances.entrySet()) {
            if (e.getValue().getState() == PlayerManager.PlayerState.PLAYING) {
                return e.getKey();
            }
        }
        return "";
    }

    @Test
    public void aUsersPageListsTheirPostsAndTheDetailPagerDeletesOwnAndReportsOthers() throws Exception {
        String other = save("user", "{\"name\":\"阿强\"}").get("id").getAsString();
        // Two posts of mine in 东村 and one of the other user's in 西村; my page must list only my
        // two.
        String mine = post("我的早饭", me, region("东村"), 1, "美食").get("id").getAsString();
        post("我的晚饭", me, region("东村"), 1, "美食");
        String theirs = post("阿强的面", other, region("西村"), 1, "美食").get("id").getAsString();

        // Opens my own user page through the router, which starts it from the host activity.
        router.LinkRouter.openUserPage(activity, me);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        com.raldavia.app.activity.UserPageActivity page = launched.start(com.raldavia.app.activity.UserPageActivity.class, intent);
        androidx.recyclerview.widget.RecyclerView grid = find(page.findViewById(com.raldavia.app.R.id.user_page_container),
                androidx.recyclerview.widget.RecyclerView.class);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1200);
        // Position 1 is tapped; the pager then waits for 我的早饭, which ties this position to that
        // post.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity pager =
                launched.start(com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity.class, detail);
        com.selveno.bdregioncircle.views.player.RightView[] side = new com.selveno.bdregioncircle.views.player.RightView[1];
        idleUntil(() -> (side[0] = rightViewOf(pager.getWindow().getDecorView(), "我的早饭")) != null);
        // For a post of my own, the share panel offers 删除; deleting removes the record from the
        // store.
        side[0].shareLayout.performClick();
        shareChoice(pager, "删除");
        idleUntil(() -> store.get("circle", mine) == null);
        // One more second of looper time lets any late reply show its toast; an error toast here
        // would mean the delete was reported as failed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals("请求异常", ShadowToast.getTextOfLatestToast());

        // Another user's post: 举报 instead of 删除, and the report reaches the server.
        com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity.startById(activity, theirs, "1");
        com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity single = launched.start(
                com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        idleUntil(() -> (side[0] = rightViewOf(single.getWindow().getDecorView(), "阿强的面")) != null);
        side[0].shareLayout.performClick();
        shareChoice(single, "举报");
        // Choosing 举报 opens the report dialog as the latest dialog.
        com.selveno.bdreport.views.ReportDialog report = (com.selveno.bdreport.views.ReportDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The reason row at position 1 is built by the adapter in a throwaway parent and clicked,
        // which sends the report.
        report.adapter.getView(1, null, new android.widget.LinearLayout(single)).performClick();
        idleUntil(() -> store.all("report").size() == 1);
        assertEquals(theirs, store.all("report").get(0).get("themeId").getAsString());
        // A second user's report of the same post is kept beside the first.
        User second = new User();
        // A second user with a different token logs in, so the same post is reported again by
        // someone else.
        second.setId(save("user", "{\"name\":\"阿花\",\"accessToken\":\"token-2\"}").get("id").getAsString());
        second.setAccessToken("token-2");
        AccountManager.getInstance(activity).login(second);
        side[0].shareLayout.performClick();
        shareChoice(single, "举报");
        ((com.selveno.bdreport.views.ReportDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).adapter
                .getView(1, null, new android.widget.LinearLayout(single)).performClick();
        // Two report records are kept for one post; the second is not merged into the first.
        idleUntil(() -> store.all("report").size() == 2);
    }

    /** Clicks the share panel's entry with this title. */
    private static void shareChoice(Activity host, String title) {
        // The panel is read by reflection from the host's private mPopupWindow field, so the field
        // name must match the activity's.
        com.selveno.bdbase.view.SharePopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(host, "mPopupWindow");
        androidx.recyclerview.widget.RecyclerView entries = popup.getContentView().findViewById(com.selveno.bdbase.R.id.recyclerview);
        // Laying out the list creates its entry views; without it getChildCount is 0 and the
        // method ends in AssertionError.
        entries.measure(0, 0);
        entries.layout(0, 0, 720, 400);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            // Each entry's first TextView is its label; the first entry whose label equals the
            // title is clicked.
            if (find(entry, android.widget.TextView.class).getText().toString().equals(title)) {
                entry.performClick();
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    @Test
    public void aRegionsAnchorReviewsWaitingPostsAndPassesOneWithItsTypes() throws Exception {
        String other = save("user", "{\"name\":\"阿强\"}").get("id").getAsString();
        String village = region("东村");
        // Two waiting posts and one published one in the same region; the review tab label counts
        // only the two waiting.
        post("待审核的早市", other, village, 0, "美食");
        post("另一条", other, village, 0, "美食");
        post("已通过", other, village, 1, "美食");
        // An anchor record of type 1 for this region, saved on the device, makes the current user
        // the region's reviewer.
        com.selveno.bdregion.entity.Anchor anchor = new com.selveno.bdregion.entity.Anchor();
        anchor.setId("a1");
        anchor.setRegionId(village);
        anchor.setType(1);
        anchorSave(activity, anchor);

        router.LinkRouter.openRegion(activity, village);
        com.selveno.bdregion.activity.RegionMainPageActivity page = launched.start(
                com.selveno.bdregion.activity.RegionMainPageActivity.class, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        com.selveno.bdregioncircle.fragment.CircleCheckFragment review = (com.selveno.bdregioncircle.fragment.CircleCheckFragment)
                page.getSupportFragmentManager().findFragmentById(com.selveno.bdregion.R.id.region_circle_container);
        // The tab label, count included, comes from the server, so this waits until it reads "待审核
        // 2".
        idleUntil(() -> review.tabLayout.getTabAt(0) != null && "待审核 2".equals(String.valueOf(review.tabLayout.getTabAt(0).getText())));
        androidx.recyclerview.widget.RecyclerView grid = find(((androidx.fragment.app.Fragment) review.fragments.get(0)).requireView(),
                androidx.recyclerview.widget.RecyclerView.class);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1200);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity pager = launched.start(
                com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity.class, shadowOf(page).getNextStartedActivity());
        com.selveno.bdregioncircle.views.player.RightView[] side = new com.selveno.bdregioncircle.views.player.RightView[1];
        // Either waiting post may be at position 1, so either title is accepted.
        idleUntil(() -> (side[0] = rightViewOf(pager.getWindow().getDecorView(), "待审核的早市")) != null
                || (side[0] = rightViewOf(pager.getWindow().getDecorView(), "另一条")) != null);
        String waiting = side[0].circleItem.getId();
        // The review control shows only when the viewer can review the post.
        assertEquals(View.VISIBLE, side[0].checkLayout.getVisibility());
        side[0].checkLayout.performClick();
        // Passing in the review dialog opens the type dialog, taken here as the latest dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pass).performClick();
        com.selveno.bdregioncircle.views.TypeChooseDialog types =
                (com.selveno.bdregioncircle.views.TypeChooseDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The seeded types are loaded into the dialog; two are expected.
        idleUntil(() -> types.types != null && types.types.size() == 2);
        types.typeList.measure(0, 0);
        types.typeList.layout(0, 0, 720, 200);
        // Taps the name of the type at position 1, then confirms, which passes the post with the
        // chosen types.
        types.typeList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.type_name).performClick();
        types.confirmButton.performClick();
        idleUntil(() -> store.get("circle", waiting).get("status").getAsInt() == 1);
        // After passing, the post is published (status 1) and 风景 is the second entry in its
        // themeTypes.
        assertEquals("风景", store.get("circle", waiting).getAsJsonArray("themeTypes").get(1).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Stores the anchor through AnchorHelper, the same store the region screens read.
     */
    private static void anchorSave(Activity activity, com.selveno.bdregion.entity.Anchor record) {
        anchor.AnchorHelper.save(activity, record);
    }

    @Test
    public void theFollowFeedAsksToSignInThenRecommendsUsersUntilOneIsFollowed() throws Exception {
        String other = save("user", "{\"name\":\"阿强\"}").get("id").getAsString();
        post("阿强的面", other, region("西村"), 1, "美食");
        // Logged out, the follow feed shows a sign-in placeholder instead of posts.
        AccountManager.getInstance(activity).logout();
        com.selveno.bdregioncircle.activity.CircleDetailActivity.launch(activity, 0, 0, 0);
        // Built by hand and kept by launched so the test can close it early and it is still
        // destroyed at teardown.
        org.robolectric.android.controller.ActivityController<com.selveno.bdregioncircle.activity.CircleDetailActivity> signedOutRun =
                launched.keep(org.robolectric.Robolectric.buildActivity(com.selveno.bdregioncircle.activity.CircleDetailActivity.class,
                        shadowOf(activity).getNextStartedActivity()).setup());
        com.selveno.bdregioncircle.activity.CircleDetailActivity signedOut = signedOutRun.get();
        com.selveno.bdregioncircle.views.UnLoginView placeholder =
                find(signedOut.followFragment.requireView(), com.selveno.bdregioncircle.views.UnLoginView.class);
        idleUntil(() -> placeholder.getVisibility() == View.VISIBLE);
        placeholder.findViewById(R.id.go_login).performClick();
        // The placeholder's sign-in button starts the app's login action.
        assertEquals("com.raldavia.app.action.LOGIN", shadowOf(signedOut).getNextStartedActivity().getAction());
        // The user goes back: every open feed applies a like event to the shared store.
        signedOutRun.close();

        User user = new User();
        user.setId(me);
        user.setName("小明");
        user.setAccessToken("token-me");
        // The same stored user signs back in and a fresh feed screen is opened.
        AccountManager.getInstance(activity).login(user);
        com.selveno.bdregioncircle.activity.CircleDetailActivity.launch(activity, 0, 0, 0);
        com.selveno.bdregioncircle.activity.CircleDetailActivity feeds = launched.start(
                com.selveno.bdregioncircle.activity.CircleDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        View follow = feeds.followFragment.requireView();
        com.selveno.bdregioncircle.views.NoDataView recommend = find(follow, com.selveno.bdregioncircle.views.NoDataView.class);
        // Following no one, the feed shows recommended users, and the other user comes first.
        idleUntil(() -> recommend.getVisibility() == View.VISIBLE && recommend.adapter.getItemCount() > 0);
        assertEquals("阿强", recommend.adapter.users.get(0).getName());
        recommend.recyclerView.measure(0, 0);
        recommend.recyclerView.layout(0, 0, 720, 600);
        // Following the first recommended user writes a follow record, after which the feed shows
        // that user's post and hides the recommendations.
        recommend.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow).performClick();
        idleUntil(() -> store.where("follow", f -> other.equals(f.get("followId").getAsString())).size() == 1);
        idleUntil(() -> rightViewOf(follow, "阿强的面") != null && recommend.getVisibility() == View.GONE);
        // A like here is kept in the shared store, so a second tap takes it back.
        com.selveno.bdregioncircle.views.player.RightView side = rightViewOf(follow, "阿强的面");
        side.approveLayout.performClick();
        // The first tap sets myLike to 1 and the count to 1; the second sets both back, and no
        // like record is left in the store.
        idleUntil(() -> side.circleItem.getMyLike() == 1 && side.circleItem.getLikes() == 1);
        side.approveLayout.performClick();
        idleUntil(() -> side.circleItem.getMyLike() == 0 && store.where("like", l -> true).isEmpty());
        assertEquals(0, side.circleItem.getLikes().intValue());

        // The next user on the phone follows no one: the feed starts again, recommending users.
        AccountManager.getInstance(activity).logout();
        // A different user with their own record and token takes the phone.
        user.setId(save("user", "{\"name\":\"小红\",\"accessToken\":\"token-red\"}").get("id").getAsString());
        user.setName("小红");
        user.setAccessToken("token-red");
        AccountManager.getInstance(activity).login(user);
        com.selveno.bdregioncircle.activity.CircleDetailActivity.launch(activity, 0, 0, 0);
        View next = launched.start(com.selveno.bdregioncircle.activity.CircleDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).followFragment.requireView();
        // The new user follows no one, so the recommendations show again rather than the previous
        // user's feed.
        idleUntil(() -> find(next, com.selveno.bdregioncircle.views.NoDataView.class).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSecondLikeWhileOneIsPendingIsRefusedAndAFailedListReportsItsError() throws Exception {
        String other = save("user", "{\"name\":\"阿强\"}").get("id").getAsString();
        String id = post("阿强的面", other, region("西村"), 1, "美食").get("id").getAsString();
        java.util.List<String> done = new java.util.ArrayList<>();
        // The listener keeps the target of each success and the message of each error in one list,
        // so its size counts every callback.
        app.circle.CircleActionHelper likes = new app.circle.CircleActionHelper(new app.circle.CircleActionHelper.ActionListener() {
            @Override
            public void onSuccess(app.circle.CircleActionHelper.ActionType type, String target, int value) {
                done.add(target);
            }

            @Override
            public void error(int code, String msg) {
                done.add(msg);
            }
        }, activity, activity);
        // The second approve is sent while the first is still waiting; it is refused at once with
        // a toast, and only one callback and one like record follow.
        likes.approve(id, "1");
        likes.approve(id, "1");
        assertEquals("您操作过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> done.size() == 1);
        assertEquals(1, store.where("like", l -> id.equals(l.get("themeId").getAsString())).size());

        // With the server stopped, the list request has to fail.
        server.stop();
        // Clears earlier toasts so the count below covers only this request.
        ShadowToast.reset();
        java.util.List<String> errors = new java.util.ArrayList<>();
        new app.circle.CircleListRequest(new app.circle.CircleListRequest.CircleListListener() {
            @Override
            public void onLoaded(java.util.List<com.selveno.bdregion.entity.circle.CircleItem> items, int current, int total) {
            }

            @Override
            public void error(int code, String reason) {
                errors.add(code + "");
            }

            @Override
            public void finish() {
                errors.add("finish");
            }
        }, activity, activity).loadPage(1, 6);
        // Only finish is called, not error, and the failure is shown as exactly one toast.
        idleUntil(() -> errors.size() == 1);
        assertEquals("finish", errors.get(0));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void thePlacePickerListsNearbyPlacesAndReturnsTheChosenOne() throws Exception {
        // The device's location service: a fix in 东村 and two places near it.
        app.base.LocateService.getInstance().setProvider(new app.base.LocateService.Provider() {
            @Override
            public com.selveno.bdbase.entity.CustomLocation getLastLocation(android.content.Context context) {
                // No stored location, so the picker has to ask locate for a new one.
                return null;
            }

            @Override
            public void locate(android.content.Context context, String key, app.base.LocateService.LocationCallback callback) {
                // The location handed back always lies at the same point, with city code 0571.
                com.selveno.bdbase.entity.CustomLocation fix = new com.selveno.bdbase.entity.CustomLocation();
                fix.setLatitude(30.12);
                fix.setLongitude(120.21);
                fix.setCityCode("0571");
                callback.success(fix);
            }

            @Override
            public void searchPoi(android.content.Context context, app.base.LocateService.PoiCallback callback,
                                  com.selveno.bdbase.entity.PoiSearchParam param) {
                java.util.List<com.selveno.bdbase.entity.CustomPoiItem> places = new java.util.ArrayList<>();
                for (String name : new String[]{"东村早市", "东村祠堂"}) {
                    // Places whose name contains the search key are returned, only on page 1, so
                    // any later page comes back empty.
                    if (name.contains(param.getKey()) && param.getPageNum() == 1) {
                        com.selveno.bdbase.entity.CustomPoiItem place = new com.selveno.bdbase.entity.CustomPoiItem();
                        place.setTitle(name);
                        place.setLatitude(30.121);
                        place.setLongitude(120.211);
                        places.add(place);
                    }
                }
                callback.onPoiSearched(places, places.size());
            }
        });
        // Location permissions are granted up front, so the picker does not ask for them.
        shadowOf(activity.getApplication()).grantPermissions(permission.PermissionUtils.LOCATION_PERMISSIONS);
        com.selveno.bdregioncircle.activity.LocationListActivity.launch(activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result, and its request code is pinned.
        assertEquals(36865, started.requestCode);
        com.selveno.bdregioncircle.activity.LocationListActivity places = launched.start(
                com.selveno.bdregioncircle.activity.LocationListActivity.class, started.intent);
        // Three rows before any search text is typed.
        idleUntil(() -> places.recyclerView.getAdapter().getItemCount() == 3);
        places.searchInput.setText("祠堂");
        // After typing 祠堂, two rows remain, and the place matching the key is at position 1.
        idleUntil(() -> places.recyclerView.getAdapter().getItemCount() == 2);
        places.recyclerView.measure(0, 0);
        places.recyclerView.layout(0, 0, 720, 800);
        places.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The chosen place's title and latitude come back as extras of the result intent.
        assertEquals("东村祠堂", shadowOf(places).getResultIntent().getStringExtra("title"));
        assertEquals(30.121, shadowOf(places).getResultIntent().getDoubleExtra("lat", 0), 0.0001);
    }

    @Test
    public void nearbyCirclesOpenAllRegionsByTownAndTheSearchFindsPosts() throws Exception {
        String other = save("user", "{\"name\":\"阿强\"}").get("id").getAsString();
        // One published post in each village and a waiting one in 东村, all under the type 风景.
        post("东村的油菜花", other, region("东村"), 1, "风景");
        post("西村的晚霞", other, region("西村"), 1, "风景");
        String waiting = post("待审的油菜花", other, region("东村"), 0, "风景").get("id").getAsString();
        // The ticker, like the search, gives published posts only.
        for (String id : new String[]{waiting, store.where("circle", c -> c.get("status").getAsInt() == 1).get(0).get("id").getAsString()}) {
            // One ticker message for the waiting post and one for a published post; only the
            // published one is shown.
            save("circleMessage", "{\"userName\":\"阿强\",\"themeName\":\"油菜花\",\"type\":3,\"themeId\":\"" + id + "\"}");
        }
        com.selveno.bdregioncircle.views.elements.ActiveMessageView ticker =
                new com.selveno.bdregioncircle.views.elements.ActiveMessageView(activity);
        // The ticker loads its messages from the server as soon as it is built.
        idleUntil(() -> ticker.messages != null);
        assertEquals(1, ticker.messageContainer.getChildCount());
        com.selveno.bdregioncircle.views.elements.NearByCommendView nearby =
                new com.selveno.bdregioncircle.views.elements.NearByCommendView(activity);
        // The nearby view's more button opens the all-regions screen.
        nearby.findViewById(R.id.nearby_more).performClick();
        com.selveno.bdregioncircle.activity.CircleRegionAllActivity all = launched.start(
                com.selveno.bdregioncircle.activity.CircleRegionAllActivity.class, shadowOf(activity).getNextStartedActivity());
        // Two tabs: 推荐 first, then the town 青山镇.
        idleUntil(() -> all.titles != null && all.titles.length == 2);
        assertEquals("推荐", all.titles[0]);
        assertEquals("青山镇", all.titles[1]);

        // The search box opens the search; its 圈子 tab finds the post and opens it in the pager.
        router.LinkRouter.openSearch(activity);
        com.selveno.bdregion.activity.CircleSearchActivity search = launched.start(
                com.selveno.bdregion.activity.CircleSearchActivity.class, shadowOf(activity).getNextStartedActivity());
        search.searchText.setText("油菜花");
        search.findViewById(com.selveno.bdregion.R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selveno.bdregion.fragment.CircleSearchListFragment results = (com.selveno.bdregion.fragment.CircleSearchListFragment)
                search.getSupportFragmentManager().findFragmentById(com.selveno.bdregion.R.id.frame);
        com.selveno.bdregioncircle.fragment.CircleSearchFragment circles = null;
        // The 圈子 tab is found among the results fragment's child fragments by its class; if
        // several match, the last is kept.
        for (androidx.fragment.app.Fragment f : results.getChildFragmentManager().getFragments()) {
            if (f instanceof com.selveno.bdregioncircle.fragment.CircleSearchFragment) {
                circles = (com.selveno.bdregioncircle.fragment.CircleSearchFragment) f;
            }
        }
        assertNotNull(circles);
        // A final copy of the fragment, so the lambdas below can use it.
        com.selveno.bdregioncircle.fragment.CircleSearchFragment tab = circles;
        androidx.recyclerview.widget.RecyclerView list = tab.requireView().findViewById(R.id.search_list);
        // Searching 油菜花 finds one post: the waiting post with the same word is left out.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A new keyword: the 圈子 tab searches again from the first page.
        search.searchText.setText("晚霞");
        search.findViewById(com.selveno.bdregion.R.id.search).performClick();
        // A new keyword replaces the old results with the single post matching 晚霞.
        idleUntil(() -> tab.adapter.getItemCount() == 1 && "西村的晚霞".equals(tab.adapter.getItems().get(0).getTitle()));
        list.measure(0, 0);
        list.layout(0, 0, 720, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a result opens the post in the single-post pager.
        Intent opened = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aPostsGoodsTagOpensTheGoodsWithItsDetailAndShopLink() throws Exception {
        // A goods record with price, original price, sales and store id 5.
        String goodsId = save("goods", "{\"name\":\"土鸡蛋\",\"price\":30,\"originalPrice\":40,\"sale\":12,\"storeId\":5}")
                .get("id").getAsString();
        JsonObject post = post("东村的鸡蛋", me, region("东村"), 1, "美食");
        // The goods tag list is set on the JSON before Gson maps it to a CircleItem, so the item
        // carries it.
        post.addProperty("shopJson", "[{\"id\":\"" + goodsId + "\",\"name\":\"鸡蛋\",\"storeId\":5}]");
        com.selveno.bdregion.entity.circle.CircleItem item = new com.google.gson.Gson().fromJson(post,
                com.selveno.bdregion.entity.circle.CircleItem.class);
        com.selveno.bdregioncircle.views.player.BottomView overlay = new com.selveno.bdregioncircle.views.player.BottomView(activity, "feed0");
        // The tag shows the name written in the post's shopJson, not the goods record's own name.
        overlay.bind(item, null);
        assertEquals("鸡蛋", overlay.bucketText.getText().toString());
        // Tapping the tag opens a popup that loads the goods by id from the server, so its name is
        // the stored 土鸡蛋.
        overlay.bucketText.performClick();
        com.selveno.bdregioncircle.views.player.CommodityPopup popup = overlay.goodsPopup;
        idleUntil(() -> "土鸡蛋".equals(popup.nameText.getText().toString()));
        // The price is shown as a decimal number.
        assertEquals("30.0", popup.priceText.getText().toString());
        popup.goShopButton.performClick();
        // The shop link is started from the application, and its URL carries the goods' store id
        // 5.
        Intent shop = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(shop.getDataString().endsWith("shop/store?id=5"));
    }

    @Test
    public void theCircleTabShowsNearbyCirclesWithTheDefaultCountWhenTheirElementHasNoConfig() throws Exception {
        // Element 22 is the one the circle tab shows as the nearby view; its config is removed and
        // the record saved back before the tab loads.
        JsonObject nearby = store.where("element", e -> e.get("elementid").getAsInt() == 22).get(0);
        nearby.remove("config");
        store.save("element", nearby);
        com.selveno.bdconnector.data.PreferenceStore.putBoolean(activity, "privacy", "agreed", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdy://main?tab=6&sel=1")).setPackage(activity.getPackageName());
        com.raldavia.app.MainActivity main = launched.start(com.raldavia.app.MainActivity.class, link);
        com.selveno.bdregioncircle.fragment.CircleElementFragment circle =
                (com.selveno.bdregioncircle.fragment.CircleElementFragment) main.pages[com.raldavia.app.MainActivity.TAB_CIRCLE];
        idleUntil(() -> circle.container.getChildCount() == 4);
        com.selveno.bdregioncircle.views.elements.NearByCommendView view =
                find(circle.container, com.selveno.bdregioncircle.views.elements.NearByCommendView.class);
        assertNotNull(view);
        // Without a config, the nearby view uses a count of 5.
        assertEquals(5, view.num);
    }

    @Test
    public void viewingMoreRepliesTwiceShowsOnlyTheLoadedReplies() throws Exception {
        String other = save("user", "{\"name\":\"阿强\"}").get("id").getAsString();
        String postId = post("阿强的面", other, region("西村"), 1, "美食").get("id").getAsString();
        // One top-level comment, then twelve replies to it, each pointing to it through parentId.
        String top = save("comment", "{\"themeId\":\"" + postId + "\",\"divcol\":\"1\",\"userId\":\"" + other
                + "\",\"userName\":\"阿强\",\"content\":\"好吃\"}").get("id").getAsString();
        for (int i = 0; i < 12; i++) {
            save("comment", "{\"themeId\":\"" + postId + "\",\"divcol\":\"1\",\"parentId\":\"" + top + "\",\"userId\":\""
                    + me + "\",\"userName\":\"小明\",\"content\":\"回复" + i + "\"}");
        }
        com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity.startById(activity, postId, "1");
        com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity single = launched.start(
                com.selveno.bdregioncircle.activity.AnchorCircleDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        com.selveno.bdregioncircle.views.player.RightView[] side = new com.selveno.bdregioncircle.views.player.RightView[1];
        idleUntil(() -> (side[0] = rightViewOf(single.getWindow().getDecorView(), "阿强的面")) != null);
        side[0].commentLayout.performClick();
        com.selveno.bdregioncircle.views.player.CommentView sheet = side[0].commentView;
        // Only the top-level comment is a row; the replies sit under it.
        idleUntil(() -> sheet.commentAdapter.getItemCount() == 1);
        com.selveno.bdregioncircle.entity.CircleComment comment =
                (com.selveno.bdregioncircle.entity.CircleComment) sheet.commentAdapter.comments.get(0);
        // Taps view-more twice, laying the list out again each time so the row's view holder
        // exists and is current.
        for (int tap = 0; tap < 2; tap++) {
            sheet.recyclerView.measure(0, 0);
            sheet.recyclerView.layout(0, 0, 720, 1200);
            com.selveno.bdregioncircle.adapter.CircleCommentAdapter.ViewHolder row =
                    (com.selveno.bdregioncircle.adapter.CircleCommentAdapter.ViewHolder) sheet.recyclerView.findViewHolderForAdapterPosition(0);
            assertEquals(View.VISIBLE, row.viewReplyLayout.getVisibility());
            // Holds the current list object; each tap is awaited until the comment's list is a
            // different object, that is, until the loaded replies have been put in.
            List<?> before = comment.getChildren();
            row.viewReplyLayout.performClick();
            idleUntil(() -> comment.getChildren() != before);
        }
        sheet.recyclerView.measure(0, 0);
        sheet.recyclerView.layout(0, 0, 720, 1200);
        com.selveno.bdregioncircle.adapter.CircleCommentAdapter.ViewHolder row =
                (com.selveno.bdregioncircle.adapter.CircleCommentAdapter.ViewHolder) sheet.recyclerView.findViewHolderForAdapterPosition(0);
        // After two taps with twelve replies stored, the reply list shows 10 rows.
        assertEquals(10, row.replyList.getAdapter().getItemCount());
    }
}
