/*
 * Owns one native pose instance through nativePtr, created in the constructor and freed by
 * destroy, which resets the pointer to 0; the library must be loaded through initialize before
 * construction.
 */
package com.taobao.android.face3d;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Queen人脸算法
 */

public class FacePoseEsmiton implements Serializable {
    private long nativePtr;

    public FacePoseEsmiton() {
        nativePtr = initNativeFacePoseEsmiton();
    }

    public static void initialize() throws UnsatisfiedLinkError {
        FaceEngine.loadLibrary();
    }

    public void getPoseEsmition(@NonNull float[] faceRect, @NonNull float[] facePose) {
        // The int status from the native call is dropped, so callers get no result code.
        returnNativePoseEsmition(nativePtr, faceRect, facePose);
    }

    public void destroy() {
        destroyNativeFacePoseEsmiton(nativePtr);
        nativePtr = 0;
    }

    @Override
    public void finalize() throws Throwable {
        destroyNativeFacePoseEsmiton(nativePtr);
        nativePtr = 0;
    }

    public native long initNativeFacePoseEsmiton();

    public native int returnNativePoseEsmition(long ptr,@NonNull float[] faceRect, @NonNull float[] facePose);

    public native void destroyNativeFacePoseEsmiton(long ptr);

    public long getNativePtr() {
        return nativePtr;
    }
}
