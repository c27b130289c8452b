/*
 * Defines the shared base for camera capture implementations: subclasses supply the camera
 * controls, while this class watches the accelerometer and magnetic sensors and calls the abstract
 * onAccelerometerChanged and onMagneticChanged when readings move far enough. Calls must come in
 * order: init obtains the SensorManager and both sensors, start registers the one listener, and
 * stop unregisters it; if init did not obtain a SensorManager, start and stop do nothing. Stored
 * last readings are kept across stop and start, so comparisons carry on from the last reported
 * values. Also provides a static chooser for the frame rate range closest to a requested rate, and
 * the frame callback interfaces.
 */
package com.alivc.component.live_pusher.capture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.webrtc.ali.live_pusher.SurfaceTextureHelper;

public abstract class AliVideoCapture {

    private static final String TAG = AliVideoCapture.class.getSimpleName();

    //业务
    protected AlivcBusiness mAlivcBusiness;

    public abstract int setAutoFocus(boolean focusing);

    public abstract int getCameraId();

    /**
     * Set capture orientation. You need to start to take effect.
     *
     * @param orientation : 0 = 0 degrees
     *                    1 = 90 degrees
     *                    2 = 180 degrees
     *                    3 = 270 degrees
     * @return error code
     */
    public abstract int setOrientation(int orientation);

    /**
     * Enable flashlight
     *
     * @return error code
     */
    public abstract int setTorch(boolean enable);


    /**
     * Set the callback interface function to obtain video data
     *
     * @param videoSourceListener
     */
    public abstract void setVideoSourceListener(VideoSourceListener videoSourceListener);

    public abstract void setVideoSourceTextureListener(VideoSourceTextureListener videoSourceTextureListener);

    public abstract void destroy();

    public abstract boolean isPreviewRunning();

    public abstract int switchCamera();

    public abstract boolean isSupportAutoFocus();

    public abstract boolean isSupportExposurePoint();
    public abstract boolean isSupportFocusPoint();
    public abstract boolean isCameraAutoFocusFaceModeSupported();

    public abstract boolean isSupportFlash();

    public abstract int setExposurePoint(float x, float y);
    public abstract int setFocusPoint(float x, float y);

    public abstract int setCameraAutoFocusFaceModeEnabled(boolean enable);


    /**
     * 设置camera的变焦倍数，取值范围为1~MaxZoom
     * @param zoom : float类型的放大倍数
     * @return 成功时返回0，错误时返回错误码
     */
    public abstract int setZoom(float zoom);

    /**
     * 获取当前camera的变焦倍数
     * @return 目前已经设置的变焦倍数
     */
    public abstract float getCurrentZoom();

    /**
     * 获取当前camera支持的最大变焦倍数
     * @return MaxZoom，如果不支持变焦，返回值为0
     */
    public abstract float getMaxZoom();


    /**
     * 设置camera的曝光强度
     * @param exposure
     */
    public abstract int setExposure(int exposure);
    /**
     * 返回曝光中当前曝光值
     */
    public abstract int getCurrentExposure();
    /**
     * 返回曝光中最大曝光值
     */
    public abstract int getMaxExposure();

    /**
     * 返回曝光中最小曝光值
     */
    public abstract int getMinExposure();

    /**
     * Fills the array passed in by the caller; nothing is returned.
     */
    public abstract void getTransformMatrix(float[] stMatrix);

    /**
     * No-op by default; subclasses may override, and nothing in this class calls it.
     */
    public void resume() {
    }

    public void pause(boolean stopPreview) {
    }

    public abstract int updateTexImage();

    public AliVideoCapture() {
    }

    /**
     * Called from the sensor listener once acceleration has moved past a threshold since the last
     * reported reading; the reading that triggered it becomes the new baseline.
     */
    public abstract void onAccelerometerChanged();
    /**
     * Called from the sensor listener when any magnetic axis has changed by more than
     * MAG_DELTA_DIFF since the last reported reading.
     */
    public abstract void onMagneticChanged();

    /**
     * Initialization
     *
     * @param preview : when true, the motion sensors are enabled regardless of the device model
     */
    public int init(int width, int height, int frameRate, int cameraId,
                    int cameraSurfaceTexture, int pixelFormat,
                    boolean captureMirror, boolean preview,
                    Context context, SurfaceTextureHelper surfaceTextureHelper,
                    int businessType) {
        // sensor相关
        final String deviceModel = Build.MODEL;
        //check model
        boolean isUserCameraIntent = (deviceModel.contains("MI MAX") || "MIX".equals(deviceModel) || "MIX 2".equals(deviceModel)) || preview;
        // Sensors are set up only for model names containing "MI MAX", model names exactly "MIX"
        // or "MIX 2", or when preview is true; otherwise the sensor fields keep their earlier
        // values, which are null on a first init, and start then registers nothing.
        if (isUserCameraIntent) {
            // The SensorManager is fetched once and reused on later init calls; a null context
            // leaves it null, and only an error is logged.
            if (mSensorManager == null && context != null) {
                mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }

            if (mSensorManager == null) {
                Log.e(TAG, "get SENSOR_SERVICE error");
            } else {
                // Each sensor is looked up once and kept; a device without the sensor only gets an
                // error log, and init still succeeds.
                if (mAccelSensor == null) {
                    mAccelSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                }
                if (mAccelSensor == null) {
                    Log.e(TAG, "get TYPE_ACCELEROMETER error");
                }

                if (mMagneticSensor == null) {
                    mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                }
                if (mMagneticSensor == null) {
                    Log.e(TAG, "get TYPE_MAGNETIC_FIELD error");
                }
            }

        }

        //set business
        mAlivcBusiness = AlivcBusiness.toEnum(businessType);

        // Always returns 0 when it gets here; an unknown businessType has already thrown from
        // toEnum, after the sensor setup above has run and without changing mAlivcBusiness.
        return 0;
    }


    /**
     * Rates are in thousandths of a frame per second, as toString and the comparator's
     * requestedFps * 1000 show; for example, min 15000 and max 30000 print as [15.0:30.0].
     */
    public static class FramerateRange {
        public int min;
        public int max;

        public FramerateRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean equals(Object obj) {
            // Two ranges are equal when both bounds match; hashCode uses the same two fields, so
            // equal ranges hash alike.
            if (!(obj instanceof FramerateRange))
                return false;
            FramerateRange otherRange = (FramerateRange) obj;
            return this.min == otherRange.min && this.max == otherRange.max;
        }

        @Override
        public int hashCode() {
            // For example, [15000, 30000] hashes to 15000 * 65537 + 1 + 30000 = 983085001; larger
            // values wrap around in int arithmetic.
            return min * 65537 + 1 + max;
        }

        @Override
        public String toString() {
            return "[" + min / 1000.0f + ":" + max / 1000.0f + "]";
        }
    }

    // int parameters of the same type to be checked for closest match.
    public abstract static class ClosestComparator<T> implements Comparator<T> {
        /**
         * The private constructor limits subclasses to classes nested inside AliVideoCapture, such
         * as the local comparator below.
         */
        private ClosestComparator() {
        }

        // Difference between supported and requested parameter.
        public abstract int diff(T supportedParameter);

        @Override
        public int compare(T t1, T t2) {
            // A smaller diff sorts first, so Collections.min returns the candidate with the lowest
            // penalty.
            return diff(t1) - diff(t2);
        }
    }

    /**
     * Scores each range with the local comparator's penalty and returns the lowest; an empty list
     * makes Collections.min throw NoSuchElementException.
     */
    public static FramerateRange getClosestFrameRateRange(List<FramerateRange> supportedFramerates,
                                                          int requestedFps) {
        // This comparison is not very intuitive.
        // Assuming that a range is defined as [min,max].
        // A preferred range is the range with:
        //  1. the smallest minimum frame rate.
        //  2. a maximum frame rate close to the requested frame rate.

        class FrameRateRangeComparator extends ClosestComparator<FramerateRange> {
            private static final int MIN_FPS_LOW_VALUE_WEIGHT = 1;
            private static final int MIN_FPS_HIGH_VALUE_WEIGHT = 4;
            private static final int MIN_FPS_THRESHOLD = 8000;

            private static final int MAX_FPS_DIFF_THRESHOLD = 5000;
            private static final int MAX_FPS_LOW_DIFF_WEIGHT = 1;
            private static final int MAX_FPS_HIGH_DIFF_WEIGHT = 3;

            /**
             * Charges lowWeight per unit up to the threshold and highWeight per unit beyond it;
             * for example, value 10000, threshold 8000, weights 1 and 4 gives 8000 + 2000 * 4 =
             * 16000.
             */
            private int progressivePenalty(int value, int threshold, int lowWeight, int highWeight) {
                if (value < threshold) {
                    return value * lowWeight;
                } else {
                    return threshold * lowWeight + (value - threshold) * highWeight;
                }
            }

            @Override
            public int diff(FramerateRange range) {
                // Worked example for requestedFps 30: [7000, 30000] scores 7000 + 0 = 7000; [7000,
                // 24000] scores 7000 + (5000 + 1000 * 3) = 15000; [15000, 30000] scores 8000 +
                // 7000 * 4 + 0 = 36000. A low minimum therefore outweighs an exact maximum.
                final int minFpsError = progressivePenalty(
                        range.min, MIN_FPS_THRESHOLD, MIN_FPS_LOW_VALUE_WEIGHT, MIN_FPS_HIGH_VALUE_WEIGHT);
                final int maxFpsError = progressivePenalty(
                        Math.abs(requestedFps * 1000 - range.max), MAX_FPS_DIFF_THRESHOLD,
                        MAX_FPS_LOW_DIFF_WEIGHT, MAX_FPS_HIGH_DIFF_WEIGHT);
                return minFpsError + maxFpsError;
            }
        }

        return Collections.min(supportedFramerates, new FrameRateRangeComparator());
    }

    public enum AlivcBusiness {
        /**
         *  Unknown service
         */
        kUnknown(0),
        /**
         *  Real-time service
         */
        kRTC(1),
        /**
         *  Low-latency service
         */
        kRTS(2),
        kSVIDEO(3);

        AlivcBusiness(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        private int mValue;

        /**
         * Scans every constant for a matching value; a value with no match throws a
         * RuntimeException, which init does not catch.
         */
        public static AlivcBusiness toEnum(int value) {
            for (AlivcBusiness e : values()) {
                if (e.getValue() == value) {
                    return e;
                }
            }
            throw new RuntimeException("video capture no match product enum");
        }
    }

    /**
     * Marks a sensor with no stored reading yet; only the X value is tested against it, so an X
     * reading of exactly -1.0 also reseeds the baseline.
     */
    private final float INITIATE_VALUE = -1.0f;

    /**
     * Any single magnetic axis must differ from its stored value by more than this before
     * onMagneticChanged runs.
     */
    private final float MAG_DELTA_DIFF = 5.0F;

    /**
     * A change is reported when any one axis moves more than ACCEL_DELTA_DIFF, or when the
     * combined change vector is longer than ACCEL_DELTAXYZ_DIFF.
     */
    private final float ACCEL_DELTA_DIFF = 0.6F;
    private final float ACCEL_DELTAXYZ_DIFF = 1.4F;

    private SensorManager mSensorManager = null;
    private Sensor mAccelSensor = null;
    private Sensor mMagneticSensor = null;
    private float mLastXAccel = INITIATE_VALUE;
    private float mLastYAccel = INITIATE_VALUE;
    private float mLastZAccel = INITIATE_VALUE;

    private float mLastXMag = INITIATE_VALUE;
    private float mLastYMag = INITIATE_VALUE;
    private float mLastZMag = INITIATE_VALUE;

    /**
     * Registers the same listener for both sensors at the UI delay rate; does nothing unless init
     * obtained a SensorManager, and always returns 0.
     */
    public int start(int previewTime) {
        if (mSensorManager != null) {
            //enable sensor
            mSensorManager.registerListener(mSensorEventListener, mAccelSensor, SensorManager.SENSOR_DELAY_UI);
            mSensorManager.registerListener(mSensorEventListener, mMagneticSensor, SensorManager.SENSOR_DELAY_UI);
        }
        return 0;
    }

    /**
     * Removes the listener from every sensor and ignores any exception; the stored baselines are
     * not reset.
     */
    public int stop() {
        if (mSensorManager != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener);
            } catch (Exception ignore) {
            }
        }
        return 0;
    }

    /**
     * The first event from each sensor only stores a baseline and returns. Later events are
     * compared with the baseline, which moves only when a change is reported, so slow drift adds
     * up until it crosses a threshold.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                if (mLastXMag == INITIATE_VALUE) {
                    mLastXMag = event.values[0];
                    mLastYMag = event.values[1];
                    mLastZMag = event.values[2];
                    return;
                }
                // Example: stored X 20.0 and new X 26.0 give a diff of 6.0 > 5.0, so the callback
                // runs and 26.0 becomes the baseline.
                float xDiff = Math.abs(mLastXMag - event.values[0]);
                float yDiff = Math.abs(mLastYMag - event.values[1]);
                float zDiff = Math.abs(mLastZMag - event.values[2]);
                if (xDiff > MAG_DELTA_DIFF || yDiff > MAG_DELTA_DIFF || zDiff > MAG_DELTA_DIFF) {

                    onMagneticChanged();

                    mLastXMag = event.values[0];
                    mLastYMag = event.values[1];
                    mLastZMag = event.values[2];
                }
            }

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                if (mLastXAccel == INITIATE_VALUE) {
                    mLastXAccel = event.values[0];
                    mLastYAccel = event.values[1];
                    mLastZAccel = event.values[2];
                    return;
                }
                float xDiff = Math.abs(mLastXAccel - event.values[0]);
                float yDiff = Math.abs(mLastYAccel - event.values[1]);
                float zDiff = Math.abs(mLastZAccel - event.values[2]);

                // Example: diffs of 0.5 on every axis give a length of about 0.87, under 1.4, and
                // each is under 0.6, so nothing is reported; a 0.7 diff on X alone is reported by
                // the per-axis branch.
                double deltaXyz = Math.sqrt(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff);

                if (deltaXyz > ACCEL_DELTAXYZ_DIFF) {
                    onAccelerometerChanged();
                    mLastXAccel = event.values[0];
                    mLastYAccel = event.values[1];
                    mLastZAccel = event.values[2];

                }else if (xDiff > ACCEL_DELTA_DIFF || yDiff > ACCEL_DELTA_DIFF || zDiff > ACCEL_DELTA_DIFF) {
                    onAccelerometerChanged();
                    mLastXAccel = event.values[0];
                    mLastYAccel = event.values[1];
                    mLastZAccel = event.values[2];
                }
            }
        }
    };


    /**
     * 视频源图像的回调接口类
     */
    public interface VideoSourceListener {
        /**
         * 获取视频源输入的YUV数据，分I420和NV21两种，具体和推流时设定的像素格式有关
         *
         * @param data
         * @param timestamp ns
         * @param width
         * @param height
         * @param bufferLen
         * @param rotation
         * @param format    I420 = 1, NV21 = 2
         */
        void onVideoFrame(byte[] data, long timestamp, int width, int height, int bufferLen, int rotation, int format);

        /**
         * 获取视频源输入的YUV数据，三个数组，分别对应YUV三个通道的原始数据，性能更优，但是兼容性差
         *
         * @param yBuffer
         * @param uBuffer
         * @param vBuffer
         * @param timestamp
         * @param width
         * @param height
         * @param rotation
         * @param format
         */
        void onYUV420Frame(byte[] yBuffer, byte[] uBuffer, byte[] vBuffer, long timestamp, int width, int height, int rotation, int format);
    }

    /**
     * Receives frames as a GL texture, with a transform matrix, instead of YUV bytes.
     */
    public interface VideoSourceTextureListener {
        /**
         * 获取视频源输入的纹理数据
         *
         * @param textureId
         * @param timestamp
         * @param width
         * @param height
         * @param rotation
         * @param textureformat
         * @param textureTarget
         * @param matrix
         */
        void onVideoFrame(int textureId, long timestamp, int width, int height, int rotation, int textureformat, int textureTarget, float[] matrix);
    }

    public enum CameraAPI {
        ANY,
        CAMERA1,
        CAMERA2
    }

}
