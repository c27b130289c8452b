/*
 * Thin wrapper whose init and destroy forward to native methods. Its static block loads the native
 * libraries before any of them can run.
 */
package com.alivc.live.pusher;

import androidx.annotation.Keep;

public class AlivcLiveCrashManager {

    static {
        AlivcLivePushInstance.loadLibrariesOnce();
    }

    /**
     * Keep stops code shrinking from removing or renaming this field, which no Java code here
     * reads.
     */
    @Keep
    private long mHandle = 0;

    public void destroy() {
        nativeDestroy();
    }

    public void init() {
        nativeInit();
    }

    private native void nativeDestroy();

    private native void nativeInit();
}
