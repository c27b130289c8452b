/*
 * Thin Java front for native body detection in the pixelai_android library, which loads once when
 * the class is initialised. Callers create a native handle with InitBodyDetect, pass it to
 * RunBodyDetect for each frame, and free it with DeleteBodyDetect. The object holds no state, so
 * the handle's lifetime is up to the caller.
 */
package com.taobao.android.pixelai;

import android.util.Log;

public class BodyDetectImp {

    public static final String TAG = "BodyDetectImp";

    public native long nPixelaiDlBodyCreate(String modelPath, int mode);

    public native long nPixelaiDlBodyDestroy(long handle);

    public native long nPixelaiDlBodyDetect(long handle, byte[] data, int width, int height, int stride, int format, int rotation);

    public static Throwable sThrowable = null;

    public static boolean isLibraryLoaded = false;

    public BodyDetectImp() {
    }

    public long InitBodyDetect(String modelPath, int mode) {
        return nPixelaiDlBodyCreate(modelPath, mode);
    }

    public long DeleteBodyDetect(long handle) {
        return nPixelaiDlBodyDestroy(handle);
    }

    public long RunBodyDetect(long handle, byte[] data, int width, int height, int stride, int format, int rotation) {
        return nPixelaiDlBodyDetect(handle, data, width, height, stride, format, rotation);
    }

    static {
        try {
            System.loadLibrary("pixelai_android");
            isLibraryLoaded = true;
        } catch (Throwable th) {
            Log.e(TAG, "Load pixel_android library error ", th);
            // Class setup still succeeds after a load failure, but any native call on this class
            // then throws UnsatisfiedLinkError.
            sThrowable = th;
            isLibraryLoaded = false;
        }
    }
}
