package com.selveno.bdcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import com.selveno.bdcircle.adapter.CircleThemeAdapter;
import com.selveno.bdcircle.adapter.CircleThemeListAdapter;
import com.selveno.bdcircle.fragment.CircleListFragment;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.loading.LoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

/**
 * The theme circle (com.selveno.bdcircle) against the server stand-in, each job started from the
 * My page's menu row 主题圈子 (bdy://route/themeCircle): the main page with its banner and tabs,
 * the tab lists a page at a time, the post screens, like, comment and reply, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeCircleTest {

    private StandInServer server;
    private Store store;
    private AppCompatActivity activity;
    private String me;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        MyPageEndpoints.register(server);
        UploadEndpoints.register(server);
        CircleEndpoints.register(server);
        HomeEndpoints.register(server);
        ThemeCircleEndpoints.register(server);
        store = server.getStore();
        String host = "127.0.0.1:" + server.start();
        ThemeCircleEndpoints.seed(server, host);
        AppConfig.getInstance().setHost(host);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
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
        server.stop();
        PlayerManager.instances.clear();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The theme circle's page, opened from the My page's menu row through the app's link screen. */
    private ThemeCircleActivity openFromMyPage() throws Exception {
        MyPageFragment3 page = new MyPageFragment3();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup menus = page.requireView().findViewById(com.raldavia.app.R.id.function_lines);
        idleUntil(() -> menus.getChildCount() > 0);
        for (int i = 0; i < menus.getChildCount(); i++) {
            if (((UserPageLineMenuView3) menus.getChildAt(i)).nameView.getText().toString().equals("主题圈子")) {
                menus.getChildAt(i).performClick();
            }
        }
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("bdy://route/themeCircle", link.getDataString());
        LinkActivity dispatcher = Robolectric.buildActivity(LinkActivity.class, link).setup().get();
        return Robolectric.buildActivity(ThemeCircleActivity.class, shadowOf(dispatcher).getNextStartedActivity())
                .setup().get();
    }

    private static ViewPager pager(ThemeCircleActivity circle) {
        return circle.findViewById(R.id.view_pager);
    }

    /** The list of tab i, laid out in full once its first page has arrived. */
    private static RecyclerView list(ThemeCircleActivity circle, int tab) throws Exception {
        CircleListFragment fragment = (CircleListFragment) pager(circle).getAdapter().instantiateItem(pager(circle), tab);
        idleUntil(() -> fragment.getView() != null);
        RecyclerView list = fragment.requireView().findViewById(R.id.circle_list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return layOut(list);
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static CircleThemeAdapter adapter(RecyclerView list) {
        return (CircleThemeAdapter) list.getAdapter();
    }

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
        layOut(list).findViewHolderForAdapterPosition(indexOf(list, name)).itemView.performClick();
        return shadowOf(circle).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private CircleArtDetailsActivity article(ThemeCircleActivity circle, String name) throws Exception {
        CircleArtDetailsActivity article = open(CircleArtDetailsActivity.class, tap(circle, list(circle, 0), name));
        idleUntil(() -> article.theme != null);
        return article;
    }

    @Test
    public void thePageShowsTheBannerOfPage3AndTheTabsOfItsConfig() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        TabLayout tabs = circle.findViewById(R.id.tab);
        idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("圈子", ((TextView) circle.findViewById(R.id.circle_title_text)).getText().toString());
        assertEquals("圈子 热门 最新", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        ViewGroup elements = circle.findViewById(R.id.elements);
        idleUntil(() -> elements.getChildCount() == 1);
        assertEquals(2, ((ViewPager) elements.getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, ((LoadingView) circle.findViewById(R.id.loading)).getVisibility());
    }

    @Test
    public void eachTabListsItsPostsAPageAtATimeUntilTheEnd() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        TabLayout tabs = circle.findViewById(R.id.tab);
        idleUntil(() -> tabs.getTabCount() == 3);
        // 圈子: list type 0 over the config's two circles, the passed posts only, newest first.
        RecyclerView circles = list(circle, 0);
        assertEquals(10, adapter(circles).getItemCount());
        assertEquals("第12篇视频", adapter(circles).themes.get(0).getName());
        CircleListFragment first = (CircleListFragment) pager(circle).getAdapter().instantiateItem(pager(circle), 0);
        first.onLoadMore(null);
        idleUntil(() -> adapter(circles).getItemCount() == 12);
        first.onLoadMore(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, adapter(circles).getItemCount());
        assertEquals(-1, indexOf(circles, "待审核的图片"));
        // 热门: type 1, the recommended posts; 最新: type 2, every passed post.
        assertEquals(3, adapter(list(circle, 1)).getItemCount());
        assertEquals(10, adapter(list(circle, 2)).getItemCount());
        assertTrue(adapter(circles) instanceof CircleThemeListAdapter);
    }

    @Test
    public void aVideoPostOpensTheVideosOfItsListAndPlays() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        CircleVideoActivity videos = open(CircleVideoActivity.class, tap(circle, list(circle, 0), "第9篇视频"));
        idleUntil(() -> PlayerManager.get(CircleVideoActivity.PLAYER).getState() == PlayerManager.PlayerState.PLAYING);
        assertEquals("第9篇视频", videos.videos.get(videos.pager.getCurrentItem()).getName());
        assertEquals(1, videos.pager.getCurrentItem());
        // Swiped on to the last one, the list's further pages add no video and paging stops.
        videos.pager.setCurrentItem(videos.videos.size() - 1, false);
        idleUntil(() -> videos.noMore);
        assertEquals(5, videos.videos.size());
    }

    @Test
    public void anArticleShowsItsTextAndItsVideoPlaysOnItsOwn() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        CircleArtDetailsActivity article = article(circle, "第5篇文章");
        assertEquals("村里的新鲜事，第5篇文章的正文。", article.contentText.getText().toString());
        assertEquals(View.VISIBLE, article.videoLayout.getVisibility());
        article.videoLayout.performClick();
        CircleVideoActivity video = open(CircleVideoActivity.class, shadowOf(article).getNextStartedActivity());
        idleUntil(() -> video.videos.size() == 1);
        assertEquals("第5篇文章", video.videos.get(0).getName());
        idleUntil(() -> PlayerManager.get(CircleVideoActivity.PLAYER).getState() == PlayerManager.PlayerState.PLAYING);
    }

    @Test
    public void aPictureOpensTheImageViewerAtThatPicture() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        CircleArtDetailsActivity article = article(circle, "第10篇图片");
        assertEquals(3, article.imagesLayout.getChildCount());
        article.imagesLayout.getChildAt(1).performClick();
        ImageWatchActivity viewer = open(ImageWatchActivity.class, shadowOf(article).getNextStartedActivity());
        assertEquals("2/3", viewer.indexText.getText().toString());
        assertEquals(1, viewer.pager.getCurrentItem());
    }

    @Test
    public void aLikeInTheListOrOnThePostReachesTheServerAndEveryList() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        RecyclerView newest = list(circle, 2);
        RecyclerView circles = list(circle, 0);
        int index = indexOf(circles, "第10篇图片");
        ((CircleThemeListAdapter.Holder) circles.findViewHolderForAdapterPosition(index)).praise.performClick();
        idleUntil(() -> adapter(newest).themes.get(indexOf(newest, "第10篇图片")).getMyLike() == 1);
        assertEquals(1, adapter(circles).themes.get(index).getLikes());
        assertEquals(1, store.where("like", l -> me.equals(l.get("userId").getAsString())).size());
        // Taken back on the post's page: the lists follow the approve event.
        CircleArtDetailsActivity article = article(circle, "第10篇图片");
        assertEquals("已赞", article.praiseButton.getText().toString());
        article.praiseButton.performClick();
        idleUntil(() -> adapter(circles).themes.get(index).getMyLike() == 0);
        idleUntil(() -> "赞".equals(article.praiseButton.getText().toString()));
        assertTrue(store.all("like").isEmpty());
    }

    @Test
    public void aCommentAndAReplyAreSentAndAnEmptyOneIsNot() throws Exception {
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        CircleArtDetailsActivity article = article(circle, "第8篇文章");
        article.commentButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        article.commentReplyView.confirmButton.performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(store.all("comment").isEmpty());
        article.commentReplyView.inputEditText.setText("拍得真好");
        article.commentReplyView.confirmButton.performClick();
        idleUntil(() -> article.newestComment.getVisibility() == View.VISIBLE);
        assertEquals("小明：拍得真好", article.newestComment.getText().toString());
        article.newestComment.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        article.commentReplyView.inputEditText.setText("谢谢");
        article.commentReplyView.confirmButton.performClick();
        idleUntil(() -> article.newestComment.getText().toString().contains("小明 回复 小明：谢谢"));
        JsonObject reply = store.where("comment", c -> c.has("parentId")).get(0);
        assertEquals("谢谢", reply.get("content").getAsString());
        assertEquals(2, article.theme.getComment());
    }

    @Test
    public void oneDeletesOnlyOnesOwnPostAndTheListsLoseIt() throws Exception {
        JsonObject mine = JsonParser.parseString("{\"circleId\":\"" + store.all("themeCircle").get(0).get("id").getAsString()
                + "\",\"divcol\":\"1\",\"type\":0,\"name\":\"我的文章\",\"content\":\"正文\",\"status\":1,\"userId\":\"" + me
                + "\",\"userName\":\"小明\"}").getAsJsonObject();
        store.save("theme", mine);
        ThemeCircleActivity circle = openFromMyPage();
        idleUntil(() -> ((TabLayout) circle.findViewById(R.id.tab)).getTabCount() == 3);
        assertEquals(View.GONE, article(circle, "第5篇文章").deleteButton.getVisibility());
        RecyclerView circles = list(circle, 0);
        CircleArtDetailsActivity article = article(circle, "我的文章");
        article.deleteButton.performClick();
        ((MyAlertDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        idleUntil(article::isFinishing);
        assertEquals(-1, indexOf(circles, "我的文章"));
        assertTrue(store.where("theme", t -> "我的文章".equals(t.get("name").getAsString())).isEmpty());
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
        assertNull(article.theme);
        // The server gone: the next page fails, the list keeps what it has.
        server.stop();
        CircleListFragment first = (CircleListFragment) pager(circle).getAdapter().instantiateItem(pager(circle), 0);
        ShadowToast.reset();
        first.onLoadMore(null);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(10, adapter(circles).getItemCount());
        assertFalse(circle.isFinishing());
    }
}
