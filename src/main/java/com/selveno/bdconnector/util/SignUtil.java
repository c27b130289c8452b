/*
 * Exposes a native signing function, which becomes callable once the library loads at class
 * initialisation.
 */
package com.selveno.bdconnector.util;

public abstract class SignUtil {
    public static native String sign(String data);

    static {
        System.loadLibrary("con-lib");
    }
}
