package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network connection.
 */
public abstract class NetworkUtil {

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        // Only a connected Wi-Fi network counts. A disconnected one gives 0.
        return getNetworkType(context) == 1;
    }

    /**
     * 0 when there is no connected network, 1 on Wi-Fi (ConnectivityManager.TYPE_WIFI) and 2 on
     * any other network, such as mobile data.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Only TYPE_WIFI gives 1. Ethernet, VPN and tethering all give 2, like mobile data.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager, or no default network, reads as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
