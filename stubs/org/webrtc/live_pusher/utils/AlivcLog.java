// Stand-in for the Aliyun live-push SDK's log class of this name (not served in any registry
// here): writes to android.util.Log. f is the SDK's "always logged" level, written as info.
package org.webrtc.live_pusher.utils;

import android.util.Log;

public class AlivcLog {

    public static void f(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
