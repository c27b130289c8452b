/*
 * Exercises the theme circle screens end to end under Robolectric, against a StandInServer that
 * the app reaches over HTTP on a local port. Most tests add MyPageFragment3, click one menu row by
 * its label and pass the resulting link through LinkActivity to ThemeCircleActivity, then follow
 * taps into the article, video and image screens. idleUntil repeatedly runs the main looper and
 * sleeps so the server's replies can arrive. After each action the tests check both what the views
 * show and what the server's Store holds. Setup must register the endpoints, start the server,
 * seed it with the host, set AppConfig and log a user in, in that order.
 */
package com.selveno.bdcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldavia.app.activity.LinkActivity;
import com.raldavia.app.activity.ThemeCircleActivity;
import com.raldavia.app.fragment.MyPageFragment3;
import com.raldavia.app.view.UserPageLineMenuView3;
import com.selveno.bdcircle.activity.CircleArtDetailsActivity;
import com.selveno.bdcircle.activity.CircleVideoActivity;
import com.selveno.bdcircle.activity.ImageWatchActivity;
import com.selveno.bdcircle.adapter.CircleInvitationThemeListAdapter;
import com.selveno.bdcircle.adapter.CircleThemeAdapter;
import com.selveno.bdcircle.adapter.CircleThemeListAdapter;
import com.selveno.bdcircle.fragment.CircleListFragment;
import com.selveno.bdcircle.views.CommentReplyView;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.loading.LoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import config.AppConfig;
import player.PlayerManager;
import server.CircleEndpoints;
import server.HomeEndpoints;
import server.MyPageEndpoints;
import server.StandInServer;
import server.Store;
import server.ThemeCircleEndpoints;
import server.UploadEndpoints;
import support.StartedActivities;

/**
 * The theme circle (com.selveno.bdcircle) against the server stand-in, each job started from a
 * My-page menu row: 主题圈子 (bdy://route/themeCircle) the main page with its banner and tabs, the
 * tab lists a page at a time, the post screens; 摄影圈论坛 and 摄影圈图文 (?type=3 and 5&amp;id=)
 * that circle's forum lists with its cover, like, comment, delete; its videos (type 6) by link.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeCircleTest {

    private StandInServer server;
    /**
     * stopServer calls destroyAll on this, so every activity started through it during a test is
     * torn down afterwards.
     */
    private final StartedActivities launched = new StartedActivities();
    private Store store;
    private AppCompatActivity activity;
    /**
     * Holds the id the store assigned to the logged-in user; the like test compares it with the
     * userId on stored likes, and the delete test makes it a post's author.
     */
    private String me;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        // Endpoints are registered before start. seed runs after start because it takes the host,
        // which includes the port that start returned.
        MyPageEndpoints.register(server);
        UploadEndpoints.register(server);
        CircleEndpoints.register(server);
        HomeEndpoints.register(server);
        ThemeCircleEndpoints.register(server);
        store = server.getStore();
        String host = "127.0.0.1:" + server.start();
        ThemeCircleEndpoints.seed(server, host);
        // The app's requests go to this host, so it is set before any activity or fragment is
        // started.
        AppConfig.getInstance().setHost(host);
        // Every media source reports a 5000 ms duration and no preparation delay, which lets the
        // video screens reach the PLAYING state under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        activity = launched.start(AppCompatActivity.class);
        // The user record is saved first so that the id the store assigns can be put on the User
        // that logs in, together with the same name and token.
        me = store.save("user", JsonParser.parseString("{\"name\":\"小明\",\"accessToken\":\"token-me\"}")
                .getAsJsonObject()).get("id").getAsString();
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
        // PlayerManager.instances is static, so clearing it keeps a player created in one test
        // from being returned by PlayerManager.get in the next.
        PlayerManager.instances.clear();
    }

    /**
     * Polls for up to 10 seconds of real time. Each round advances the main looper's clock by 50
     * ms and then sleeps 5 ms so the server threads can answer. The final assert fails the test if
     * the deadline passed before the condition held.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The theme circle's screen, opened from the My page's menu row through the app's link screen. */
    private ThemeCircleActivity openFromMyPage() throws Exception {
        return openFromMyPage("主题圈子");
    }

    /**
     * Waits until the menu rows have loaded, then clicks every row whose label equals row. If no
     * row matches, nothing is started, getNextStartedActivity returns null and open fails on that
     * null intent.
     */
    private ThemeCircleActivity openFromMyPage(String row) throws Exception {
        MyPageFragment3 page = new MyPageFragment3();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup menus = page.requireView().findViewById(com.raldavia.app.R.id.function_lines);
        idleUntil(() -> menus.getChildCount() > 0);
        for (int i = 0; i < menus.getChildCount(); i++) {
            if (((UserPageLineMenuView3) menus.getChildAt(i)).nameView.getText().toString().equals(row)) {
                menus.getChildAt(i).performClick();
            }
        }
        return open(shadowOf(activity).getNextStartedActivity());
    }

    /** The theme circle's screen an app link opens. */
    private ThemeCircleActivity open(Intent link) {
        // Only theme circle links are accepted. LinkActivity is started with the link, and the
        // intent it starts in turn is what opens ThemeCircleActivity.
        assertTrue(link.getDataString().startsWith("bdy://route/themeCircle"));
        LinkActivity dispatcher = launched.start(LinkActivity.class, link);
        return launched.start(ThemeCircleActivity.class, shadowOf(dispatcher).getNextStartedActivity());
    }

    private static ViewPager pager(ThemeCircleActivity circle) {
        return circle.findViewById(R.id.view_pager);
    }

    /** The list of tab i, laid out in full once its first page has arrived. */
    private static RecyclerView list(ThemeCircleActivity circle, int tab) throws Exception {
        // The tests later call instantiateItem again for the same position to reach this fragment
        // for onLoadMore, so they rely on getting back the same CircleListFragment.
        CircleListFragment fragment = (CircleListFragment) pager(circle).getAdapter().instantiateItem(pager(circle), tab);
        idleUntil(() -> fragment.getView() != null);
        RecyclerView list = fragment.requireView().findViewById(R.id.circle_list);
        // Waits until at least one row exists, then forces a layout so that view holders for the
        // visible rows can be found.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return layOut(list);
    }

    /** The one circle's list the screen holds, laid out once its first page has arrived. */
    private static RecyclerView list(ThemeCircleActivity circle) throws Exception {
        RecyclerView list = circle.findViewById(R.id.circle_list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return layOut(list);
    }

    /** The forum row of the post that has this name. */
    private static CircleInvitationThemeListAdapter.Holder post(RecyclerView list, String name) {
        return (CircleInvitationThemeListAdapter.Holder) layOut(list).findViewHolderForAdapterPosition(indexOf(list, name));
    }

    /**
     * RecyclerView creates holders only for rows inside its bounds, so the list is measured with 0
     * specs (UNSPECIFIED) and laid out at 1080 by 1920. A row below that height has no holder to
     * click.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static CircleThemeAdapter adapter(RecyclerView list) {
        return (CircleThemeAdapter) list.getAdapter();
    }

    /**
     * Linear search by name over the adapter's themes. It returns the first match, or -1 when
     * there is none, and the tests use -1 to show a post is absent.
     */
    private static int indexOf(RecyclerView list, String name) {
        for (int i = 0; i < adapter(list).themes.size(); i++) {
            if (name.equals(adapter(list).themes.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the post of the list that has this name; the screen it starts. */
    private static Intent tap(ThemeCircleActivity circle, RecyclerView list, String name) {
        // The list is laid out again before the lookup so the row's holder exists. The intent the
        // click starts is read back from the circle's shadow.
        layOut(list).findViewHolderForAdapterPosition(indexOf(list, name)).itemView.performClick();
        return shadowOf(circle).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails before starting anything if the click opened a different screen from the one
        // expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launched.start(type, intent);
    }

    private CircleArtDetailsActivity article(ThemeCircleActivity circle, String name) throws Exception {
        CircleArtDetailsActivity article = open(CircleArtDetailsActivity.class, tap(circle, list(circle, 0), name));
        // The title only appears once the post's details have loaded, so waiting for it shows the
        // details request was answered.
        idleUntil(() -> name.equals(article.titleText.getText().toString()));
        return article;
    }

    @Test
    public void thePageShowsTheBannerOfPage3AndTheTabsOfItsConfig() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        TabLayout tabs = circle.findViewById(R.id.tab);
        // Tab titles come from the circle's config. The three titles are joined into one string so
        // a single assertion checks both their text and their order.
        idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("圈子", ((TextView) circle.findViewById(R.id.circle_title_text)).getText().toString());
        assertEquals("圈子 热门 最新", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        ViewGroup elements = circle.findViewById(R.id.elements);
        // The banner is the only child of elements. Its pager adapter holding 2 pages is what the
        // test expects from the page's config.
        idleUntil(() -> elements.getChildCount() == 1);
        assertEquals(2, ((ViewPager) elements.getChildAt(0)).getAdapter().getCount());
        // The loading view is GONE once the page has loaded.
        assertEquals(View.GONE, ((LoadingView) circle.findViewById(R.id.loading)).getVisibility());
    }

    @Test
    public void eachTabListsItsPostsAPageAtATimeUntilTheEnd() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        TabLayout tabs = circle.findViewById(R.id.tab);
        idleUntil(() -> tabs.getTabCount() == 3);
        // 圈子: list type 0 over the config's two circles, the passed posts only, newest first.
        RecyclerView circles = list(circle, 0);
        // Worked through: the first page has 10 rows, and the newest is 第12篇视频. One onLoadMore
        // brings the total to 12. A further call followed by a one-second idle still leaves 12, so
        // paging stops at the end.
        assertEquals(10, adapter(circles).getItemCount());
        assertEquals("第12篇视频", adapter(circles).themes.get(0).getName());
        CircleListFragment first = (CircleListFragment) pager(circle).getAdapter().instantiateItem(pager(circle), 0);
        first.onLoadMore(null);
        idleUntil(() -> adapter(circles).getItemCount() == 12);
        first.onLoadMore(null);
        // A fixed idle is used here instead of idleUntil, because the count is expected to stay
        // the same and there is no change to wait for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, adapter(circles).getItemCount());
        assertEquals(-1, indexOf(circles, "待审核的图片"));
        // 热门: type 1, the recommended posts; 最新: type 2, every passed post.
        assertEquals(3, adapter(list(circle, 1)).getItemCount());
        assertEquals(10, adapter(list(circle, 2)).getItemCount());
        // Tab 0's adapter is the CircleThemeListAdapter subtype, while adapter() only casts to
        // CircleThemeAdapter.
        assertTrue(adapter(circles) instanceof CircleThemeListAdapter);
    }

    @Test
    public void aVideoPostOpensTheVideosOfItsListAndPlays() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        // Tapping a video post opens CircleVideoActivity rather than the article screen.
        CircleVideoActivity videos = open(CircleVideoActivity.class, tap(circle, list(circle, 0), "第9篇视频"));
        idleUntil(() -> PlayerManager.get(CircleVideoActivity.PLAYER).getState() == PlayerManager.PlayerState.PLAYING);
        assertEquals("第9篇视频", videos.videos.get(videos.pager.getCurrentItem()).getName());
        // The tapped video is at pager position 1, so one video comes before it in the list the
        // screen was given.
        assertEquals(1, videos.pager.getCurrentItem());
        // Swiped on to the last one, the list's further pages add no video and paging stops.
        videos.pager.setCurrentItem(videos.videos.size() - 1, false);
        // noMore turns true once the further pages bring no new video, and the list then holds 5
        // videos.
        idleUntil(() -> videos.noMore);
        assertEquals(5, videos.videos.size());
    }

    @Test
    public void aPictureOpensTheImageViewerAtThatPicture() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        CircleArtDetailsActivity article = article(circle, "第10篇图片");
        // The post has three pictures. Clicking the second one (index 1) opens the viewer at pager
        // position 1, and its counter reads 2/3 because the counter starts at 1.
        assertEquals(3, article.imagesLayout.getChildCount());
        article.imagesLayout.getChildAt(1).performClick();
        ImageWatchActivity viewer = open(ImageWatchActivity.class, shadowOf(article).getNextStartedActivity());
        assertEquals("2/3", viewer.indexText.getText().toString());
        assertEquals(1, viewer.pager.getCurrentItem());
    }

    @Test
    public void aLikeInACirclesForumReachesTheServerAndIsTakenBack() throws Exception {
        // This menu row opens a single circle's list, read with list(circle) rather than through
        // the tabs. A video post of that circle is absent from it.
        RecyclerView posts = list(openFromMyPage("摄影圈图文"));
        assertEquals(-1, indexOf(posts, "第9篇视频"));
        // The index is taken once, and later checks read adapter(posts).themes at that index,
        // which assumes the list is not reordered between the clicks.
        int index = indexOf(posts, "第7篇图片");
        post(posts, "第7篇图片").praise.performClick();
        // The model's like flag changes only after the server answers. The row's count is read
        // after that.
        idleUntil(() -> adapter(posts).themes.get(index).getMyLike() == 1);
        assertEquals("1", post(posts, "第7篇图片").praiseCount.getText().toString());
        // After the first click the store holds exactly one like by this user, and after the
        // second it holds none at all. So the second click removes the like rather than adding
        // another.
        assertEquals(1, store.where("like", l -> me.equals(l.get("userId").getAsString())).size());
        post(posts, "第7篇图片").praise.performClick();
        idleUntil(() -> adapter(posts).themes.get(index).getMyLike() == 0);
        assertTrue(store.all("like").isEmpty());
    }

    @Test
    public void aCommentIsSentFromACirclesForumAndAnEmptyOneIsNot() throws Exception {
        RecyclerView posts = list(openFromMyPage("摄影圈论坛"));
        post(posts, "第8篇文章").comment.performClick();
        // The comment box is a dialog; the latest dialog Robolectric recorded is the
        // CommentReplyView opened by the click.
        CommentReplyView box = (CommentReplyView) ShadowDialog.getLatestDialog();
        box.confirmButton.performClick();
        // Confirming with empty input only shows a toast, and the empty comment store shows that
        // nothing was sent.
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(store.all("comment").isEmpty());
        box.inputEditText.setText("拍得真好");
        box.confirmButton.performClick();
        // The row's count reaches 1 only after the comment has been accepted, and the stored
        // content is checked after that.
        idleUntil(() -> "1".equals(post(posts, "第8篇文章").commentCount.getText().toString()));
        assertEquals("拍得真好", store.all("comment").get(0).get("content").getAsString());
    }

    @Test
    public void oneDeletesOnlyOnesOwnPostFromACirclesForumAfterTheConfirm() throws Exception {
        // A post by the logged-in user in the first stored circle. It is saved before the list
        // opens so that the first page can include it.
        JsonObject mine = JsonParser.parseString("{\"circleId\":\"" + store.all("themeCircle").get(0).get("id").getAsString()
                + "\",\"divcol\":\"1\",\"type\":0,\"name\":\"我的文章\",\"content\":\"正文\",\"status\":1,\"userId\":\"" + me
                + "\",\"userName\":\"小明\"}").getAsJsonObject();
        store.save("theme", mine);
        RecyclerView posts = list(openFromMyPage("摄影圈论坛"));
        // The delete control is hidden on another user's post and shown on one's own.
        assertEquals(View.GONE, post(posts, "第8篇文章").delete.getVisibility());
        post(posts, "我的文章").delete.performClick();
        // Clicking delete only opens the confirm dialog; the post stays in the store until
        // confirmView is clicked.
        assertEquals(1, store.where("theme", t -> "我的文章".equals(t.get("name").getAsString())).size());
        ((MyAlertDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        // The row leaving the list and the record leaving the store are both checked, so the
        // delete is shown on the screen and on the server.
        idleUntil(() -> indexOf(posts, "我的文章") == -1);
        assertTrue(store.where("theme", t -> "我的文章".equals(t.get("name").getAsString())).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCircleListGivenNoCoverShowsTheCirclesCoverAndAPostsVideoPlays() throws Exception {
        ThemeCircleActivity circle = openFromMyPage("摄影圈论坛");
        RecyclerView posts = list(circle);
        ImageView cover = circle.findViewById(R.id.circle_cover);
        // Native graphics mode lets the loaded bitmap be read pixel by pixel. The cover counts as
        // loaded only once pixel (1,1) equals the opaque value 0xFF2196F3.
        idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF2196F3);
        post(posts, "第9篇视频").video.performClick();
        CircleVideoActivity video = open(CircleVideoActivity.class, shadowOf(circle).getNextStartedActivity());
        // Opened from one post's video, the screen holds just that single video.
        idleUntil(() -> video.videos.size() == 1);
        assertEquals("第9篇视频", video.videos.get(0).getName());
        idleUntil(() -> PlayerManager.get(CircleVideoActivity.PLAYER).getState() == PlayerManager.PlayerState.PLAYING);
    }

    @Test
    public void aCirclesVideoListHoldsOnlyItsVideos() throws Exception {
        // Opened straight from a link with type=6 and the first circle's id, without going through
        // the My page.
        ThemeCircleActivity circle = open(new Intent(Intent.ACTION_VIEW, Uri.parse("bdy://route/themeCircle?type=6&id="
                + store.all("themeCircle").get(0).get("id").getAsString())));
        RecyclerView videos = list(circle);
        // Three videos, newest first: 第9篇视频 at the top and 第3篇视频 at index 2.
        assertEquals(3, adapter(videos).getItemCount());
        assertEquals("第9篇视频", adapter(videos).themes.get(0).getName());
        assertEquals("第3篇视频", adapter(videos).themes.get(2).getName());
    }

    @Test
    public void aFailedRequestIsToldAndTheListKeepsWhatItHas() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        RecyclerView circles = list(circle, 0);
        // A post deleted meanwhile: its page says so.
        store.delete("theme", adapter(circles).themes.get(indexOf(circles, "第10篇图片")).getId());
        CircleArtDetailsActivity article = open(CircleArtDetailsActivity.class, tap(circle, circles, "第10篇图片"));
        idleUntil(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The title stays empty because no details arrived.
        assertEquals("", article.titleText.getText().toString());
        // The server gone: the next page fails, the list keeps what it has.
        server.stop();
        CircleListFragment first = (CircleListFragment) pager(circle).getAdapter().instantiateItem(pager(circle), 0);
        // The toast record is cleared so the wait below only sees a toast from the failed load,
        // not one from earlier.
        ShadowToast.reset();
        first.onLoadMore(null);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Still 10 rows: the failure neither clears nor adds rows, and the screen stays open.
        assertEquals(10, adapter(circles).getItemCount());
        assertFalse(circle.isFinishing());
    }
}
