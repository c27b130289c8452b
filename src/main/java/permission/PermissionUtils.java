package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks, and a remembered denial per key: once the user has denied a permission for a
 * key (e.g. "LOCATION_PERMISSION_KEY"), the app stops asking for it on its own.
 */
public abstract class PermissionUtils {

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** What a snapshot of the camera stream needs. */
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private static final String PREFERENCES = "permissionDenials";

    public static boolean hasPermissions(String[] permissions, Context context) {
        // An empty array counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True until {@link #markDenied(String, Context)} has recorded a denial for the key.
     */
    public static boolean shouldRequest(String key, Context context) {
        // A key never marked reads false, so the first ask is always allowed.
        return !context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    /**
     * apply writes to disk in the background, but a shouldRequest right after already sees true.
     * Nothing in this class clears a mark.
     */
    public static void markDenied(String key, Context context) {
        context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).apply();
    }
}
