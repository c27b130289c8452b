// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// the kit's log, written to android.util.Log.
package com.taobao.android.alinnkit.help;

import android.util.Log;

public class KLog {

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
