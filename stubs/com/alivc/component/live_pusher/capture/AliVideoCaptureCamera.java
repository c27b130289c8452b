// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// the camera-1 capture back end. There is no camera here: this device keeps the settings it is
// given (camera id, orientation, torch, focus, zoom, exposure, listeners, running state) and
// produces no frames.
package com.alivc.component.live_pusher.capture;

import android.content.Context;
import android.opengl.Matrix;

import org.webrtc.ali.live_pusher.SurfaceTextureHelper;

public class AliVideoCaptureCamera extends AliVideoCapture {
    private static final float MAX_ZOOM = 4.0f;
    private static final int MIN_EXPOSURE = -4;
    private static final int MAX_EXPOSURE = 4;

    private int cameraId;
    private int orientation;
    private boolean autoFocus;
    private boolean torch;
    private boolean faceFocus;
    private float zoom = 1.0f;
    private int exposure;
    private float focusX;
    private float focusY;
    private float exposureX;
    private float exposureY;
    private boolean running;
    private VideoSourceListener videoSourceListener;
    private VideoSourceTextureListener videoSourceTextureListener;

    @Override
    public int init(int width, int height, int frameRate, int cameraId, int cameraSurfaceTexture, int pixelFormat,
                    boolean captureMirror, boolean preview, Context context,
                    SurfaceTextureHelper surfaceTextureHelper, int businessType) {
        this.cameraId = cameraId;
        return super.init(width, height, frameRate, cameraId, cameraSurfaceTexture, pixelFormat, captureMirror,
                preview, context, surfaceTextureHelper, businessType);
    }

    @Override
    public int start(int previewTime) {
        running = true;
        return super.start(previewTime);
    }

    @Override
    public int stop() {
        running = false;
        return super.stop();
    }

    @Override
    public int setAutoFocus(boolean focusing) {
        autoFocus = focusing;
        return 0;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public int setOrientation(int orientation) {
        if (orientation < 0 || orientation > 3) {
            return -1;
        }
        this.orientation = orientation;
        return 0;
    }

    @Override
    public int setTorch(boolean enable) {
        torch = enable;
        return 0;
    }

    @Override
    public void setVideoSourceListener(VideoSourceListener videoSourceListener) {
        this.videoSourceListener = videoSourceListener;
    }

    @Override
    public void setVideoSourceTextureListener(VideoSourceTextureListener videoSourceTextureListener) {
        this.videoSourceTextureListener = videoSourceTextureListener;
    }

    @Override
    public void destroy() {
        stop();
        videoSourceListener = null;
        videoSourceTextureListener = null;
    }

    @Override
    public boolean isPreviewRunning() {
        return running;
    }

    /** Front (1) and back (0) swap. */
    @Override
    public int switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
        return 0;
    }

    @Override
    public boolean isSupportAutoFocus() {
        return true;
    }

    @Override
    public boolean isSupportExposurePoint() {
        return true;
    }

    @Override
    public boolean isSupportFocusPoint() {
        return true;
    }

    @Override
    public boolean isCameraAutoFocusFaceModeSupported() {
        return true;
    }

    @Override
    public boolean isSupportFlash() {
        return true;
    }

    @Override
    public int setExposurePoint(float x, float y) {
        exposureX = x;
        exposureY = y;
        return 0;
    }

    @Override
    public int setFocusPoint(float x, float y) {
        focusX = x;
        focusY = y;
        return 0;
    }

    @Override
    public int setCameraAutoFocusFaceModeEnabled(boolean enable) {
        faceFocus = enable;
        return 0;
    }

    /** 1..getMaxZoom(); anything else is refused with -1. */
    @Override
    public int setZoom(float zoom) {
        if (zoom < 1.0f || zoom > MAX_ZOOM) {
            return -1;
        }
        this.zoom = zoom;
        return 0;
    }

    @Override
    public float getCurrentZoom() {
        return zoom;
    }

    @Override
    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /** getMinExposure()..getMaxExposure(); anything else is refused with -1. */
    @Override
    public int setExposure(int exposure) {
        if (exposure < MIN_EXPOSURE || exposure > MAX_EXPOSURE) {
            return -1;
        }
        this.exposure = exposure;
        return 0;
    }

    @Override
    public int getCurrentExposure() {
        return exposure;
    }

    @Override
    public int getMaxExposure() {
        return MAX_EXPOSURE;
    }

    @Override
    public int getMinExposure() {
        return MIN_EXPOSURE;
    }

    /** No camera texture exists, so the transform is the identity. */
    @Override
    public void getTransformMatrix(float[] stMatrix) {
        Matrix.setIdentityM(stMatrix, 0);
    }

    /** No camera texture exists, so there is nothing to update. */
    @Override
    public int updateTexImage() {
        return 0;
    }

    // A real camera refocuses when the phone moves; without a lens there is nothing to do.
    @Override
    public void onAccelerometerChanged() {
    }

    @Override
    public void onMagneticChanged() {
    }
}
