package config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.raldavia.app.R;
import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;

/**
 * Where the app's server is. The host (host[:port]) is a setting: it is read once from the string
 * resource {@code server_host} by {@link #init(Context)}, and {@link #setHost(String)} points it
 * elsewhere (tests and the start command point it at the server stand-in on 127.0.0.1).
 */
public class AppConfig {
    /**
     * Created with the class, so getInstance never returns null; host stays null until init or
     * setHost runs.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    private String host;
    private int mode;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the host from the resources unless one has already been set.
     */
    public static void init(Context context) {
        // Only the first init reads the resource, so a host already given to setHost is kept.
        if (INSTANCE.host == null) {
            INSTANCE.host = context.getString(R.string.server_host);
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** host[:port] of the app's server. */
    public String getHost() {
        return host;
    }

    /** The web pages (privacy policy, agreements) are served from the same host. */
    public String getDomain() {
        return host;
    }

    /** The Retrofit base URL: "http://" + host + "/". */
    public String getBaseUrl() {
        return "http://" + host + "/";
    }

    /**
     * The app's mode; 0 (the only one this build sets) shows the circle tab's title without its
     * status part.
     */
    public int getMode() {
        return mode;
    }

    /** True for a debuggable build. */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The code the chat WebSocket sends in its URL ("...?jspCode="): the signed-in user's access
     * token, or "" when nobody is signed in. (A guess from the callers: the socket needs to know
     * the user and the token is what identifies the user.)
     */
    public static String getJspCode(Context context) {
        User user = UserSave.getUser(context);
        // A user without a token is treated like no user.
        if (user == null || user.getAccessToken() == null) {
            return "";
        }
        return user.getAccessToken();
    }
}
