/*
 * Builds one shared map of app and device descriptors, keyed by short property names and held by
 * the single enum constant. initCommonProperties fills the map only on its first call with a
 * non-null Context, and later calls leave it unchanged. Until that call, getCommonProperties
 * returns an empty map. The unique id is a random UUID created when the class loads, so it changes
 * on each process start. It is returned by getUniqueId and also stored in the map.
 */
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alivc.live.pusher.logreport.core.AliLiveInfoUtils;
import com.alivc.live.utils.AppUtil;

import java.util.HashMap;
import java.util.UUID;

enum AlivcLiveCommonParams {
    INSTANCE;

    private final static String KEY_UNIQUE_ID = "unique_id";
    private final static String KEY_DEVICE_ID = "device_id";
    private final static String KEY_APP_ID = "app_id";
    private final static String KEY_APP_NAME = "app_n";
    private final static String KEY_APP_VERSION = "app_v";
    private final static String KEY_OS = "osn";
    private final static String KEY_OS_VERSION = "osv";
    private final static String KEY_DEVICE_BRAND = "brand";
    private final static String KEY_DEVICE_MODEL = "den";
    private final static String KEY_BUILD_ENVIRONMENT = "envir";

    private final static String ANDROID_OS_NAME = "Android";
    /**
     * Static and created once when the class loads, so every caller in the same process gets the
     * same id.
     */
    private final static String mUniqueId = UUID.randomUUID().toString();

    /**
     * getCommonProperties returns this same instance, not a copy, so anything a caller puts into
     * it is seen by every later reader, and nothing here synchronizes access.
     */
    private final HashMap<String, String> mCommonProperties = new HashMap<>();

    @NonNull
    private static String getAppVersionName(@NonNull Context context) {
        // Joins the version name and version code with a comma, for example name "1.2.3" and code
        // 45 give "1.2.3,45".
        return AppUtil.getPackageVersionName(context) + ',' + AppUtil.getPackageVersionCode(context);
    }

    @NonNull
    public HashMap<String, String> getCommonProperties() {
        return mCommonProperties;
    }

    @NonNull
    public String getUniqueId() {
        return mUniqueId;
    }

    public void initCommonProperties(@Nullable final Context context) {
        if (context == null) {
            return;
        }

        // Any non-empty map skips the fill, which makes repeated calls harmless. It also means
        // entries added through getCommonProperties before this call stop the fill.
        if (!mCommonProperties.isEmpty()) {
            return;
        }

        mCommonProperties.put(KEY_UNIQUE_ID, mUniqueId);

        mCommonProperties.put(KEY_DEVICE_ID, AliLiveInfoUtils.getDeviceUUID());
        mCommonProperties.put(KEY_APP_ID, AppUtil.getAppId(context));
        mCommonProperties.put(KEY_APP_NAME, AppUtil.getAppName(context));
        mCommonProperties.put(KEY_APP_VERSION, getAppVersionName(context));
        mCommonProperties.put(KEY_OS, ANDROID_OS_NAME);
        mCommonProperties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
        mCommonProperties.put(KEY_DEVICE_BRAND, Build.BRAND);
        mCommonProperties.put(KEY_DEVICE_MODEL, Build.MODEL);
        mCommonProperties.put(KEY_BUILD_ENVIRONMENT, AppUtil.getApkBuildType(context));
    }
}
