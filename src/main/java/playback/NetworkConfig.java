package playback;

/**
 * Whether the player panels still warn before playing on mobile data. They are on until the user
 * agrees to play without Wi-Fi once in this run of the app.
 */
public abstract class NetworkConfig {
    /**
     * All start true and are plain statics, so each new process starts warning again.
     */
    public static boolean checkWifi = true;
    public static boolean mobileDataAlert = true;
    public static boolean showMobileTip = true;
    public static boolean showMobileDataAlert = true;
    public static boolean showNonWifiTip = true;
    public static boolean wifiCheckEnabled = true;
}
