// Stand-in for the Aliyun Queen beauty SDK class of this name (not served in any registry here):
// loads the engine's native library. The library is not rebuilt here, so on this host the load
// fails and initialize reports false, as the real loader does when the library is missing.
package com.taobao.android.libqueen;

import android.util.Log;

public class QueenLoader {

    /** @return whether the "queen" native library could be loaded */
    public static boolean initialize() {
        try {
            System.loadLibrary("queen");
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("QueenLoader", "native library queen not loaded", e);
            return false;
        }
    }
}
