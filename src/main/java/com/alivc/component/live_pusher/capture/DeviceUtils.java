/*
 * Holds device-specific adjustments for Camera1 capture: how many preview callback buffers to
 * queue, whether background capture and a forced restart on resume apply, and a night scene mode
 * for two models. The frame buffers are static and shared across calls, and they are reallocated
 * only when a larger frame needs them.
 */
package com.alivc.component.live_pusher.capture;

import android.hardware.Camera;
import android.os.Build;

public class DeviceUtils {

    private static final String TAG = "VideoPusher";

    public static final int BUFFER_SIZE_SINGLE = 1;
    public static final int BUFFER_SIZE_DOUBLE = 2;
    public static final int BUFFER_SIZE_TRIPLE = 3;

    private static final String BRAND_AMLOGIC = "Droidlogic";
    private static final String MODEL_AMLOGIC_M22 = "MagicBox_M22";

    private static final String BRAND_HUAWEI = "HUAWEI";
    private static final String MODEL_LIO_AN00 = "LIO-AN00";
    private static final String MODEL_SEA_AL00 = "SEA-AL00";

    private static final String BRAND_OPPO = "OPPO";
    private static final String MODEL_OPPO_R9M = "OPPO R9m";

    private static byte[] buffer;
    private static byte[] buffer1;
    private static byte[] buffer2;

    /**
     * Example: on the listed TV box, 1280x720 or 720x1280 gets 1 buffer and 1920x1080 gets 2;
     * every other device gets 3.
     */
    public static int downgradeBuffer(int width, int height){
        //Amlogic MagicBox M22
        if(BRAND_AMLOGIC.equalsIgnoreCase(Build.BRAND) && MODEL_AMLOGIC_M22.equalsIgnoreCase(Build.MODEL)){
            if(width <=1280 && height <= 720 || height <=1280 && width <= 720){
                return BUFFER_SIZE_SINGLE;
            } else {
                return BUFFER_SIZE_DOUBLE;
            }
        }

        return BUFFER_SIZE_TRIPLE;
    }

    /**
     * 降级使用Buffer，减小显存占用
     *
     * @param width
     * @param height
     * @param camera
     */
    public static void shouldDowngradeBuffer(int width, int height, Camera camera) {
        // Size of one frame at 12 bits per pixel; for example, 1280x720 needs 1382400 bytes.
        int size = width * height * 3 / 2;
        // An existing buffer is kept when it is at least as large as the frame, so after a larger
        // resolution the arrays stay at the larger size.
        if (buffer == null) {
            buffer = new byte[size];
        } else {
            if (buffer.length < size) {
                buffer = new byte[size];
            }
        }

        int bufferCount = DeviceUtils.downgradeBuffer(width, height);
        if (bufferCount > BUFFER_SIZE_SINGLE) {
            if (buffer1 == null) {
                buffer1 = new byte[size];
            } else {
                if (buffer1.length < size) {
                    buffer1 = new byte[size];
                }
            }
        }
        if (bufferCount > BUFFER_SIZE_DOUBLE) {
            if (buffer2 == null) {
                buffer2 = new byte[size];
            } else {
                if (buffer2.length < size) {
                    buffer2 = new byte[size];
                }
            }
        }

        // The same static arrays are queued on every call, so successive cameras receive the same
        // byte arrays.
        camera.addCallbackBuffer(buffer);

        if (bufferCount > BUFFER_SIZE_SINGLE) {
            camera.addCallbackBuffer(buffer1);
        }

        if (bufferCount > BUFFER_SIZE_DOUBLE) {
            camera.addCallbackBuffer(buffer2);
        }
    }


    public static boolean shouldEnableBackGroundCapture() {
        if ("darwin".equalsIgnoreCase(Build.DEVICE) && "DT2002C".equalsIgnoreCase(Build.MODEL)) {
            return false;
        }

        return true;
    }

    public static boolean shouldForceRestartCameraOnResume() {
        if (BRAND_OPPO.equalsIgnoreCase(Build.BRAND) && MODEL_OPPO_R9M.equalsIgnoreCase(Build.MODEL)) {
            return true;
        }

        return false;
    }

    public static void shouldSetNightMode(Camera.Parameters parameters) {
        //华为 LIO-AN00、SEA-AL00 使用夜间场景模式
        if((BRAND_HUAWEI.equalsIgnoreCase(Build.BRAND) &&
                (MODEL_LIO_AN00.equalsIgnoreCase(Build.MODEL) ||
                MODEL_SEA_AL00.equalsIgnoreCase(Build.MODEL))) ){
            // Applies only to the two listed models; on other devices the parameters are left
            // untouched.
            parameters.set("scene-mode", "values=night");
        }
    }
}
