// Stand-in for the Aliyun Queen beauty SDK's licence class of this name (not served in any
// registry here). The engine registers itself here so the SDK can check its licence; no licence
// exists here, so the stand-in only keeps the registered engine and never grants anything.
package com.taobao.android.libqueen.license;

import com.taobao.android.libqueen.QueenEngine;

public class LicenseHelper {
    private static QueenEngine sQueenEngine;

    /** Null clears the registration. */
    public static void setsQueenEngine(QueenEngine engine) {
        sQueenEngine = engine;
    }
}
