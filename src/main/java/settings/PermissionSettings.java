package settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of this app's settings, where the user can grant what was denied.
 */
public abstract class PermissionSettings {

    /** requestCode: null opens the page without waiting for a result. */
    public static void openSettings(Activity activity, Integer requestCode) {
        // The package URI opens this app's own details page rather than the general settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            // Coming back from the settings page arrives in the activity's onActivityResult with
            // this requestCode.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
