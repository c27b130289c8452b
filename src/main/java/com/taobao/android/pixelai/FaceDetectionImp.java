/*
 * Wraps native face detection from pixelai_android, which loads in the static block. A handle from
 * InitFaceDetection is passed to RunDetection for each frame and later to DeleteFaceDetection.
 * Callers can read isLibraryLoaded and sThrowable to check the load before making any native call.
 */
package com.taobao.android.pixelai;

import android.util.Log;

public class FaceDetectionImp {

    public static final String TAG = "FaceDetectionImp";

    public native long nPixelaiDlFaceCreate(String firstPath, String secondPath, int mode);

    public native long nPixelaiDlFaceDestroy(long handle);

    public native long nPixelaiDlFaceDetect(long handle, byte[] data, int width, int height, int stride, int format, int rotation, long reserved, int mode, int flags);

    public static Throwable sThrowable = null;

    public static boolean isLibraryLoaded = false;

    public FaceDetectionImp() {
    }

    public long InitFaceDetection(String firstPath, String secondPath, int mode) {
        return nPixelaiDlFaceCreate(firstPath, secondPath, mode);
    }

    public long RunDetection(long handle, byte[] data, int width, int height, int stride, int format, int rotation, int mode, int flags) {
        // The native call's eighth argument is fixed at 0, so callers cannot set it through this
        // wrapper.
        return nPixelaiDlFaceDetect(handle, data, width, height, stride, format, rotation, 0, mode, flags);
    }

    public long DeleteFaceDetection(long handle) {
        return nPixelaiDlFaceDestroy(handle);
    }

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
}
