// Stand-in for the Baidu speech SDK's log class of this name (not served in any registry here):
// writes to android.util.Log.
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
