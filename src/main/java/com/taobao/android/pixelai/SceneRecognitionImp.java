/*
 * Wraps native scene recognition from pixelai_android. InitSceneRecognition builds a handle from
 * one model path, RunDetection classifies a frame with it, and DeleteSceneRecognition frees it.
 * Unlike the other detectors here, a detection returns a float array rather than a long. The
 * library loads in the static block, which sets isLibraryLoaded.
 */
package com.taobao.android.pixelai;

import android.util.Log;

public class SceneRecognitionImp {

    public static final String TAG = "SceneRecognitionImp";

    public native long nPixelaiDlSceneCreate(String modelPath);

    public native long nPixelaiDlSceneDestroy(long handle);

    public native float[] nPixelaiDlSceneDetect(long handle, byte[] data, int width, int height, int stride, int format, int rotation);

    public static Throwable sThrowable = null;

    public static boolean isLibraryLoaded = false;

    public static int NUM_SCENE_TYPE = 14;

    public SceneRecognitionImp() {
    }

    public long InitSceneRecognition(String modelPath) {
        return nPixelaiDlSceneCreate(modelPath);
    }

    public float[] RunDetection(long handle, byte[] data, int width, int height, int stride, int format, int rotation) {
        // The native array is handed back as is, with no length check against NUM_SCENE_TYPE here.
        return nPixelaiDlSceneDetect(handle, data, width, height, stride, format, rotation);
    }

    public long DeleteSceneRecognition(long handle) {
        return nPixelaiDlSceneDestroy(handle);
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
