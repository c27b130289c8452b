/*
 * Owns one native beauty instance through nativePtr and forwards shape parameters, JSON setup and
 * landmark coordinates to it. Unlike the sibling classes, the static block loads the library on
 * class initialization, so the constructor's native call needs no separate initialize step.
 */
package com.taobao.android.face3d;

import java.io.Serializable;

/**
 * 美妝算法
 */

public class PortraitBeauty implements Serializable {
    private long nativePtr;

    static {
        FaceEngine.loadLibrary();
    }

    public PortraitBeauty() {
        nativePtr = initNativePortraitBeauty();
    }

    public void SetDefaultFaceShapeParams() {
        SetDefaultFaceShapeParamsNative(nativePtr);
    }

    public void SetFaceParam(float faceParam, int type) {
        SetFaceParamNative(nativePtr, faceParam, type);
    }

    public void beautyInterface(float[] coordinate, PortraitBeautyModel modelData) {
        nBeautyInterface(nativePtr, coordinate, modelData);
    }

    /**
     * Returns the native success flag for the given JSON.
     */
    public boolean init(String jsonData) {
        return nInit(nativePtr, jsonData);
    }

    public void destroy() {
        destroyNativePortraitBeauty(nativePtr);
        nativePtr = 0;
    }

    @Override
    public void finalize() throws Throwable {
        // Frees the native instance again on the current pointer, which is 0 after destroy.
        destroyNativePortraitBeauty(nativePtr);
        nativePtr = 0;
    }

    public native long initNativePortraitBeauty();

    public native void destroyNativePortraitBeauty(long ptr);

    private static native void SetDefaultFaceShapeParamsNative(long ptr);

    private static native void SetFaceParamNative(long ptr, float faceParam, int type);

    private native void nBeautyInterface(long ptr, float[] coordinate, PortraitBeautyModel modelData);

    public native boolean nInit(long ptr, String jsonData);
}
