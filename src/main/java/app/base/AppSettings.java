package app.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's answers to the privacy policy, kept in the SharedPreferences "appSettings". These are
 * the answers AMap's privacy-compliance calls (updatePrivacyShow/updatePrivacyAgree) hand over:
 * location may only be used once the policy was shown and agreed to, so isLocateEnabled is that
 * answer. It stays false until a privacy call in this process has given the context to read from.
 */
public class AppSettings {

    private static final String PREFERENCES = "appSettings";
    private static final String PRIVACY_SHOWN = "privacyShown";
    private static final String PRIVACY_AGREED = "privacyAgreed";

    /**
     * Built lazily by getInstance on first use.
     */
    public static AppSettings instance;

    /**
     * Set only in preferences(). It stays null until updatePrivacyShow or updatePrivacyAgree has
     * run in this process.
     */
    private Context context;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * isContains: the policy names the location service; isShow: the policy was shown.
     */
    public void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        // Kept as one flag. If the policy does not name location, this stays false, so agreeing
        // alone never enables location.
        preferences(context).edit().putBoolean(PRIVACY_SHOWN, isContains && isShow).apply();
    }

    public void updatePrivacyAgree(Context context, boolean isAgree) {
        preferences(context).edit().putBoolean(PRIVACY_AGREED, isAgree).apply();
    }

    public boolean isLocateEnabled() {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = preferences(context);
        // Both flags must be true. A key never written reads as false.
        return preferences.getBoolean(PRIVACY_SHOWN, false) && preferences.getBoolean(PRIVACY_AGREED, false);
    }

    private SharedPreferences preferences(Context context) {
        // The application context is kept, not the caller's, so no Activity is held past its life.
        this.context = context.getApplicationContext();
        return this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
