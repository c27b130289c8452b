/*
 * Reports whether the device runs API level 29 or newer.
 */
package app.media;

import android.os.Build;

public abstract class SdkVersion {

    public static boolean isAndroidQ() {
        return android.os.Build.VERSION.SDK_INT >= 29;
    }

}
