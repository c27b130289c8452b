package support;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities one test starts. {@link #destroyAll()} takes each to its end when the test ends,
 * before the server stand-in stops: the app ties its requests to their owner's lifecycle, so a
 * destroyed activity drops an answer that comes late instead of it reaching the next test's set-up.
 */
public final class StartedActivities {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Keeps a controller the test builds itself, to destroy it at the end. */
    public <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        // The controller is returned so a test can keep driving the activity's lifecycle.
        controllers.add(controller);
        return controller;
    }

    /** Builds and sets up (create, start, resume) the activity, as Android starts it. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        return keep(Robolectric.buildActivity(type, intent).setup()).get();
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Destroys every kept activity that is not yet destroyed, the last started first. */
    public void destroyAll() {
        // Walks backwards so the last started activity is destroyed first.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        // Emptied so a second call closes nothing twice.
        controllers.clear();
    }
}
