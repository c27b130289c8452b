/*
 * Robolectric tests that drive the news screens from end to end against a local StandInServer.
 * startServer registers the routes, seeds data and logs a user in before each test; each test then
 * launches MainActivity or a single screen and polls the main looper with idleUntil until the
 * loaded data shows. It then clicks views and checks the intents, store records and view state
 * that follow. Helpers find views by type and lay them out 720 px wide so lists create rows, and
 * they pass intents through a Parcel before starting the target. stopServer destroys the
 * activities kept by launched, stops the server and resets static player state.
 */
package com.selveno.bdarticles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.raldavia.app.MainActivity;
import com.selveno.bdarticles.activity.ArticleActivity;
import com.selveno.bdarticles.activity.ChannelActivity;
import com.selveno.bdarticles.activity.DigitalVideoActivity;
import com.selveno.bdarticles.activity.NewsDateActivity;
import com.selveno.bdarticles.activity.ShortPlayListActivity;
import com.selveno.bdarticles.entity.Media;
import com.selveno.bdarticles.fragment.AllMediaFragment;
import com.selveno.bdarticles.fragment.ArticleWithElementFragment;
import com.selveno.bdarticles.fragment.DIYPageFragment;
import com.selveno.bdarticles.view.ChannelCommendView;
import com.selveno.bdarticles.view.ChannelPlayerView;
import com.selveno.bdarticles.view.DigitalDragView;
import com.selveno.bdarticles.view.DigitalFloatView;
import com.selveno.bdarticles.view.DigitalTopListView;
import com.selveno.bdarticles.view.NewsDateView;
import com.selveno.bdarticles.view.ProgramMonthView;
import com.selveno.bdarticles.view.ScrolNoticeView;
import com.selveno.bdarticles.view.ScrollCommendView;
import com.selveno.bdarticles.view.banner.BannerCardView;
import com.selveno.bdconnector.data.PreferenceStore;
import com.selveno.bdconnector.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import config.AppConfig;
import live.LivePlayer;
import permission.PermissionUtils;
import player.PlayerManager;
import server.HomeEndpoints;
import server.MyPageEndpoints;
import server.NewsEndpoints;
import server.StandInServer;
import server.Store;
import support.StartedActivities;

/**
 * The news views against the server stand-in, started as the app starts them: the home tab's
 * 新闻 channel with the element views 50-57 and where each leads (the floating picture dragged to
 * a side), the article page (similar articles, comments a page at a time and the empty list,
 * readers), the channel page (subscribe seen by the all-media page, the programme month, the date
 * picker), the short-play page with its panel, speeds and list, the news-by-date page, the channel
 * player, and a failed request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest {

    private StandInServer server;
    private final StartedActivities launched = new StartedActivities();
    /**
     * The server's backing records; tests read it to look up seeded ids and to check what a click
     * saved.
     */
    private Store store;
    private MainActivity main;
    /**
     * Controller of the MainActivity that tab() builds; the channel player test pauses it, and it
     * stays null in tests that never call tab().
     */
    private ActivityController<MainActivity> launcher;

    @Before
    public void startServer() throws Exception {
        // Routes are registered and data is seeded before start(), so the server has both when the
        // first request arrives.
        server = new StandInServer();
        MyPageEndpoints.register(server);
        HomeEndpoints.register(server);
        NewsEndpoints.register(server);
        HomeEndpoints.seed(server);
        NewsEndpoints.seed(server);
        store = server.getStore();
        // start() returns the port, and the app's host is pointed at loopback on that port.
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start());
        // Every media source reports a 6000 ms duration with no preparation delay, so players can
        // prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Tables are cleared so that pages cached by an earlier test do not show in this one.
        data.PageDataBase.getInstance(context).clearAllTables();
        PreferenceStore.putBoolean(context, "privacy", "agreed", true);
        PermissionUtils.markDenied("LOCATION_PERMISSION_KEY", context);
        // The user is saved in the store first, so the logged-in User carries the id the store
        // assigned along with the same name and token.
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
        // Activities go before the server stops; PlayerManager.instances and the Wi-Fi check flag
        // are static and would otherwise carry into the next test.
        launched.destroyAll();
        server.stop();
        PlayerManager.instances.clear();
        playback.NetworkConfig.wifiCheckEnabled = true;
    }

    /**
     * Polls up to 300 times, each time advancing the main looper's clock by 50 ms and sleeping 5
     * ms of real time so server threads can answer. That allows at most about 15 s of looper time,
     * after which the final assertTrue fails the test.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The launcher's home tab, on the channel tab of this name. */
    private ArticleWithElementFragment tab(String name) throws InterruptedException {
        // setup() runs the activity through create, start and resume; keep registers the
        // controller so destroyAll tears it down.
        launcher = launched.keep(Robolectric.buildActivity(MainActivity.class).setup());
        main = launcher.get();
        // More than four tabs is taken as the sign that the home page's channel list has loaded.
        idleUntil(() -> main.pages[MainActivity.TAB_HOME] instanceof DIYPageFragment
                && ((DIYPageFragment) main.pages[MainActivity.TAB_HOME]).tabLayout.getTabCount() > 4);
        DIYPageFragment home = (DIYPageFragment) main.pages[MainActivity.TAB_HOME];
        // If several tabs share the name, the last one wins; if none matches, index stays -1 and
        // fragments.get throws.
        int index = -1;
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            if (name.contentEquals(home.tabLayout.getTabAt(i).getText())) {
                index = i;
            }
        }
        home.viewPager.setCurrentItem(index);
        ArticleWithElementFragment tab = (ArticleWithElementFragment) home.fragments.get(index);
        // Selecting the page makes the fragment load, and the test waits until its adapter is set.
        idleUntil(() -> tab.adapter != null);
        return tab;
    }

    /** The 新闻 tab once its eight element views are there. */
    private ViewGroup newsTab() throws InterruptedException {
        ArticleWithElementFragment tab = tab("新闻");
        // Waits until exactly one DigitalDragView is in the container.
        idleUntil(() -> find(tab.elementContainer, DigitalDragView.class).size() == 1);
        return tab.elementContainer;
    }

    /**
     * Returns every view of the type in the subtree in preorder, so the view passed in counts when
     * it matches.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found;
    }

    /**
     * Depth first, with the parent before its children; a matching ViewGroup is still searched, so
     * nested matches are also collected.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Throws IndexOutOfBoundsException when nothing matches.
        return find(view, type).get(0);
    }

    private static void layout(View view) {
        // 720 px at this xhdpi configuration is the full 360 dp width; the height is capped at
        // 1280 px. RecyclerViews create child rows only after this pass, and the clicks on
        // getChildAt rely on those rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }

    private Intent next() {
        // Removes and returns one intent that main started, so each call consumes one, and calls
        // must follow the clicks in order.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The intent as Android hands it over: extras travel as copies. */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails if the intent names a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel is rewound to its start before the intent is read back from it.
        parcel.setDataPosition(0);
        return launched.start(type, Intent.CREATOR.createFromParcel(parcel));
    }

    private static String articleId(String title, Store store) {
        // Takes the first article whose title matches and throws if there is none.
        return store.where("article", a -> title.equals(a.get("title").getAsString())).get(0).get("id").getAsString();
    }

    @Test
    public void theNewsTabShowsEachNewsViewAndEachLeadsOn() throws Exception {
        ViewGroup news = newsTab();
        ScrollCommendView commend = first(news, ScrollCommendView.class);
        ScrolNoticeView notice = first(news, ScrolNoticeView.class);
        ChannelCommendView channels = first(news, ChannelCommendView.class);
        BannerCardView shortPlays = first(news, BannerCardView.class);
        DigitalTopListView top = first(news, DigitalTopListView.class);
        // Six recommended articles, six ticker rows and both channel lists must be present before
        // any click.
        idleUntil(() -> commend.articles.size() == 6 && notice.flipper.getChildCount() == 6 && channels.channels != null
                && shortPlays.channels != null);
        assertEquals(2, channels.channels.size());
        assertEquals("热点5", top.title5.getText().toString());
        // The recommended article opens its page, the notice its article, 更多 the channel.
        layout(commend.listView);
        commend.listView.getChildAt(0).performClick();
        // The first recommended row's intent carries the Article as a parcelable extra titled 要闻1.
        assertEquals("要闻1", ((com.selveno.bdarticles.entity.Article) next().getParcelableExtra("article")).getTitle());
        ((ViewGroup) notice.flipper.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(ArticleActivity.class.getName(), next().getComponent().getClassName());
        // The ticker's titles show in the theme's title colour and flip by themselves.
        assertEquals(0xFF333333, ((TextView) ((ViewGroup) notice.flipper.getChildAt(0)).getChildAt(0)).getCurrentTextColor());
        // Three seconds of looper time must advance the ticker from child 0 to child 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, notice.flipper.getDisplayedChild());
        commend.titleView.moreButton.performClick();
        assertEquals("com.raldavia.app.action.CHANNEL", next().getAction());
        // A recommended channel opens the channel page, a top link and the floating picture the app's link.
        layout(channels.recyclerView);
        // The second recommended channel's intent carries that channel's column id under "id".
        channels.recyclerView.getChildAt(1).performClick();
        Intent channel = next();
        assertEquals(channels.channels.get(1).getColumnId(), channel.getSerializableExtra("id"));
        top.list5.performClick();
        assertEquals(Uri.parse("bdy://route/fictionAnchor"), next().getData());
        first(news, DigitalFloatView.class).imageView.performClick();
        assertEquals(Uri.parse("bdy://route/fictionAnchor"), next().getData());
        // Closing the floating picture hides it with GONE.
        first(news, DigitalFloatView.class).closeView.performClick();
        assertEquals(View.GONE, first(news, DigitalFloatView.class).getVisibility());
        // A short-play card opens its channel's short plays.
        layout(shortPlays);
        ((View) first(shortPlays, com.selveno.bdviews.image.CornerImageView.class).getParent()).performClick();
        assertEquals(ShortPlayListActivity.class.getName(), next().getComponent().getClassName());
        // In its dark form the recommended strip's 更多 opens the channel's videos.
        commend.bind(commend.item, 3, true);
        commend.titleView.moreButton.performClick();
        // The videos screen must then load nine items from the seeded data.
        DigitalVideoActivity videos = open(DigitalVideoActivity.class, next());
        idleUntil(() -> videos.adapter.getItemCount() == 9);
    }

    @Test
    public void theArticlePageShowsSimilarArticlesReadersAndCommentsAPageAtATime() throws Exception {
        ViewGroup news = newsTab();
        ScrollCommendView commend = first(news, ScrollCommendView.class);
        idleUntil(() -> commend.articles.size() == 6);
        layout(commend.listView);
        commend.listView.getChildAt(0).performClick();
        ArticleActivity page = open(ArticleActivity.class, next());
        // Laying out the whole window lets the similar-article and comment lists create their
        // rows.
        layout(page.getWindow().getDecorView());
        // The first page brings 10 comments, and the similar strip holds 4 items.
        idleUntil(() -> page.commendView.items.size() == 4 && page.commentList.commentAdapter.getItemCount() == 10);
        assertEquals(View.GONE, page.commentList.noCommentView.getVisibility());
        // Loading more goes from 10 to 12 comments, so the second page holds 2.
        page.commentList.onLoadMore(page.commentList.refreshLayout);
        idleUntil(() -> page.commentList.commentAdapter.getItemCount() == 12);
        RecyclerView readers = page.readList.findViewById(R.id.read_list);
        idleUntil(() -> readers.getAdapter().getItemCount() == 1);
        // Another article has no comments: the placeholder shows; a similar article opens its page.
        layout(page.commendView.recyclerView);
        page.commendView.recyclerView.getChildAt(0).performClick();
        // This intent was started from the article page, not from main, so it is read from that
        // page's shadow.
        ArticleActivity other = open(ArticleActivity.class, shadowOf(page).getNextStartedActivity());
        idleUntil(() -> other.commentList.noCommentView.getVisibility() == View.VISIBLE);
        assertEquals(0, other.commentList.commentAdapter.getItemCount());
        // Saves an image of the first article page for a look by eye.
        screenshot(page, "article");
    }

    @Test
    public void theChannelPageSubscribesForTheMediaPageAndPicksADay() throws Exception {
        ArticleWithElementFragment media = tab("媒体号");
        DIYPageFragment home = (DIYPageFragment) main.pages[MainActivity.TAB_HOME];
        idleUntil(() -> media.channelPage instanceof AllMediaFragment && ((AllMediaFragment) media.channelPage).adapter != null);
        AllMediaFragment all = (AllMediaFragment) media.channelPage;
        // The last tab is expected to hold a ChannelCommendView; its first channel opens the
        // channel page.
        home.viewPager.setCurrentItem(home.tabLayout.getTabCount() - 1);
        ArticleWithElementFragment tab = (ArticleWithElementFragment) home.fragments.get(home.tabLayout.getTabCount() - 1);
        idleUntil(() -> !find(tab.elementContainer, ChannelCommendView.class).isEmpty()
                && first(tab.elementContainer, ChannelCommendView.class).channels != null);
        ChannelCommendView channels = first(tab.elementContainer, ChannelCommendView.class);
        layout(channels.recyclerView);
        channels.recyclerView.getChildAt(0).performClick();
        Intent intent = next();
        // setClassName points the intent at ChannelActivity so that launched can start it
        // directly.
        ChannelActivity page = launched.start(ChannelActivity.class, intent.setClassName(main, ChannelActivity.class.getName()));
        // The page must show the channel's name and its two articles.
        idleUntil(() -> page.channelView.nameView.getText().toString().equals("融媒直播") && page.adapter.getItemCount() == 2);
        layout(page.list);
        assertEquals("融媒直播间", ((TextView) page.list.getChildAt(0).findViewById(R.id.article_title)).getText().toString());
        // Subscribing goes to the server, and the all-media page's account follows.
        page.channelView.subscribeView.performClick();
        idleUntil(() -> page.channelView.subscribeView.getText().toString().equals("已订阅"));
        // Exactly one subscription record is stored on the server.
        assertEquals(1, store.all("mediaSubscribe").size());
        Media account = null;
        // all.items mixes types; the last Media named 市融媒 is kept, and its subscribe value must
        // read 1 without that page being reopened. If none matches, account stays null and the
        // check throws.
        for (Object item : all.items) {
            if (item instanceof Media && "市融媒".equals(((Media) item).getName())) {
                account = (Media) item;
            }
        }
        assertEquals(Integer.valueOf(1), account.getSubscribe());
        // The programme month lists the channel's days; its confirm shows that day's articles.
        page.openProgramMonth(page.channelView);
        // The month view is the dialog most recently shown.
        ProgramMonthView month = (ProgramMonthView) ShadowDialog.getLatestDialog();
        RecyclerView days = month.findViewById(R.id.arts_list);
        idleUntil(() -> days.getAdapter().getItemCount() >= 1);
        month.findViewById(R.id.program_month_confirm).performClick();
        // After the confirm, dayView must read the text DateFormatter gives for the pattern
        // yyyy-MM-dd, and the list must drop to one article.
        idleUntil(() -> page.dayView.getText().toString().equals(new a7.DateFormatter().format("yyyy-MM-dd")) && page.adapter.getItemCount() == 1);
        // The date picker's day shows that day's articles too.
        page.openDatePicker(page.channelView);
        // Confirming the date picker's preset day leaves one article listed.
        ShadowDialog.getLatestDialog().findViewById(R.id.sub_btn).performClick();
        idleUntil(() -> page.adapter.getItemCount() == 1);
    }

    @Test
    public void theShortPlayPagePlaysUnderItsPanelAtTheChosenSpeed() throws Exception {
        // The channel id is kept as a string in the store and parsed into an Integer extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShortPlayListActivity.class)
                .putExtra("id", Integer.valueOf(store.where("channel", c -> "短剧一".equals(c.get("name").getAsString())).get(0).get("id").getAsString()));
        ShortPlayListActivity page = launched.start(ShortPlayListActivity.class, intent);
        idleUntil(() -> page.adapter.getItemCount() == 3);
        assertEquals("短剧一 第1集", page.title.getText().toString());
        // The list is light on the black page, and a row opens its article.
        RecyclerView list = page.findViewById(R.id.short_list);
        layout(list);
        assertEquals(Color.WHITE, ((TextView) list.getChildAt(1).findViewById(R.id.article_title)).getCurrentTextColor());
        list.getChildAt(1).performClick();
        assertEquals("短剧一 第2集", ((com.selveno.bdarticles.entity.Article) shadowOf(page).getNextStartedActivity().getParcelableExtra("article")).getTitle());
        // Off Wi-Fi the panel asks first; 继续播放 plays.
        page.panel.playButton.performClick();
        // The Wi-Fi alert appears only in some cases, so its confirm is clicked only when it is
        // visible.
        if (page.panel.alertLayout.getVisibility() == View.VISIBLE) {
            page.panel.confirmButton.performClick();
        }
        // The player is looked up by the page's name.
        idleUntil(() -> PlayerManager.getInstance(page.name).isPlaying());
        page.speedButton.performClick();
        assertEquals(View.VISIBLE, page.speedView.getVisibility());
        layout(page.speedView.speedList);
        // The third speed row sets the label to 1.5x and closes the speed panel.
        page.speedView.speedList.getChildAt(2).performClick();
        assertEquals("1.5x", page.speedButton.getText().toString());
        assertEquals(View.GONE, page.speedView.getVisibility());
        page.speedButton.performClick();
        layout(page.speedView.speedList);
        // The fifth row brings back the plain 倍速 label.
        page.speedView.speedList.getChildAt(4).performClick();
        assertEquals("倍速", page.speedButton.getText().toString());
    }

    @Test
    public void newsByDateShowsTheLatestDayAndItsPageListsTheDays() throws Exception {
        NewsDateView dates = first(newsTab(), NewsDateView.class);
        RecyclerView articles = dates.findViewById(R.id.news_date_ars);
        // The strip on the news tab shows three articles for the latest day.
        idleUntil(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 3);
        ((com.selveno.bdbase.view.ElementCommonTitle) dates.findViewById(R.id.news_date_title)).moreButton.performClick();
        NewsDateActivity page = open(NewsDateActivity.class, next());
        idleUntil(() -> page.days.getChildCount() == 3 && page.adapter.getItemCount() == 3);
        // Picking the third day must select it and clear the selection from the first day.
        page.days.getChildAt(2).performClick();
        idleUntil(() -> page.days.getChildAt(2).isSelected());
        assertFalse(page.days.getChildAt(0).isSelected());
    }

    @Test
    public void aTwoDigitDayShowsWholeInItsCell() throws Exception {
        RecyclerView strip = first(newsTab(), NewsDateView.class).findViewById(R.id.news_date_list);
        idleUntil(() -> strip.getChildCount() > 0);
        View cell = strip.getChildAt(0);
        TextView day = cell.findViewById(R.id.news_date_item_day);
        // "12.10" is a long, two-digit day label that must still fit in the cell.
        day.setText("12.10");
        // The cell is measured at exactly the width and height from its layout params.
        cell.measure(View.MeasureSpec.makeMeasureSpec(cell.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cell.getLayoutParams().height, View.MeasureSpec.EXACTLY));
        cell.layout(0, 0, cell.getMeasuredWidth(), cell.getMeasuredHeight());
        assertEquals(1, day.getLineCount());
        // The single line must fit the text view's width, and the text view must end inside the
        // cell.
        assertTrue(day.getLayout().getLineWidth(0) <= day.getWidth() && day.getBottom() <= cell.getHeight());
    }

    @Test
    public void theFloatingPictureIsDraggedAndSnapsToTheNearerSide() throws Exception {
        ViewGroup news = newsTab();
        // An unspecified height lets every element view take its full height, so the drag view
        // gets real bounds.
        news.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        news.layout(0, 0, 720, news.getMeasuredHeight());
        DigitalDragView drag = first(news, DigitalDragView.class);
        DigitalFloatView picture = first(drag, DigitalFloatView.class);
        // The × sits on the picture's corner; dragged from the picture, it follows, then snaps right.
        assertEquals(picture.imageView.getRight(), picture.closeView.getRight());
        // The touch starts at the drag view's centre in parent coordinates.
        int x = drag.getLeft() + drag.getWidth() / 2;
        int y = drag.getTop() + drag.getHeight() / 2;
        touch(drag, MotionEvent.ACTION_DOWN, x, y);
        // Twenty moves of 20 px add up to 400 px; the view follows the finger by that much and
        // ends with its left at 400.
        for (int dx = 20; dx <= 400; dx += 20) {
            touch(drag, MotionEvent.ACTION_MOVE, x + dx, y);
        }
        assertEquals(400, drag.getLeft());
        touch(drag, MotionEvent.ACTION_UP, x + 400, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After release and a second of animation, the view snaps right and overhangs by edgeSize:
        // for example, a 200 px wide view with edgeSize 20 rests at 720 − 200 + 20 = 540.
        assertEquals(720 - drag.getWidth() + drag.edgeSize, drag.getLeft());
        // The ticker's next flip lays the page out again; the picture stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(720 - drag.getWidth() + drag.edgeSize, drag.getLeft());
    }

    /** A touch at (x, y) in the parent, which stands for the screen: the raw position. */
    private static void touch(View view, int action, int x, int y) {
        // obtain takes downTime, eventTime, action, x, y and metaState; offsetLocation then shifts
        // the local position into the view's own coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        event.offsetLocation(-view.getLeft(), -view.getTop());
        view.dispatchTouchEvent(event);
    }

    @Test
    public void theChannelPlayerPlaysTheLiveArticleAndPausesWithItsScreen() throws Exception {
        ChannelPlayerView player = first(newsTab(), ChannelPlayerView.class);
        // Waits for the live article, a LivePlayer engine behind the tag and playback that has
        // started.
        idleUntil(() -> player.article != null && PlayerManager.get(player.playerTag).getEngine() instanceof LivePlayer
                && PlayerManager.get(player.playerTag).isPlaying());
        assertEquals("live/stream.m3u8", player.article.getUrl());
        // Pausing the launcher must stop that player.
        launcher.pause();
        assertFalse(PlayerManager.get(player.playerTag).isPlaying());
    }

    @Test
    public void aChannelThatIsGoneShowsTheServersMessage() throws Exception {
        main = launched.start(MainActivity.class);
        // openChannel starts a channel intent from main for id 999, and the server answers that
        // request with an error message.
        router.LinkRouter.openChannel(999, main);
        ChannelActivity page = launched.start(ChannelActivity.class, next().setClassName(main, ChannelActivity.class.getName()));
        idleUntil(() -> "频道不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the error, the list stays empty.
        assertEquals(0, page.adapter.getItemCount());
    }

    /** One look at a new screen: target/news-<name>.png. */
    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        layout(root);
        // The height is at least 1 because createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(720, Math.max(root.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream(new File("target", "news-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
