/*
 * Wraps native hand detection from pixelai_android. InitHandDetect turns two paths and a mode into
 * a native handle, RunHandDetect runs one frame against that handle, and DeleteHandDetect releases
 * it. The class keeps no handle itself, so callers must pair each create with a destroy.
 */
package com.taobao.android.pixelai;

import android.util.Log;

public class HandDetectImp {

    public static final String TAG = "HandDetectImp";

    public native long nPixelaiDlHandCreate(String firstPath, String secondPath, int mode);

    public native long nPixelaiDlHandDestroy(long handle);

    public native long nPixelaiDlHandDetect(long handle, byte[] data, int width, int height, int stride, int format, int rotation);

    public static Throwable sThrowable = null;

    public static boolean isLibraryLoaded = false;

    public long InitHandDetect(String firstPath, String secondPath, int mode) {
        return nPixelaiDlHandCreate(firstPath, secondPath, mode);
    }

    public long RunHandDetect(long handle, byte[] data, int width, int height, int stride, int format, int rotation) {
        return nPixelaiDlHandDetect(handle, data, width, height, stride, format, rotation);
    }

    public long DeleteHandDetect(long handle) {
        return nPixelaiDlHandDestroy(handle);
    }

    static {
        try {
            System.loadLibrary("pixelai_android");
            isLibraryLoaded = true;
        } catch (Throwable th) {
            // Catching Throwable keeps class initialisation from failing, and the error stays in
            // sThrowable for callers to inspect.
            Log.e(TAG, "Load pixel_android library error ", th);
            sThrowable = th;
            isLibraryLoaded = false;
        }
    }
}
