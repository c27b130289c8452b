// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// device facts for the SDK's reports. The device id is a random UUID made once and kept in the
// app's shared preferences (once the SDK has its context through ContextUtils), else for the
// life of the process.
package com.alivc.live.pusher.logreport.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.webrtc.ali.live_pusher.ContextUtils;

import java.util.UUID;

public class AliLiveInfoUtils {
    private static final String PREFS = "alivc_live_info";
    private static final String KEY_UUID = "device_uuid";
    private static String sDeviceUUID;

    public static synchronized String getDeviceUUID() {
        if (sDeviceUUID != null) {
            return sDeviceUUID;
        }
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            sDeviceUUID = UUID.randomUUID().toString();
            return sDeviceUUID;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sDeviceUUID = prefs.getString(KEY_UUID, null);
        if (sDeviceUUID == null) {
            sDeviceUUID = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, sDeviceUUID).apply();
        }
        return sDeviceUUID;
    }
}
