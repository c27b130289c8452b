package app.route;

import android.content.Context;

/**
 * Holds the circle module's route handler (set by app.config.CircleModule.init) and hands the
 * circle screens' opening on to it. Without a handler the calls do nothing.
 */
public class CircleRouter {

    public static CircleRouter instance;

    public RouteHandler routeHandler;

    /**
     * Created on first call and then reused, so a handler set once serves every caller.
     */
    public static CircleRouter getInstance() {
        if (instance == null) {
            instance = new CircleRouter();
        }
        return instance;
    }

    /**
     * Passing null makes every open call do nothing again.
     */
    public void setRouteHandler(RouteHandler routeHandler) {
        this.routeHandler = routeHandler;
    }

    /**
     * Without a handler the call is dropped quietly: nothing opens and no error is reported.
     */
    public void openAnchorCircleDetail(Context context, String account, String type) {
        if (routeHandler != null) {
            routeHandler.openAnchorCircleDetail(context, account, type);
        }
    }

    public void openCircleSave(Context context, int type) {
        if (routeHandler != null) {
            routeHandler.openCircleSave(context, type);
        }
    }

    public void openCircle(Context context, String circleId) {
        if (routeHandler != null) {
            routeHandler.openCircle(context, circleId);
        }
    }

    public interface RouteHandler {

        /** One post's detail, by id and divcol. */
        void openAnchorCircleDetail(Context context, String account, String type);

        /** The new-post screen; type 0 picks from the album, 1 records. */
        void openCircleSave(Context context, int type);

        void openCircle(Context context, String circleId);
    }
}
