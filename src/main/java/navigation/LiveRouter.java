package navigation;

import android.content.Context;

/**
 * Holds the live module's navigator (set by live.ui.ConfigManager.init) and hands the opening of
 * live screens on to it. Without a navigator the calls do nothing.
 */
public class LiveRouter {

    public static LiveRouter instance;

    public Navigator navigator;

    public static LiveRouter getInstance() {
        // Created on first use, so a caller that runs before ConfigManager.init gets an instance
        // with no navigator, and its open calls do nothing.
        if (instance == null) {
            instance = new LiveRouter();
        }
        return instance;
    }

    /**
     * Replaces any earlier navigator. Passing null turns every open call back into a no-op.
     */
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void openReplay(Context context, String id) {
        // With no navigator the request is dropped: no screen opens and nothing is reported.
        if (navigator != null) {
            navigator.openReplay(context, id);
        }
    }

    public void openPreLive(Context context, String id) {
        if (navigator != null) {
            navigator.openPreLive(context, id);
        }
    }

    public void openLive(Context context, String id) {
        if (navigator != null) {
            navigator.openLive(context, id);
        }
    }

    public void openPush(Context context) {
        if (navigator != null) {
            navigator.openPush(context);
        }
    }

    public interface Navigator {

        /** A recorded live, by id. */
        void openReplay(Context context, String id);

        /** A live preview, by id. */
        void openPreLive(Context context, String id);

        /** A live room, by id. */
        void openLive(Context context, String id);

        /** The anchor's broadcast screen. */
        void openPush(Context context);
    }
}
