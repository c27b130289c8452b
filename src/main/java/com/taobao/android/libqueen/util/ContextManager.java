/*
 * Keeps one static Context for the whole process; getContext returns null until setContext stores
 * one.
 */
package com.taobao.android.libqueen.util;

import android.content.Context;

/**
 * 对于Android Context的管理
 */
public class ContextManager {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        if (context == null) {
            ContextManager.sContext = null;
        } else {
            // Stores the application context, not the one passed in.
            sContext = context.getApplicationContext();
        }
    }
}
