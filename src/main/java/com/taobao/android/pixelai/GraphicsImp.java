/*
 * Has no methods of its own: loading the class runs the static block, which loads pixelai_android
 * and records either success in isLibraryLoaded or the error in sThrowable.
 */
package com.taobao.android.pixelai;

import android.util.Log;

public class GraphicsImp {

    public static final String TAG = "FaceDetectionImp";

    public static Throwable sThrowable = null;

    public static boolean isLibraryLoaded = false;

    static {
        try {
            System.loadLibrary("pixelai_android");
            isLibraryLoaded = true;
        } catch (Throwable th) {
            Log.e(TAG, "Load pixel_android library error ", th);
            sThrowable = th;
            isLibraryLoaded = false;
        }
    }

    public GraphicsImp() {
    }
}
