package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * Facts about the installed app.
 */
public abstract class AppInfoUtil {

    /** The installed build's version code (the manifest's versionCode), or 0 if it can't be read. */
    public static long getVersionCode(Activity activity) {
        try {
            // On Android 9 and later the result holds versionCodeMajor in its upper 32 bits.
            return PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
