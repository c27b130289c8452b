package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts shown through the application context, so no caller has to hold an activity.
 * {@link #init(Context)} must run once (the application's start does it); before that, show does
 * nothing.
 */
public abstract class ToastUtil {

    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            // Keeps the application context so no activity is held beyond its life; a null context
            // leaves any earlier one in place.
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Shows the text for a short time. Calls from other threads are moved to the main thread,
     * since a toast can only be shown from a looper thread.
     */
    public static void show(final String text) {
        // Read once, so the posted runnable uses the same context that passed the null check.
        final Context context = appContext;
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
