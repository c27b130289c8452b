package account;

import android.content.Context;
import android.text.TextUtils;

import com.selveno.bdconnector.data.UserSave;
import com.selveno.bdconnector.entity.User;

import org.greenrobot.eventbus.EventBus;

import app.circle2.CircleListStore;
import event.UserInfoEvent;

/**
 * The account of the signed-in user. The user is kept by {@link UserSave}; someone is signed in
 * when a saved user holds an access token (a saved user without one is not enough). Signing in
 * and out posts an {@link UserInfoEvent} on EventBus and empties the circle's follow feed; signing
 * out also drops the saved anchor record.
 */
public class AccountManager {
    private static AccountManager instance;

    private Context context;

    /**
     * Only getInstance calls this, and it always passes the application context.
     */
    private AccountManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two first calls on different threads build a single instance.
     */
    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context.getApplicationContext());
        } else {
            // Follows the current application (a test starts a new one each time).
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public boolean isLogin() {
        // An empty token counts as signed out, the same as null or no saved user.
        return !TextUtils.isEmpty(getToken());
    }

    /** The saved user, or null. */
    public User getUser() {
        return UserSave.getUser(context);
    }

    /** The signed-in user's access token, or null. */
    public String getToken() {
        User user = getUser();
        return user == null ? null : user.getAccessToken();
    }

    public void login(User user) {
        // Saved before the feed reset and the event. Handlers that call getUser or isLogin then
        // see the new user.
        UserSave.saveUser(context, user);
        CircleListStore.getInstance().resetItems(CircleListStore.ListType.FOLLOW);
        EventBus.getDefault().post(new UserInfoEvent());
    }

    public void logout() {
        UserSave.clear(context);
        // The same file and key AnchorHelper.save writes. The whole file is cleared so no earlier
        // user's anchor survives.
        context.getSharedPreferences("anchor", Context.MODE_PRIVATE).edit().clear().apply();
        CircleListStore.getInstance().resetItems(CircleListStore.ListType.FOLLOW);
        EventBus.getDefault().post(new UserInfoEvent());
    }

    /** The app's name as the launcher shows it. */
    public String getAppName() {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? null : label.toString();
    }

    /**
     * The WeChat app id for sharing to WeChat. This build has no WeChat SDK and no id is
     * configured, so it is null and the share-to-WeChat entries stay hidden.
     */
    public String getWechatAppId() {
        return null;
    }
}
