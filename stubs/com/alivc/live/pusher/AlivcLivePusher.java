// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// the pusher, a camera-and-stream device. This one has no camera, encoder, network or native
// code. It keeps the state the real pusher keeps (status, preview surface, camera side, mute,
// focus, the last external video frame) and calls the registered listeners back on the main
// thread where the real SDK would. Like the real one it needs the CAMERA permission to preview
// and RECORD_AUDIO to push, and reports the SDK's camera or microphone error otherwise. While the
// SDK is not registered (AlivcLiveBase: never, here) it starts no stream and reports the licence
// refusal once through the error listener, as a system error.
package com.alivc.live.pusher;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.SurfaceView;

import com.alivc.live.utils.AlivcLiveURLTools;

import org.webrtc.ali.live_pusher.ContextUtils;

import java.util.Arrays;

public class AlivcLivePusher {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private AlivcLivePushConfig config;
    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;
    private SurfaceView previewView;
    private boolean previewing;
    private String pushUrl;
    private AlivcLivePushCameraTypeEnum cameraType;
    private AlivcPreviewDisplayMode previewMode;
    private boolean autoFocus;
    private boolean mute;
    private float focusX;
    private float focusY;
    /** Last frame given to inputStreamVideoData, I420 with its stride. */
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    private int frameStride;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushBGMListener bgmListener;

    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config must not be null");
        }
        if (status != AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("init called in status " + status);
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        // The real SDK hands its context to the WebRTC layer here.
        ContextUtils.initialize(this.context);
        this.config = config;
        cameraType = config.cameraType;
        previewMode = config.previewDisplayMode;
        status = AlivcLivePushStats.INITIALIZED;
    }

    public void setPreviewMode(AlivcPreviewDisplayMode mode) {
        previewMode = mode;
    }

    public void startPreview(SurfaceView view) {
        if (view == null) {
            throw new IllegalArgumentException("preview view must not be null");
        }
        if (status == AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("startPreview called before init");
        }
        if (!granted(Manifest.permission.CAMERA)) {
            reportSystemError(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_CAPTURE_CAMERA_OPEN_FAILED);
            return;
        }
        previewView = view;
        previewing = true;
        if (status == AlivcLivePushStats.INITIALIZED) {
            status = AlivcLivePushStats.PREVIEWED;
        }
        post(() -> { if (infoListener != null) infoListener.onPreviewStarted(this); });
    }

    public void stopPreview() {
        if (!previewing) {
            throw new IllegalStateException("preview is not running");
        }
        previewing = false;
        previewView = null;
        if (status == AlivcLivePushStats.PREVIEWED) {
            status = AlivcLivePushStats.INITIALIZED;
        }
        post(() -> { if (infoListener != null) infoListener.onPreviewStoped(this); });
    }

    public void startPush(String url) {
        if (!AlivcLiveURLTools.checkPushUrl(url)) {
            throw new IllegalArgumentException("invalid push url: " + url);
        }
        if (status != AlivcLivePushStats.PREVIEWED) {
            throw new IllegalStateException("startPush called in status " + status);
        }
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            reportSystemError(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_CAPTURE_MIC_OPEN_FAILED);
            return;
        }
        if (!AlivcLiveBase.isRegistered()) {
            reportSystemError(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_LICENSE_INVALID);
            return;
        }
        pushUrl = AlivcLiveURLTools.trimUrl(url);
        status = AlivcLivePushStats.PUSHED;
        post(() -> { if (infoListener != null) infoListener.onPushStarted(this); });
    }

    public void stopPush() {
        if (status != AlivcLivePushStats.PUSHED && status != AlivcLivePushStats.PAUSED) {
            throw new IllegalStateException("stopPush called in status " + status);
        }
        pushUrl = null;
        status = previewing ? AlivcLivePushStats.PREVIEWED : AlivcLivePushStats.INITIALIZED;
        post(() -> { if (infoListener != null) infoListener.onPushStoped(this); });
    }

    public void pause() {
        if (status != AlivcLivePushStats.PUSHED) {
            throw new IllegalStateException("pause called in status " + status);
        }
        status = AlivcLivePushStats.PAUSED;
        post(() -> { if (infoListener != null) infoListener.onPushPauesed(this); });
    }

    public void resume() {
        if (status != AlivcLivePushStats.PAUSED) {
            throw new IllegalStateException("resume called in status " + status);
        }
        status = AlivcLivePushStats.PUSHED;
        post(() -> { if (infoListener != null) infoListener.onPushResumed(this); });
    }

    /** Restarts the current push later on the main thread, as the real SDK does on its own thread. */
    public void restartPushAync() {
        if (!AlivcLiveBase.isRegistered()) {
            reportSystemError(AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_LICENSE_INVALID);
            return;
        }
        if (pushUrl == null) {
            throw new IllegalStateException("no push to restart");
        }
        post(() -> {
            if (pushUrl == null) return;
            status = AlivcLivePushStats.PUSHED;
            if (infoListener != null) infoListener.onPushRestarted(this);
        });
    }

    public void switchCamera() {
        if (!previewing && status != AlivcLivePushStats.PUSHED && status != AlivcLivePushStats.PAUSED) {
            throw new IllegalStateException("switchCamera called in status " + status);
        }
        cameraType = cameraType == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /** x and y are 0..1 of the preview's width and height. */
    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
        if (!previewing) {
            throw new IllegalStateException("focus needs a running preview");
        }
        focusX = x;
        focusY = y;
        this.autoFocus = autoFocus;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Keeps a copy of the frame (I420) for snapshots. */
    public void inputStreamVideoData(byte[] data, int width, int height, int stride, int size, long pts, int rotation) {
        if (status == AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("inputStreamVideoData called before init");
        }
        synchronized (this) {
            frame = Arrays.copyOf(data, Math.min(size, data.length));
            frameWidth = width;
            frameHeight = height;
            frameStride = stride;
        }
    }

    /** Hands count pictures to the listener on the main thread, interval milliseconds apart. */
    public void snapshot(int count, int interval, AlivcSnapshotListener listener) {
        if (status == AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("snapshot called before init");
        }
        for (int i = 0; i < count; i++) {
            mainHandler.postDelayed(() -> listener.onSnapshot(picture()), (long) i * interval);
        }
    }

    /** The background music: its file and whether it plays. There is no decoder or mixer here. */
    private String bgmPath;
    private boolean bgmPlaying;
    private boolean bgmLoop;

    public void startBGMAsync(String path) {
        bgmPath = path;
        bgmPlaying = true;
        post(() -> { if (bgmListener != null) bgmListener.onStarted(); });
    }

    public void setBGMLoop(boolean loop) {
        bgmLoop = loop;
    }

    public void pauseBGM() {
        if (bgmPlaying) {
            bgmPlaying = false;
            post(() -> { if (bgmListener != null) bgmListener.onPaused(); });
        }
    }

    public void resumeBGM() {
        if (bgmPath != null && !bgmPlaying) {
            bgmPlaying = true;
            post(() -> { if (bgmListener != null) bgmListener.onResumed(); });
        }
    }

    public void stopBGMAsync() {
        if (bgmPath != null) {
            bgmPath = null;
            bgmPlaying = false;
            post(() -> { if (bgmListener != null) bgmListener.onStoped(); });
        }
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void setLivePushBGMListener(AlivcLivePushBGMListener listener) {
        bgmListener = listener;
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        status = AlivcLivePushStats.IDLE;
        previewing = false;
        previewView = null;
        pushUrl = null;
        synchronized (this) {
            frame = null;
        }
        errorListener = null;
        infoListener = null;
        networkListener = null;
        bgmListener = null;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void reportSystemError(AlivcLivePushError error) {
        post(() -> { if (errorListener != null) errorListener.onSystemError(this, error); });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * The last external frame converted to a bitmap, or, when none was given, a black picture of
     * the preview's size: the stand-in camera captures no image.
     */
    private synchronized Bitmap picture() {
        int w = frameWidth;
        int h = frameHeight;
        int s = frameStride;
        if (frame == null || w <= 0 || h <= 0 || s < w || frame.length < s * h + 2 * (s / 2) * ((h + 1) / 2)) {
            int pw = previewView != null && previewView.getWidth() > 0 ? previewView.getWidth() : 1;
            int ph = previewView != null && previewView.getHeight() > 0 ? previewView.getHeight() : 1;
            Bitmap black = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888);
            black.eraseColor(Color.BLACK);
            return black;
        }
        int[] argb = new int[w * h];
        int uOffset = s * h;
        int vOffset = uOffset + (s / 2) * ((h + 1) / 2);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int luma = frame[y * s + x] & 0xff;
                int c = (y / 2) * (s / 2) + x / 2;
                int u = (frame[uOffset + c] & 0xff) - 128;
                int v = (frame[vOffset + c] & 0xff) - 128;
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                argb[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }
}
