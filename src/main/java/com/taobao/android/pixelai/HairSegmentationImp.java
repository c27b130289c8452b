/*
 * Exposes native hair segmentation from pixelai_android through three calls made in order.
 * InitHairSegmentation builds a native handle from four paths, RunHairSegmentation processes one
 * image with that handle, and DeleteHairSegmentation frees it. The library loads in the static
 * initialiser, and when that fails, isLibraryLoaded stays false and sThrowable holds the cause.
 */
package com.taobao.android.pixelai;

import android.util.Log;

public class HairSegmentationImp {

    public static final String TAG = "HairSegmentationImp";

    public native long nPixelaiDlSegmentCreate(String firstPath, String secondPath, String thirdPath, String fourthPath);

    public native long nPixelaiDlSegmentDestroy(long handle);

    public native long nPixelaiDlSegmentDetect(long handle, byte[] data, int width, int height, int format, int rotation);

    public static Throwable sThrowable = null;

    public static boolean isLibraryLoaded = false;

    public HairSegmentationImp() {
    }

    public long InitHairSegmentation(String firstPath, String secondPath, String thirdPath, String fourthPath) {
        return nPixelaiDlSegmentCreate(firstPath, secondPath, thirdPath, fourthPath);
    }

    /**
     * No stride is passed, so the native side lays out the pixels from width, height, format and
     * rotation alone.
     */
    public long RunHairSegmentation(long handle, byte[] data, int width, int height, int format, int rotation) {
        return nPixelaiDlSegmentDetect(handle, data, width, height, format, rotation);
    }

    public long DeleteHairSegmentation(long handle) {
        return nPixelaiDlSegmentDestroy(handle);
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
