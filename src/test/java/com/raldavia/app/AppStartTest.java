/*
 * Each test builds MainActivity with Robolectric against the local test server started in
 * startServer, then drives the UI by clicking views and pumping the main looper. Background work
 * posts back to the UI thread, so waits go through idleUntil or the home tab's own loop instead of
 * a single idle. The first test walks the agreement, the location rationale, every tab and both
 * header paths in order, each step relying on the state the previous one left behind. The second
 * test refuses the agreement twice and checks that nothing was built. record, computeScrolls and
 * dump turn a screen into files only when the output property is set.
 */
package com.raldavia.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldavia.app.activity.UserCenterActivity;
import com.raldavia.app.fragment.MyPageFragment3;
import com.selveno.bdbase.view.RefuseAgreementDialog;
import com.selveno.bdconnector.data.PreferenceStore;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.function.PermissionFirstView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import app.base.AppSettings;
import config.AppConfig;
import permission.PermissionUtils;
import com.selveno.bdarticles.fragment.DIYPageFragment;

import java.time.Duration;

import server.StandInServer;
import signin.SignInActivity;
import support.StartedActivities;

/**
 * The app started as Android starts it (the Application from the manifest, then the launcher)
 * against the server stand-in on 127.0.0.1: the first start's agreement and location rationale,
 * the four tabs, signing in from the "My" page, and the user centre its header then opens. With
 * -Dstart.out=DIR it writes a screenshot (PNG) and the view tree (text) of each there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    private StandInServer server;
    private final StartedActivities launched = new StartedActivities();

    @Before
    public void startServer() throws IOException {
        // The app's host is pointed at this server before any activity is built, so every request
        // in the test reaches it.
        server = StandInServer.startAll(0);
        AppConfig.getInstance().setHost(server.host());
    }

    @After
    public void stopServer() {
        // Activities are destroyed first, while the server still answers any request they finish.
        launched.destroyAll();
        server.stop();
    }

    @Test
    public void firstStartAgreesAllowsLocationShowsTheTabsAndSignsIn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // setup runs create, start and resume, so initView has run and, on a first start, the
        // agreement dialog is already showing.
        assertTrue(activity.getApplication() instanceof App);

        MyAlertDialog agreement = (MyAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // Clicking agree runs showAgreement's confirm path: it stores the flag, selects the home
        // tab, opens the intent's link and calls askLocation.
        agreement.confirmView.performClick();
        assertFalse(agreement.isShowing());
        assertTrue(PreferenceStore.getBoolean(activity, "privacy", "agreed"));
        assertTrue(AppSettings.getInstance().isLocateEnabled());

        // The rationale is added over android.R.id.content, so it is searched from the decor view
        // down.
        PermissionFirstView rationale = find(activity.getWindow().getDecorView(), PermissionFirstView.class);
        rationale.findViewById(com.selveno.bdviews.R.id.confirm).performClick();
        // A null parent shows that the confirm click removed the rationale before permissions were
        // requested.
        assertNull(rationale.getParent());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PermissionUtils.LOCATION_PERMISSIONS, request.requestedPermissions);
        // Robolectric records the request without answering it, so the test grants the permissions
        // and then delivers the result itself, with one grant for each of the two requested
        // permissions, so nothing is marked denied.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        String[] names = {"home", "circle", "live", "my"};
        for (int i = 0; i < names.length; i++) {
            // A click on a bar child goes through the tab change listener to selectTab.
            activity.bottomView.getChildAt(i).performClick();
            // Runs the work the click posted to the main looper, such as the fragment's view
            // creation.
            shadowOf(Looper.getMainLooper()).idle();
            if (i == MainActivity.TAB_HOME) {
                // The home page waits for the user's channels, then shows its elements over them.
                for (int wait = 0; wait < 400 && !(activity.pages[0] instanceof DIYPageFragment
                        && ((DIYPageFragment) activity.pages[0]).tabLayout.getTabCount() == 4); wait++) {
                    // Each round moves the looper clock on by 50 ms and sleeps 5 ms of real time
                    // so the channel reads on other threads can post back; 400 rounds is the cap.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(5);
                }
                // When the wait times out, this cast or assertion is where the test fails.
                assertTrue(((DIYPageFragment) activity.pages[0]).container.getChildCount() > 0);
            }
            // These three checks follow selectTab: current is set, the tab is marked and the page
            // is shown.
            assertEquals(i, activity.current);
            assertTrue(activity.bottomView.getChildAt(i).isSelected());
            assertTrue(activity.pages[i].isVisible());
            if (i == MainActivity.TAB_CIRCLE) {
                // The circle's element blocks and type tabs come from the server stand-in.
                com.selveno.bdregioncircle.fragment.CircleElementFragment circle =
                        (com.selveno.bdregioncircle.fragment.CircleElementFragment) activity.pages[i];
                // Waits for 4 element blocks and 2 type tabs on the circle page.
                idleUntil(() -> circle.container.getChildCount() == 4 && circle.tabLayout.getTabCount() == 2);
            }
            // Writes files only when start.out is set; otherwise the call returns at once.
            record(activity, i + "-" + names[i]);
        }

        // Logged out, the "My" page's header opens sign-in: the stand-in answers the LOGIN action.
        MyPageFragment3 my = (MyPageFragment3) activity.pages[MainActivity.TAB_MY];
        my.userInfoLayout.performClick();
        // Robolectric keeps the intents the activity started; this takes the one the header click
        // produced.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        SignInActivity signIn = launched.start(SignInActivity.class, intent);
        signIn.nameView.setText("reader");
        signIn.signInButton.performClick();
        // Sign-in finishes after the server's answer. idleUntil stops quietly after 10 s, so a
        // timeout shows up in the next assertions.
        idleUntil(signIn::isFinishing);

        assertTrue(AccountManager.getInstance(activity).isLogin());
        // The "My" page picked up the login and now shows the signed-in name.
        assertEquals("reader", my.nameView.getText().toString());
        record(activity, "4-my-signed-in");
        // Signed in, the header opens the user centre.
        my.userInfoLayout.performClick();
        UserCenterActivity center = launched.start(UserCenterActivity.class,
                shadowOf(activity).getNextStartedActivity());
        // Waits until the count has been set and the banner holds a decoded bitmap.
        idleUntil(() -> center.page.countItem != null
                && center.page.bannerImage2.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        record(center, "5-user-centre");
        controller.pause().stop().destroy();
    }

    @Test
    public void refusingTheAgreementTwiceFinishesTheApp() {
        // No tab page is built while the agreement is up, not even for a link, nor for one that
        // comes later.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("bdy://main?tab=6&sel=0"));
        // The link is passed both at launch and as a new intent; onNewIntent and initView both
        // check the agreement flag first, so neither one builds a page.
        ActivityController<MainActivity> controller =
                launched.keep(Robolectric.buildActivity(MainActivity.class, link).setup());
        controller.newIntent(link);
        MainActivity activity = controller.get();
        // An empty fragment list shows that selectTab never ran.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        ((MyAlertDialog) ShadowDialog.getLatestDialog()).cancelView.performClick();
        RefuseAgreementDialog refuse = (RefuseAgreementDialog) ShadowDialog.getLatestDialog();
        // Closing the refusal dialog goes back to the agreement instead of finishing.
        refuse.closeView.performClick();
        assertFalse(refuse.isShowing());
        ((MyAlertDialog) ShadowDialog.getLatestDialog()).cancelView.performClick();
        ((RefuseAgreementDialog) ShadowDialog.getLatestDialog()).refuseView.performClick();

        // The second refusal calls finish.
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceStore.getBoolean(activity, "privacy", "agreed"));
        // No permission request shows that askLocation was never reached.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 s of real time; a condition still false by then does not fail here.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One last idle runs the work posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first in child order; it returns the first match, the root included, or null when
     * there is none.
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

    /** With -Dstart.out=DIR: DIR/name.png (the screen) and DIR/name.txt (its view tree). */
    private static void record(android.app.Activity activity, String name) throws IOException {
        // A missing or empty property turns recording off.
        String dir = System.getProperty("start.out");
        if (dir == null || dir.isEmpty()) {
            return;
        }
        File out = new File(dir);
        out.mkdirs();
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The views are measured to the exact screen size; at w360dp-h640dp-xhdpi (density 2) that
        // is 720 by 1280 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        // computeScrolls runs after layout and before drawing, so that pagers have settled on
        // their current page.
        computeScrolls(root);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder tree = new StringBuilder();
        dump(root, "", tree);
        Files.write(new File(out, name + ".txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs each view's computeScroll, as a frame drawn on a device does, so that a pager whose
     * pages are removed as they leave shows its current page.
     */
    private static void computeScrolls(View view) {
        // The parent runs first, then each child in order, down the whole tree.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * One line per view, giving its class, its id, a gone or invisible marker, its position and
     * size, and the text of a TextView; each level of children is indented two more spaces.
     */
    private static void dump(View view, String indent, StringBuilder tree) {
        tree.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                tree.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                // An id with no resource entry, such as one made at runtime, is written as its
                // number.
                tree.append(" #").append(view.getId());
            }
        }
        // Visible views get no marker, so only hidden views stand out.
        if (view.getVisibility() != View.VISIBLE) {
            tree.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        tree.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView) {
            tree.append(" \"").append(((TextView) view).getText()).append('"');
        }
        tree.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", tree);
            }
        }
    }
}
