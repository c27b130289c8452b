/*
 * Wraps a camera live-stream pusher. It builds a fixed push configuration, creates the pusher and
 * a preview SurfaceView, starts the preview once the surface exists, then pushes to a stream URL
 * and reports each step to a PushListener. Control runs start() → configurePusher() →
 * rebuildPusher() → prepareStart() → createPreviewSurface(). The surface callback then calls
 * startPreview(), which moves state to PREVIEW, and a later start() with a URL begins pushing. The
 * fields pusher, state, startRequested and surfaceStatus are shared by these methods and by the
 * pusher, surface and gesture callbacks. pushConfig must exist, which configurePusher sees to,
 * before setPreviewOrientation or rebuildPusher runs.
 */
package live.push;

import app.toast.MessageToast;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLiveBase;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcSnapshotListener;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.selveno.bdlivepush.view.FocusView;

import mixer.Mixer;
import source.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PushManager {

    public final String TAG = "PushManager";

    public AlivcLivePusher pusher;
    public AlivcLivePushConfig pushConfig;
    public FocusView focusView;
    public SurfaceView previewSurface;
    public String streamUrl;
    public PushListener listener;
    public Context context;
    public final Map attributes = new HashMap();

    public AlivcPreviewOrientationEnum orientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
    public AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    public SurfaceStatus surfaceStatus = SurfaceStatus.UNINITED;
    /**
     * Set true by the YUV feed thread once it begins. The feed loop keeps running only while this
     * stays true, so setting it false ends the loop after the current frame.
     */
    public boolean readingYuv = false;
    public boolean ready = true;
    public PushState state = PushState.IDLE;
    /**
     * Set by every start() call and cleared only when startPush is actually issued. rebuildPusher
     * reads it to carry a pending start on to the preview.
     */
    public boolean startRequested = false;
    /**
     * When true, a rebuilt pusher stops in INIT unless it was previewing or a start is pending.
     * When false, rebuildPusher always goes on to preview.
     */
    public final boolean manualPreview;

    public interface PushListener {
        void onOrientationChanged(int screen);
        void onFocusTapped();
        void onViewAttached(View view);
        void onBgmProgress(long pos,long duration);
        void onSnapshotSaved(Uri path);
        void showStatus(String text);
        void showError(String text);
        void onStateChanged(PushState newState);
    }

    public enum PushState {
        IDLE, INIT, PREVIEW, START, PAUSE, STOP;
        
        /**
         * Returns a new array on each call, in declaration order.
         */
        public static PushState[] all() {
            return new PushState[]{IDLE, INIT, PREVIEW, START, PAUSE, STOP};
        }
    }

    /**
     * Registers the push library before any pusher exists. No config or pusher is made here, so
     * start() or configurePusher must follow before other calls that use them.
     */
    public PushManager(Context ctx, boolean manualPreview) {
        this.context = ctx;
        this.manualPreview = manualPreview;
        AlivcLiveBase.registerSDK();
    }

    /**
     * Maps 0, 1 and 2 to portrait, landscape home-right and landscape home-left. Any other index
     * leaves orientation as it was. Only the field changes, and pushConfig picks it up at the next
     * configurePusher.
     */
    public void setOrientationIndex(int index) {
        switch (index) {
            case 0: orientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT; break;
            case 1: orientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT; break;
            case 2: orientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT; break;
        }
    }
    
    /**
     * Needs pushConfig to be non-null. toggleOrientation calls this and then rebuildPusher, so the
     * new pusher is initialised with the updated config.
     */
    public void setPreviewOrientation(AlivcPreviewOrientationEnum o) {
        this.orientation = o;
        pushConfig.setPreviewOrientation(o);
    }

    public void setStreamUrl(String url) {
        this.streamUrl = url;
    }

    public void setListener(PushListener l) {
        this.listener = l;
    }

    /**
     * With no pusher yet, shows a toast asking the user to wait and returns. Otherwise the
     * captured Bitmap is written as a PNG to the app's external pictures directory, and the file's
     * Uri goes to the listener.
     */
    public void takeSnapshot() {
        if (pusher == null) {
            MessageToast.showMessage(context, "推流服务启动中，请稍候");
            return;
        }
        pusher.snapshot(1, 0, new AlivcSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bmp) {
                // The name includes milliseconds so snapshots taken close together get distinct
                // files; a file that already has the name is deleted first.
                String timeStamp = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-SS", Locale.CHINA).format(new Date());
                File file = new File(getContext(PushManager.this).getExternalFilesDir(Environment.DIRECTORY_PICTURES), "snapshot-" + timeStamp + ".png");
                if (file.exists()) file.delete();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so Android ignores the quality value 90 here.
                    bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush(); out.close();
                } catch (FileNotFoundException e) { e.printStackTrace(); } 
                catch (IOException e) { e.printStackTrace(); }
                if (getListener(PushManager.this) != null) getListener(PushManager.this).onSnapshotSaved(Uri.fromFile(file));
            }
        });
    }

    /**
     * Called from prepareStart and from surfaceCreated; pusher and previewSurface must be set. The
     * state becomes PREVIEW only after every step in the try succeeds, so an exception leaves the
     * state unchanged and the listener is not notified.
     */
    public void startPreview() {
        pusher.setPreviewMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        try {
            pusher.startPreview(previewSurface);
            pusher.setAutoFocus(true);
            // Touch focus and the pusher listeners are set up on each preview start, so a pusher
            // made by rebuildPusher gets its own error, info, network and BGM listeners.
            setupTouchFocus();
            pusher.setMute(false);
            setupListeners();
            // When the config uses an external main stream, a new feed thread starts with every
            // preview start.
            if (pushConfig.isExternMainStream()) feedYuvFromFile(context.getApplicationContext());
            state = PushState.PREVIEW;
            if (listener != null) listener.onStateChanged(state);
        } catch (IllegalArgumentException e) { e.printStackTrace(); } 
        catch (IllegalStateException e) { e.printStackTrace(); }
    }

    // Feeds a raw YUV file as external video, restarting at its end until reading is stopped
    public void feedYuvFromFile(Context ctx) {
        // A single-thread executor created on each call; the factory numbers thread names with its
        // own counter, which starts at 0 for every new executor.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                t.setName("LivePushActivity-readYUV-Thread" + mCount.getAndIncrement());
                return t;
            }
            public AtomicInteger mCount = new AtomicInteger(0);
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Waits one second before the first frame is sent.
                try { Thread.sleep(1000L); } catch (InterruptedException e) { e.printStackTrace(); }
                setReadingYuv(PushManager.this, true);
                try {
                    File file = new File(ctx.getFilesDir().getPath() + File.separator + "alivc_resource/capture0.yuv");
                    InputStream is = new FileInputStream(file);
                    // The buffer length equals the size passed to inputStreamVideoData, so each
                    // read supplies one whole frame.
                    byte[] buf = new byte[1382400];
                    int len = is.read(buf, 0, buf.length);
                    // The loop ends when the flag is cleared, or when a read returns nothing even
                    // straight after reopening, such as with an empty file.
                    while (len > 0 && isReadingYuv(PushManager.this)) {
                        // The timestamp is in microseconds, from nanoTime divided by 1000.
                        getPusher(PushManager.this).inputStreamVideoData(buf, 720, 1280, 720, 1382400, System.nanoTime() / 1000, 0);
                        // A 40 ms pause gives 1000 / 40 = 25 frames per second, the same as the
                        // FPS_25 set in configurePusher.
                        try { Thread.sleep(40L); } catch (InterruptedException e) { e.printStackTrace(); }
                        len = is.read(buf, 0, buf.length);
                        // At end of file the stream is reopened and read from the start, so the
                        // clip loops for as long as reading stays on.
                        if (len <= 0) {
                            is.close();
                            is = new FileInputStream(file);
                            len = is.read(buf, 0, buf.length);
                        }
                    }
                    is.close();
                    setReadingYuv(PushManager.this, false);
                } catch (IOException e) { e.printStackTrace(); }
            }
        });
    }

    /**
     * Each library call has its own try, so one failure does not skip the rest. The listener sees
     * STOP and then IDLE. Clearing previewSurface makes the next prepareStart build a new surface.
     * pusher is set to null only if destroy returns normally, but state reaches IDLE either way.
     */
    public void stop() {
        if (pusher != null) {
            try { pusher.stopBGMAsync(); } catch (Exception e) {}
            try { pusher.stopPreview(); } catch (Exception e) {}
            try { pusher.stopPush(); } catch (Exception e) {}
            state = PushState.STOP;
            if (listener != null) listener.onStateChanged(state);
            previewSurface = null;
            try { pusher.destroy(); pusher = null; } catch (Exception e) {}
            state = PushState.IDLE;
            if (listener != null) listener.onStateChanged(state);
        }
    }

    /** What the camera picture is processed with (a beauty option), kept for the engine. */
    public DataSource dataSource;

    public void attachDataSource(DataSource src) {
        this.dataSource = src;
    }

    /**
     * Tears down any existing pusher and creates a new one from pushConfig, which must already be
     * set. Unlike the stop calls, destroy is not wrapped, so an exception from it propagates to
     * the caller.
     */
    public final void rebuildPusher() {
        if (pusher != null) {
            try { pusher.stopBGMAsync(); } catch (Exception e) {}
            try { pusher.stopPreview(); } catch (Exception e) {}
            try { pusher.stopPush(); } catch (Exception e) {}
            pusher.destroy();
        }
        pusher = new AlivcLivePusher();
        pusher.init(context, pushConfig);
        // The previous state is saved before INIT overwrites it, because the preview decision
        // below depends on it.
        PushState old = state;
        state = PushState.INIT;
        if (listener != null) listener.onStateChanged(state);
        // Go straight on to preview when the old pusher was previewing, a start is still pending,
        // or the preview is not left to the user (a caster starts it with a button). Otherwise the
        // new pusher stays in INIT until start() is called.
        if (old == PushState.PREVIEW || startRequested || !manualPreview) prepareStart();
    }

    public AlivcLivePusher getPusher() { return pusher; }
    public Mixer getMixer() { return null; }

    /**
     * Inverse of setOrientationIndex; any orientation outside the three mapped ones returns 0.
     */
    public int getOrientationIndex() {
        switch (orientation) {
            case ORIENTATION_PORTRAIT: return 0;
            case ORIENTATION_LANDSCAPE_HOME_RIGHT: return 1;
            case ORIENTATION_LANDSCAPE_HOME_LEFT: return 2;
        }
        return 0;
    }

    public View getPreviewView() { return previewSurface; }
    public PushState getState() { return state; }

    /**
     * Does nothing until the preview surface exists. The FocusView is created once and handed to
     * the listener to place. Each call installs a new GestureDetector and touch listener,
     * replacing the previous ones on the surface.
     */
    public void setupTouchFocus() {
        if (previewSurface == null) return;
        if (focusView == null) {
            focusView = new FocusView(context);
            focusView.setPadding(10, 10, 10, 10);
            if (listener != null) listener.onViewAttached(focusView);
        }
        GestureDetector gd = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (getPusher(PushManager.this) == null) return true;
                if (getListener(PushManager.this) != null) getListener(PushManager.this).onFocusTapped();
                // Skips focusing while the surface has no size yet, which also avoids dividing by
                // zero.
                if (getPreviewSurface(PushManager.this).getWidth() > 0 && getPreviewSurface(PushManager.this).getHeight() > 0) {
                    // Converts the tap into fractions of the view, so a tap at x = 360 on a
                    // 720-pixel-wide surface gives 0.5.
                    float x = e.getX() / getPreviewSurface(PushManager.this).getWidth();
                    float y = e.getY() / getPreviewSurface(PushManager.this).getHeight();
                    try {
                        getPusher(PushManager.this).focusCameraAtAdjustedPoint(x, y, true);
                        getFocusView(PushManager.this).reset();
                        // The indicator is placed at raw screen coordinates, not coordinates
                        // relative to the view.
                        getFocusView(PushManager.this).showAt(e.getRawX(), e.getRawY());
                    } catch (IllegalStateException ise) {}
                }
                return true;
            }
        });
        previewSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Only single-pointer events reach the detector. Returning true consumes every
                // touch on the surface, multi-touch included.
                if (e.getPointerCount() == 1) gd.onTouchEvent(e);
                return true;
            }
        });
    }

    public void setupListeners() {
        pusher.setLivePushErrorListener(new AlivcLivePushErrorListener() {
            @Override
            public void onSystemError(AlivcLivePusher p, AlivcLivePushError err) {
                // Camera and microphone open failures get specific messages; every other system
                // error shows a generic one.
                if (err != null) {
                    if (err == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_CAPTURE_CAMERA_OPEN_FAILED) {
                        if (getListener(PushManager.this) != null) getListener(PushManager.this).showError("没有检查到摄像头，请连接后重试");
                    } else if (err == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_CAPTURE_MIC_OPEN_FAILED) {
                        if (getListener(PushManager.this) != null) getListener(PushManager.this).showError("没有检查到麦克风，请连接后重试");
                    } else if (getListener(PushManager.this) != null) getListener(PushManager.this).showError("系统错误");
                }
            }
            @Override
            public void onSDKError(AlivcLivePusher p, AlivcLivePushError err) {
                if (err != null) {
                    if (err == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_CAPTURE_CAMERA_OPEN_FAILED) {
                        if (getListener(PushManager.this) != null) getListener(PushManager.this).showError("没有检查到摄像头，请连接后重试");
                    } else if (err == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_CAPTURE_MIC_OPEN_FAILED) {
                        if (getListener(PushManager.this) != null) getListener(PushManager.this).showError("没有检查到麦克风，请连接后重试");
                    } else {
                        // Errors other than camera or microphone failures are not shown; the
                        // pusher current at that moment is asked to restart asynchronously.
                        getPusher(PushManager.this).restartPushAync();
                    }
                }
            }
        });

        pusher.setLivePushInfoListener(new AlivcLivePushInfoListener() {
            @Override public void onPreviewStarted(AlivcLivePusher p) {}
            @Override public void onPreviewStoped(AlivcLivePusher p) {}
            // Of the info callbacks, only push started and push stopped reach the listener, as
            // status text.
            @Override public void onPushStarted(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showStatus("开始推流");
            }
            @Override public void onPushPauesed(AlivcLivePusher p) {}
            @Override public void onPushResumed(AlivcLivePusher p) {}
            @Override public void onPushStoped(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showStatus("推流结束");
            }
            @Override public void onPushRestarted(AlivcLivePusher p) {}
            @Override public void onFirstAVFramePushed(AlivcLivePusher p) {}
            @Override public void onDropFrame(AlivcLivePusher p, int a, int b) {}
            @Override public void onAdjustBitRate(AlivcLivePusher p, int target, int cur) {}
            @Override public void onAdjustFps(AlivcLivePusher p, int target, int cur) {}
            @Override public void onPushStatistics(AlivcLivePusher p, AlivcLivePushStatsInfo stats) {}
            @Override public void onSetLiveMixTranscodingConfig(AlivcLivePusher p, boolean success, String msg) {}
            @Override public void onFirstFramePreviewed(AlivcLivePusher p) {}
        });

        pusher.setLivePushNetworkListener(new AlivcLivePushNetworkListener() {
            // Poor network, recovery, timeouts, lost connection and reconnect progress go out as
            // status text; connect and reconnect failures go out as errors.
            @Override public void onNetworkPoor(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showStatus("当前网络环境较差");
            }
            @Override public void onNetworkRecovery(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showStatus("网络已恢复");
            }
            @Override public void onConnectFail(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showError("连接失败");
            }
            @Override public void onSendDataTimeout(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showStatus("发送数据超时");
            }
            @Override public void onConnectionLost(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showStatus("连接丢失");
            }
            @Override public void onPacketsLost(AlivcLivePusher p) {}
            @Override public void onReconnectStart(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showStatus("开始重连");
            }
            @Override public void onReconnectFail(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showError("连接失败");
            }
            @Override public void onReconnectSucceed(AlivcLivePusher p) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).showStatus("重连成功");
            }
            @Override public void onSendMessage(AlivcLivePusher p) {}
            @Override public String onPushURLAuthenticationOverdue(AlivcLivePusher p) { return null; }
        });

        pusher.setLivePushBGMListener(new AlivcLivePushBGMListener() {
            @Override public void onStarted() {}
            @Override public void onStoped() {}
            @Override public void onPaused() {}
            @Override public void onResumed() {}
            // BGM playback position and duration are passed to the listener unchanged.
            @Override public void onProgress(long pos, long dur) {
                if (getListener(PushManager.this) != null) getListener(PushManager.this).onBgmProgress(pos, dur);
            }
            @Override public void onCompleted() {}
            @Override public void onDownloadTimeout() {}
            @Override public void onOpenFailed() {}
        });
    }

    /**
     * Preview starts from the surface callback, and only if a pusher already exists. A first
     * creation moves UNINITED to CREATED; creation after a destroy moves DESTROYED to RECREATED.
     * Any other status at creation time starts nothing.
     */
    public void createPreviewSurface() {
        previewSurface = new SurfaceView(context);
        previewSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                if (getSurfaceStatus(PushManager.this) == SurfaceStatus.UNINITED) {
                    setSurfaceStatus(PushManager.this, SurfaceStatus.CREATED);
                    if (getPusher(PushManager.this) != null) startPreview();
                } else if (getSurfaceStatus(PushManager.this) == SurfaceStatus.DESTROYED) {
                    setSurfaceStatus(PushManager.this, SurfaceStatus.RECREATED);
                    if (getPusher(PushManager.this) != null) startPreview();
                }
            }
            @Override public void surfaceChanged(SurfaceHolder h, int fmt, int w, int h2) {
                setSurfaceStatus(PushManager.this, SurfaceStatus.CHANGED);
            }
            @Override public void surfaceDestroyed(SurfaceHolder h) {
                setSurfaceStatus(PushManager.this, SurfaceStatus.DESTROYED);
            }
        });
        // The surface is created only once the listener has added this view to a visible layout,
        // so preview waits until then.
        if (listener != null) listener.onViewAttached(previewSurface);
    }

    /**
     * Builds a fixed configuration: 720p at 25 fps with a floor of 8, bitrate control on, AAC-LC
     * stereo at 48 kHz, and hardware encoding. It reads orientation and cameraType from the
     * fields, so choices made through toggleOrientation or switchCamera persist. It ends in
     * rebuildPusher, so each call yields a fresh pusher.
     */
    public void configurePusher() {
        pushConfig = new AlivcLivePushConfig();
        pushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
        pushConfig.setFps(AlivcFpsEnum.FPS_25);
        pushConfig.setMinFps(AlivcFpsEnum.FPS_8);
        pushConfig.setEnableBitrateControl(true);
        pushConfig.setEnableAutoResolution(false);
        pushConfig.setPreviewOrientation(orientation);
        pushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        pushConfig.setAudioBitRate(64000);
        pushConfig.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000);
        pushConfig.setAudioChannels(AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO);
        pushConfig.setQualityMode(AlivcQualityModeEnum.QM_RESOLUTION_FIRST);
        pushConfig.setTargetVideoBitrate(2000);
        pushConfig.setMinVideoBitrate(600);
        pushConfig.setInitialVideoBitrate(1500);
        pushConfig.setVideoEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);
        pushConfig.setAudioEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);
        pushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);
        pushConfig.setCameraType(cameraType);
        pushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        rebuildPusher();
    }

    public boolean isStartRequested() { return startRequested; }

    /**
     * The state becomes PAUSE only if both calls succeed; any exception is swallowed and the state
     * is kept.
     */
    public void pause() {
        if (pusher != null) {
            try { pusher.pauseBGM(); pusher.pause(); state = PushState.PAUSE; if (listener != null) listener.onStateChanged(state); } 
            catch (Exception e) {}
        }
    }

    /**
     * With no surface, one is created and preview starts later from surfaceCreated. With an
     * existing surface, preview starts at once.
     */
    public void prepareStart() {
        if (previewSurface == null) createPreviewSurface();
        else startPreview();
    }

    /**
     * Mirrors pause: the state becomes START only if both resume calls succeed.
     */
    public void resume() {
        if (pusher != null) {
            try { pusher.resumeBGM(); pusher.resume(); state = PushState.START; if (listener != null) listener.onStateChanged(state); } 
            catch (Exception e) {}
        }
    }

    /**
     * Acts only while the pusher reports PREVIEWED or PUSHED; in any other status nothing happens
     * and no message is shown. cameraType is flipped as well, so a later configurePusher opens the
     * camera now in use.
     */
    public void switchCamera() {
        if (pusher != null) {
            if (pusher.getCurrentStatus() == AlivcLivePushStats.PREVIEWED || pusher.getCurrentStatus() == AlivcLivePushStats.PUSHED) {
                try {
                    if (cameraType == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT) cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK;
                    else cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
                    pusher.switchCamera();
                } catch (Exception e) {}
            }
        } else if (listener != null) {
            listener.showStatus("请先启动摄像头");
        }
    }

    /**
     * Each call moves one step on. Example with manualPreview true, starting from IDLE:
     * configurePusher → rebuildPusher sees startRequested and calls prepareStart → surfaceCreated
     * → startPreview gives PREVIEW. A second start() with a URL then pushes. In START the call
     * only sets startRequested.
     */
    public void start() {
        startRequested = true;
        switch (state) {
            case PREVIEW: {
                // Without a URL, PREVIEW is reported again and startRequested stays true.
                if (streamUrl == null) {
                    if (listener != null) listener.onStateChanged(state);
                } else {
                    pusher.startPush(streamUrl);
                    state = PushState.START;
                    if (listener != null) listener.onStateChanged(state);
                    startRequested = false;
                }
                break;
            }
            case INIT: prepareStart(); break;
            case PAUSE: resume(); break;
            case IDLE:
            case STOP: configurePusher(); break;
        }
    }

    /**
     * Switches between landscape home-right and portrait; from home-left it goes to landscape
     * home-right. The listener receives 1 for portrait and 0 for landscape. The pusher is then
     * rebuilt with the new orientation, so pushConfig must already exist.
     */
    public void toggleOrientation() {
        if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT) {
            orientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
            if (listener != null) listener.onOrientationChanged(1);
        } else {
            orientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
            if (listener != null) listener.onOrientationChanged(0);
        }
        setPreviewOrientation(orientation);
        rebuildPusher();
    }
    
    // Static accessors for inner classes
    public static Context getContext(PushManager mgr) { return mgr.context; }
    /**
     * These read the field at call time, so callbacks registered earlier see the current pusher,
     * listener and surface. A tap after rebuildPusher, for example, focuses the new pusher.
     */
    public static AlivcLivePusher getPusher(PushManager mgr) { return mgr.pusher; }
    public static SurfaceView getPreviewSurface(PushManager mgr) { return mgr.previewSurface; }
    public static FocusView getFocusView(PushManager mgr) { return mgr.focusView; }
    public static SurfaceStatus getSurfaceStatus(PushManager mgr) { return mgr.surfaceStatus; }
    public static PushListener getListener(PushManager mgr) { return mgr.listener; }
    public static boolean isReadingYuv(PushManager mgr) { return mgr.readingYuv; }
    public static void setSurfaceStatus(PushManager mgr, SurfaceStatus status) { mgr.surfaceStatus = status; }
    public static void setReadingYuv(PushManager mgr, boolean flag) { mgr.readingYuv = flag; }

}
