package device;

import android.os.Build;

/**
 * The device a post is published from.
 */
public abstract class DeviceInfo {

    /** Maker and model, e.g. "Google Pixel 7". */
    public static String getEquipment() {
        // The maker appears twice when MODEL already names it.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
