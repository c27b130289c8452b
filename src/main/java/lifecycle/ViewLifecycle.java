package lifecycle;

import android.view.View;

/** A view told when its screen stops or is destroyed (LifecycleManager); view is the view itself. */
public interface ViewLifecycle {
    void onViewStop(View view);

    /**
     * Comes last. After it the view is off both listener lists and hears nothing more.
     */
    void onViewDestroy(View view);
}
