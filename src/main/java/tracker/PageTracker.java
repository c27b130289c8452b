package tracker;

import android.content.Context;
import android.util.Log;

/**
 * Records that a page (an activity, or the page a player view sits in) has been shown, by writing
 * the page's class name to the log under "PageTracker".
 */
public class PageTracker {

    private static final PageTracker INSTANCE = new PageTracker();

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context) {
        if (context != null) {
            // Logs the runtime class of the context, so a wrapped context logs the wrapper's
            // class, not the activity's.
            Log.i("PageTracker", context.getClass().getName());
        }
    }
}
