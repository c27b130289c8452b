/*
 * Owns one native face-algorithm instance through the pointer held in nativePtr. The constructor
 * creates it with a native call, so the library must be loaded first through initialize. The pose
 * methods and initPoseData pass the pointer on each call, and destroy frees the instance and sets
 * the pointer to 0.
 */
package com.taobao.android.face3d;

import java.io.Serializable;

/**
 * Queen人脸算法
 */

public class FaceAlgorithm implements Serializable {
    private long nativePtr;

    public FaceAlgorithm() {
        nativePtr = initNativeFaceAlgorithm();
    }

    public static void initialize() throws UnsatisfiedLinkError {
        FaceEngine.loadLibrary();
    }

    public float[] GetPose(float[] pLandmarks, int srcWidth, int srcHeight, int rotatedAngle) {
       return  ReturnPose(nativePtr,pLandmarks, srcWidth, srcHeight, rotatedAngle);
    }

    public float[] GetSmilePose(float[] pLandmarks, int srcWidth, int srcHeight, int rotatedAngle) {
       return  ReturnSmilePose(nativePtr,pLandmarks, srcWidth, srcHeight, rotatedAngle);
    }

    public boolean initPoseData(String poseDataPath){
        return initNativeData(nativePtr,poseDataPath);
    }

    public void destroy() {
        destroyNativeFaceAlgorithm(nativePtr);
        nativePtr = 0;
    }

    @Override
    public void finalize() throws Throwable {
        // Runs the native destroy again on whatever pointer remains, which is 0 after destroy.
        destroyNativeFaceAlgorithm(nativePtr);
        nativePtr = 0;
    }

    public native long initNativeFaceAlgorithm();

    public native boolean initNativeData(long nativePtr,String poseDataPath);

    public native void destroyNativeFaceAlgorithm(long ptr);

    private static native float[] ReturnPose(long ptr, float[] pLandmarks, int srcWidth, int srcHeight, int rotatedAngle);

    private static native float[] ReturnSmilePose(long ptr, float[] pLandmarks, int srcWidth, int srcHeight, int rotatedAngle);

    /**
     * Exposes the raw pointer; it is 0 once destroyed.
     */
    public long getNativePtr(){
        return nativePtr;
    }
}
