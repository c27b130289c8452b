/*
 * Chooses between the Camera2-based and the Camera1-based capture implementation. Camera2 is used
 * only when isLReleaseOrLater allows it, through a forced API setting or a device exclusion list,
 * and the camera's reported hardware level is not LEGACY. The first hardware level read is cached
 * in a static field and reused for every later camera id, and setAndroidCameraAPI changes a static
 * override that later create and isUseCamera2 calls read. create and isUseCamera2 apply the same
 * test, so both give the same answer.
 */
package com.alivc.component.live_pusher.capture;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;

import androidx.annotation.RequiresApi;


import org.webrtc.ali.live_pusher.ContextUtils;
import org.webrtc.live_pusher.utils.AlivcLog;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AliVideoCaptureFactory {
    private static final String TAG = AliVideoCaptureFactory.class.getSimpleName();
    /**
     * 0 leaves the choice automatic, 1 forces Camera1, and 2 skips the device list; with 2, a
     * LEGACY hardware level still leads to Camera1.
     */
    private static int mForceCameraAPI = 0;
    /**
     * -1 means no level has been read yet; once set, it holds the level of the first camera
     * queried.
     */
    private static int sHARDWARE_LEVEL_LEGACY = -1;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static AliVideoCapture create(Context context, int cameraId, AliVideoCapture.CameraAPI cameraAPI) {

        // The application context is preferred, and ContextUtils supplies one when the caller
        // passes null or has none.
        Context paramContext = null;
        if (null != context) {
            paramContext = context.getApplicationContext();
        }

        if (null == paramContext) {
            //如果是空的
            paramContext = ContextUtils.getApplicationContext();
        }

        // Because of short-circuit evaluation, when isLReleaseOrLater is false the camera is never
        // queried, and the log below may still show -1.
        if (isLReleaseOrLater() && !isHardwareLegacy(paramContext, cameraId)) {
            AlivcLog.f(TAG, "create using camera2, " + "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT
                    + ", INFO_SUPPORTED_HARDWARE_LEVEL:" + sHARDWARE_LEVEL_LEGACY);
            return new AliVideoCaptureCamera2();
        } else {
            AlivcLog.f(TAG, "create using camera 1, " + "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT
                    + ", INFO_SUPPORTED_HARDWARE_LEVEL:" + sHARDWARE_LEVEL_LEGACY);
            return new AliVideoCaptureCamera();
        }
    }


    /**
     * isHardwareLegacy
     *
     * @param paramContext
     * @param cameraId
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static boolean isHardwareLegacy(Context paramContext, int cameraId) {
        Integer level = 0;
        // A cached level answers at once for any cameraId, even one different from the camera it
        // was read from.
        if (sHARDWARE_LEVEL_LEGACY >= 0) {
            return sHARDWARE_LEVEL_LEGACY == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
        }

        // Ids other than 0, 1 and 2 are treated as LEGACY, which means Camera1, and nothing is
        // cached.
        if ((cameraId != 0) && (cameraId != 1) && (cameraId != 2)) {
            //Log回来找不到camera id
            AlivcLog.f(TAG, "isHardwareLegacy error, " + " camera id: " + cameraId);
            return true;
        }

        CameraManager cameraManager = (CameraManager) paramContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(Integer.toString(cameraId));
            if (cameraCharacteristics == null) {
                AlivcLog.f(TAG, "isHardwareLegacy, getCameraCharacteristics return null " + cameraId);
                return true;
            }
            // A null level is neither cached nor treated as LEGACY, so the method falls through
            // and returns false, which selects Camera2.
            level = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            if (null != level) {
                AlivcLog.f(TAG, "isHardwareLegacy, getCameraCharacteristics level: " + level);

                sHARDWARE_LEVEL_LEGACY = level;
                if (level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return true;
                }
            }
        } catch (CameraAccessException cameraAccessException) {
            AlivcLog.f(TAG, "isHardwareLegacy, getCameraCharacteristics " + cameraAccessException.toString());
            return true;
        } catch (Exception e) {
            AlivcLog.f(TAG, "isHardwareLegacy, getCameraCharacteristics " + e.toString());
            return true;
        }

        return false;
    }

    /**
     * Does not check the SDK level: it returns the forced setting if one is set, false for each
     * listed device name and model pair, and true for everything else.
     */
    private static boolean isLReleaseOrLater() {
        String deviceName = Build.DEVICE;
        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        AlivcLog.f(TAG,"DEVICE:" + deviceName + ", MANUFACTURER:" + deviceManufacturer + ", MODEL:" + deviceModel);

        if (mForceCameraAPI == 1) {
            return false;
        }

        if (mForceCameraAPI == 2) {
            return true;
        }

        if ("ocean".equalsIgnoreCase(deviceName) &&
                "oe106".equalsIgnoreCase(deviceModel))
            return false;

        if ("trident".equalsIgnoreCase(deviceName) &&
                "de106".equalsIgnoreCase(deviceModel))
            return false;

        if ("shark".equalsIgnoreCase(deviceName) &&
                "skr-a0".equalsIgnoreCase(deviceModel))
            return false;

        if ("hnnem-h".equalsIgnoreCase(deviceName)) {
            return false;
        }

        if ("on7xelte".equals(deviceName)) {
            if ("SM-G610F".equals(deviceModel)) {
                return false;
            }
        }

        if ("m2c".equals(deviceName)) {
            return false;
        }

        if ("M578CA".equals(deviceModel)) {
            return false;
        }

        // Samsung models listed here fall back to camera 1
        return !((("samsung".equalsIgnoreCase(deviceManufacturer)) && (deviceModel != null))
                && (deviceModel.contains("SM-G930") || deviceModel.contains("SM-G935") || deviceModel.contains("SM-G950") || deviceModel.contains("SM-G955")
                        || "SC-02H".equals(deviceModel) || "SCV33".equals(deviceModel)
                        || "SC-02J".equals(deviceModel) || "SCV36".equals(deviceModel)
                        || "SM-G892A".equals(deviceModel) || "SM-G892U".equals(deviceModel)
                        || "SC-03J".equals(deviceModel) || "SCV35".equals(deviceModel)
                ));
    }

    public static boolean isUseCamera2(Context context, int cameraId) {
        Context paramContext = null;
        if (null != context) {
            paramContext = context.getApplicationContext();
        }

        if (null == paramContext) {
            paramContext = ContextUtils.getApplicationContext();
        }
        return isLReleaseOrLater() && !isHardwareLegacy(paramContext, cameraId);
    }

    /**
     * Values outside 0 to 2 are ignored, and the previous setting is kept.
     */
    public static void setAndroidCameraAPI(int API) {
        AlivcLog.f(TAG, "csetAndroidCameraAPI:" + API);
        if (API == 0 || API == 1 || API == 2) {
            mForceCameraAPI = API;
        }
    }
}
