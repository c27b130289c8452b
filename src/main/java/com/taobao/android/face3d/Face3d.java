/*
 * Loads the native 3D face libraries and wraps one native head-pose call. initialize first appends
 * the three library file names to a static String array found by reflection on another class, then
 * loads the libraries in order. estimateHeadPose checks its arguments, calls the native routine
 * and mirrors the first two pose values for rotations of 180 or 270.
 */
package com.taobao.android.face3d;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 *  3D人脸模块
 */

public class Face3d implements Serializable {

    private static void useAddSo() {
        List<String> mList = new ArrayList<>();
        mList.add("libAliCVKit.so");
        mList.add("libFace3D.so");
        mList.add("libface3d_jni.so");
        updateblackSoMap(mList);
    }

    public static void initialize() throws UnsatisfiedLinkError {
        // A failed load is printed, not thrown, and the loads after it in the block are skipped.
        try {
            useAddSo();
            useAddSo();
            System.loadLibrary("AliCVKit");
            System.loadLibrary("Face3D");
            System.loadLibrary("face3d_jni");
        } catch(UnsatisfiedLinkError e){
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public static void updateblackSoMap(List<String> mList) {
        try {
            Class mClass = Class.forName("com.ali.mobisecenhance.Library");
            Field mField = mClass.getField("blackSoMap");
            mField.setAccessible(true);
            // The field is static, so the object passed to get and set is ignored; any failure in
            // here leaves the field unchanged.
            String[] arr = (String[]) mField.get(mField);
            // Example: 2 existing names plus 3 new ones gives 5 slots, with the new names at 2 to
            // 4.
            int newLength = arr.length + mList.size();
            String[] newArr = new String[newLength];
            for (int i = 0; i < arr.length; i++) {
                newArr[i] = arr[i];
            }
            for (int i = arr.length, j = 0; i < newLength; i++, j++) {
                newArr[i] = mList.get(j);
            }
            mField.set(mField, newArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a direct buffer and a three-element facePose; a null argument throws
     * NullPointerException.
     */
    public static int estimateHeadPose(@NonNull ByteBuffer photoBuffer, int photoWidth, int rotation, @NonNull float[] facePose) {
        if (null == photoBuffer) {
            throw null;
        }
        if (!photoBuffer.isDirect()) {
            throw new IllegalArgumentException();
        }
        if (null == facePose) {
            throw null;
        }
        if (3 != facePose.length) {
            throw new IllegalArgumentException();
        }
        int ret = nEstimateHeadPose(photoBuffer, photoWidth, 212, facePose);
        // Example: rotation 270 turns {10, -5, 3} into {-10, 5, 3}.
        if (rotation == 180 || rotation == 270) {
            facePose[0] = -facePose[0];
            facePose[1] = -facePose[1];
        }
        return ret;
    }

    public static int headShakeDetector(ByteBuffer BufferYUV, int stride) {
        return 0;
    }

    public static int mouthOpenDetector(ByteBuffer bufferYUV, int stride) {
        return 0;
    }

    public static int eyesBlinkDetector(ByteBuffer bufferYUV, int stride) {
        return 0;
    }

    public static int kissDetector(ByteBuffer bufferYUV, int stride) {
        return 0;
    }


    private static native int nEstimateHeadPose(ByteBuffer photoBuffer, int rotation, int photoWidth, float[] facePose);
}
