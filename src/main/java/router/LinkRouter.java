package router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Opens links and the app's screens by Intent, since the target screens live in modules that
 * join the build later. A web link (http or https) goes to whatever views it; any other link (the
 * app's own "bdy://..." links) and every screen stay inside the app's package. The screens are
 * named by these actions, each with an "id" extra where it shows one thing:
 * com.raldavia.app.action.LOGIN, .USER_PAGE, .USER_CENTER, .REGION_PAGE, .SEARCH and .CHANNEL.
 */
public abstract class LinkRouter {

    private static final String TAG = "LinkRouter";

    private static final String ACTION_PREFIX = "com.raldavia.app.action.";

    /**
     * Opens a link; an empty link does nothing.
     */
    public static void route(String link, Context context) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Schemes compare ignoring case. A link without a scheme has a null scheme and so stays
        // inside the app.
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
            // Pins the intent to this app, so its own links never open in another app.
            intent.setPackage(context.getPackageName());
        }
        start(context, intent);
    }

    /**
     * The same as {@link #route(String, Context)}; the name is in use.
     */
    public static void open(String link, Context context) {
        route(link, context);
    }

    /**
     * Opens a web page; the title goes along as the "title" extra for a page that shows one.
     */
    public static void openWebPage(String url, Context context, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike route, this never pins to the app's package, whatever the scheme.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("title", title));
    }

    public static void openLogin(Context context) {
        start(context, screen(context, "LOGIN"));
    }

    /**
     * Opens sign-in for a result, which comes back to the activity's onActivityResult with
     * requestCode.
     */
    public static void openLogin(Activity activity, int requestCode) {
        try {
            // Bypasses start because a result needs an Activity, so no new-task flag is added.
            activity.startActivityForResult(screen(activity, "LOGIN"), requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no sign-in screen", e);
        }
    }

    /**
     * Opens sign-in from a fragment; a fragment no longer attached does nothing.
     */
    public static void toLogin(Fragment fragment) {
        Context context = fragment.getContext();
        // A detached fragment has no context and so opens nothing.
        if (context != null) {
            start(context, screen(context, "LOGIN"));
        }
    }

    public static void openUserPage(Context context, String userId) {
        start(context, screen(context, "USER_PAGE").putExtra("id", userId));
    }

    /** The signed-in user's centre (counts, fans and follows, their menus). */
    public static void openUserCenter(Context context, String userId) {
        start(context, screen(context, "USER_CENTER").putExtra("id", userId));
    }

    public static void openRegion(Context context, String regionId) {
        start(context, screen(context, "REGION_PAGE").putExtra("id", regionId));
    }

    public static void openSearch(Context context) {
        start(context, screen(context, "SEARCH"));
    }

    public static void openChannel(Integer channelId, Context context) {
        // A boxed Integer resolves to the Serializable overload, so a null channelId is stored
        // instead of throwing.
        start(context, screen(context, "CHANNEL").putExtra("id", channelId));
    }

    private static Intent screen(Context context, String name) {
        // An action plus this package, so only the app's own activities that declare that action
        // can open it.
        return new Intent(ACTION_PREFIX + name).setPackage(context.getPackageName());
    }

    /**
     * Starting from a context that is not an activity needs a new task. A link nothing handles is
     * logged, not thrown.
     */
    private static void start(Context context, Intent intent) {
        // A non-activity context has no task to join, and startActivity then needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The caller is not told that nothing opened.
            Log.w(TAG, "nothing opens " + intent, e);
        }
    }
}
