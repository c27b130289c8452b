/*
 * One shared instance keeps two plain lists of listeners. Activity callbacks find their views by
 * matching each listener's context against the activity. Resume and pause reach every matched
 * view, while stop and destroy reach only those that also implement ViewLifecycle, and destroy
 * then drops the views from both lists.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells views that play of their screen's life: the app registers it for its activities' callbacks
 * (App), and each listening view hears of its own activity resuming, pausing, stopping and being
 * destroyed (ViewLifecycle); a destroyed screen's views are dropped. Orientation changes (App's
 * onConfigurationChanged) go to every orientation listener.
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    private final List<ViewListener> viewListeners = new ArrayList<>();
    private final List<OrientationListener> orientationListeners = new ArrayList<>();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void addViewListener(ViewListener listener) {
        viewListeners.add(listener);
    }

    public void addOrientationListener(OrientationListener listener) {
        orientationListeners.add(listener);
    }

    public void onConfigurationChanged(Configuration configuration) {
        // Iterating a copy lets a listener add or remove listeners while it is being told.
        for (OrientationListener listener : new ArrayList<>(orientationListeners)) {
            listener.onOrientationChanged(configuration.orientation);
        }
    }

    /** The listening views of this activity. */
    private List<View> views(Activity activity) {
        // A fresh list is built so that onActivityDestroyed can remove from viewListeners while it
        // walks the result. Only listeners that are Views and whose getContext() is this very
        // activity object match.
        List<View> views = new ArrayList<>();
        for (ViewListener listener : viewListeners) {
            if (listener instanceof View && ((View) listener).getContext() == activity) {
                views.add((View) listener);
            }
        }
        return views;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        for (View view : views(activity)) {
            ((ViewListener) view).onViewResume(view);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        for (View view : views(activity)) {
            ((ViewListener) view).onViewPause(view);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        for (View view : views(activity)) {
            if (view instanceof ViewLifecycle) {
                ((ViewLifecycle) view).onViewStop(view);
            }
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        for (View view : views(activity)) {
            if (view instanceof ViewLifecycle) {
                ((ViewLifecycle) view).onViewDestroy(view);
            }
            // The view is taken out of both lists so it is not told anything after its screen is
            // gone; orientation listeners that are not also view listeners stay in their list.
            viewListeners.remove(view);
            orientationListeners.remove(view);
        }
    }

    /**
     * Creation, start and state saving are not passed on to views.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    /**
     * An implementation that is not a View is kept in the list but never called.
     */
    public interface ViewListener {
        void onViewResume(View view);

        void onViewPause(View view);
    }

    public interface OrientationListener {
        /**
         * orientation is the Configuration.orientation value.
         */
        void onOrientationChanged(int orientation);
    }
}
