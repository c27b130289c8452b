/*
 * Connects Android's AudioManager to a native audio engine by collecting the sample rate, channel
 * counts, hardware effect and low-latency support, and buffer sizes, then handing them to native
 * code together with the nativeAudioManager handle. updateAudioParameters sets the stereo output
 * flag, has storeAudioParameters fill the instance fields, and passes those fields through
 * nativeCacheAudioParameters. Route-change and interruption events come from mAliRtcAudioManager
 * through the listener interface and are forwarded to native code. init starts that monitor and
 * dispose stops it. Mode, volume and speakerphone changes go through the system AudioManager,
 * partly on the main looper, using static state shared by all instances.
 */
package org.webrtc.ali.live_pusher.voiceengine;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.ali.live_pusher.ContextUtils;
import org.webrtc.live_pusher.utils.AlivcLog;

// WebRtcAudioManager handles tasks that uses android.media.AudioManager.
// updateAudioParameters() calls storeAudioParameters(), which retrieves
// fundamental audio parameters like native sample rate and number of channels,
// and passes them on to the native code.
// This class also reports whether built-in HW Acoustic Echo Canceler (AEC)
// and Noise Suppressor (NS) are available, monitors audio device changes
// and adjusts audio mode and stream volume.
public class WebRtcAudioManager implements AliRtcAudioManager.IAudioDeviceEventListener {
    private static final String TAG = "WebRtcAudioManager";

    /**
     * Indexed by the AudioManager mode constants 0 to 3 and used only to turn the current mode
     * into a name for the init log.
     */
    private static final String[] AUDIO_MODES = new String[]{
            "MODE_NORMAL",
            "MODE_RINGTONE",
            "MODE_IN_CALL",
            "MODE_IN_COMMUNICATION",
    };

    // Minimal duration of the native output buffer.
    private final static int MIN_NATIVE_OUTPUT_BUFFER_IN_MS = 10;
    // The number of bits per sample in 16-bit PCM.
    private static final int BITS_PER_SAMPLE = 16;
    // Frames per buffer used when the device cannot report a value.
    private static final int DEFAULT_FRAME_PER_BUFFER = 256;

    /**
     * Holds the last mode passed to setMode, even when a Bluetooth connection made setMode apply
     * MODE_IN_COMMUNICATION instead; static, so every instance shares it.
     */
    public static int sMode = AudioManager.MODE_IN_COMMUNICATION;
    /**
     * A fraction of the maximum stream volume, taken from a value given in tenths: 5 becomes 0.5.
     */
    public static float min_volume_threshold = 0f;

    // Native callback context used to access native audio parameters.
    private final long nativeAudioManager;

    private final AudioManager audioManager;

    /**
     * Set once by init so a repeated init returns early without starting the monitor again.
     */
    private boolean initialized = false;
    /**
     * Buffer sizes below are counts of frames, not bytes, as computed in storeAudioParameters.
     */
    private int outputBufferSize;
    private int inputBufferSize;
    private int outputChannels;
    private int inputChannels;
    private int sampleRate;
    private boolean hardwareAEC;
    private boolean hardwareAGC;
    private boolean hardwareNS;
    private boolean lowLatencyOutput;
    private boolean lowLatencyInput;
    private boolean proAudio;
    /**
     * Records the useJavaClass argument of the last storeAudioParameters call; getOutputBufferSize
     * branches on it.
     */
    private boolean useJavaClass;

    /**
     * Static stereo flags, read and written only through the synchronized static accessors, so all
     * instances share them under the class lock.
     */
    private static boolean useStereoInput;
    private static boolean useStereoOutput;

    private AliRtcAudioManager mAliRtcAudioManager;


    /**
     * Throws whether or not the JVM runs with assertions enabled, unlike a Java assert statement.
     */
    private static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    /**
     * The handle is kept and passed back on every native call; the listener is registered here,
     * but monitoring only begins in init.
     */
    public WebRtcAudioManager(long nativeAudioManager) {
        AlivcLog.f(TAG, "[audio]::WebRtcAudioManager ctor" + WebRtcAudioUtils.getThreadInfo());
        this.nativeAudioManager = nativeAudioManager;
        audioManager = ((AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        mAliRtcAudioManager = new AliRtcAudioManager();
        mAliRtcAudioManager.setAudioDeviceEventListener(WebRtcAudioManager.this);
    }

    /**
     * Always returns true; the second and later calls only log.
     */
    private boolean init() {
        AlivcLog.f(TAG, "[audio]::init" + WebRtcAudioUtils.getThreadInfo());
        if (initialized) {
            return true;
        }
        // AUDIO_MODES is indexed by the raw mode value; a mode outside 0..3 (such as
        // MODE_CURRENT or MODE_INVALID, both negative) is logged as its number.
        final int mode = audioManager.getMode();
        AlivcLog.f(TAG, "[audio]::audio mode is: "
                + (mode >= 0 && mode < AUDIO_MODES.length ? AUDIO_MODES[mode] : String.valueOf(mode)));

        // Set before startMonitor so that a second init returns before starting the monitor.
        initialized = true;
        mAliRtcAudioManager.startMonitor();
        return true;
    }

    private void dispose() {
        AlivcLog.f(TAG,"[audio]::dispose" + WebRtcAudioUtils.getThreadInfo());
        if (!initialized) {
            return;
        }

        // Mirrors init: the monitor started there is stopped here.
        mAliRtcAudioManager.stopMonitor();
    }

    /**
     * Raises, and never lowers, the volume of the stream in use to at least maxVolume times the
     * threshold. Example: value 5 with a maximum of 15 gives setVolume 7 (7.5 truncated), so a
     * current volume of 4 becomes 7 and a current volume of 9 stays. The stream is chosen by mode:
     * STREAM_MUSIC in MODE_NORMAL, STREAM_MUSIC with no threshold when Bluetooth is connected, and
     * STREAM_VOICE_CALL otherwise.
     */
    public void InternalSetMinVolumeThreshold(int value) {
        AlivcLog.f(
                TAG,
                "[audio]::InternalSetMinVolumeThreshold start, value " + value
        );

        // The threshold is stored before the null check, so it changes even when no volume is set.
        min_volume_threshold = (float) ((double) value * 0.1);
        if (audioManager == null) {
            return;
        }

        if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int setVolume = (int) (maxVolume * min_volume_threshold);

            AlivcLog.f(
                    TAG,
                    "[audio]::STREAM_MUSIC, maxVolume = " + maxVolume + ", currentVolume = " + currentVolume
                            + "，setVolume = " + setVolume
            );

            if((int) currentVolume < (int) setVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,setVolume, 0);
            }
        } else if(isBlueToothConnected) {
            int currentVolume = (int) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            AlivcLog.f(
                    TAG,
                    "[audio]::isBluetoothScoOn, STREAM_MUSIC, currentVolume = " + currentVolume
                            + ", mode = " + audioManager.getMode()
            );

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        } else {
            // Voice-call stream in any mode other than MODE_NORMAL when no Bluetooth connection is
            // flagged.
            int maxVolume = (int) audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            int currentVolume = (int) audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            int setVolume = (int) (maxVolume * min_volume_threshold);

            AlivcLog.f(
                    TAG,
                    "::audio::STREAM_VOICE_CALL, "
                            + " maxVolume = " + maxVolume + ", currentVolume = " + currentVolume
                            + ", setVolume = " + setVolume
            );

            if(currentVolume < setVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, setVolume, 0);
            }
        }

        AlivcLog.f(
                TAG,
                "[audio]::InternalSetMinVolumeThreshold end"
        );
    }

    /**
     * Returns as soon as the work is posted to the main looper, so both log lines can come out
     * before the volume changes; exceptions raised by the volume calls are caught inside the
     * runnable and do not reach the main thread.
     */
    public void setMinVolumeThreshold(final int value) {
        AlivcLog.f(
                TAG,
                "[audio]::setMinVolumeThreshold start, value "
                        + value
        );

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    InternalSetMinVolumeThreshold(value);
                } catch (Exception e) {

                }
            }
        });

        AlivcLog.f(
                TAG,
                    "[audio]::setMinVolumeThreshold end"
        );
    }

    /**
     * Read by setMode and InternalSetMinVolumeThreshold; nothing in this class writes it.
     */
    public static boolean isBlueToothConnected = false;

    /**
     * With Bluetooth flagged, the applied mode is always MODE_IN_COMMUNICATION whatever is
     * requested, and setMode on the system is called only when that differs from the current mode.
     * Example: a request for 0 while Bluetooth is flagged and the mode is already 3 makes no
     * system call, yet sMode becomes 0.
     */
    public void setMode(int mode)  {
        AlivcLog.f(TAG, "[audio]::setMode start, mode " + mode);

        int currMode = audioManager.getMode();

        if(audioManager != null) {
            int setMode = mode;
            if(isBlueToothConnected) {
                setMode = AudioManager.MODE_IN_COMMUNICATION;
                AlivcLog.f(
                        TAG,
                        "[audio]::setMode need set to MODE_IN_COMMUNICATION, "
                                +"audioManager.isBluetoothScoOn() is true"
                );
            }
            if(currMode != setMode) {
                audioManager.setMode(setMode);
                AlivcLog.f(
                        TAG,
                        "[audio]::setMode, currentMode: "
                                + currMode
                                + ", setMode: " + setMode
                );
            }

            sMode = mode;
        }

        AlivcLog.f(TAG, "[audio]::setMode end");
    }


    /**
     * Returns the live system mode; sMode is logged beside it because after a Bluetooth override
     * the two can differ.
     */
    private int getAudioMode() {
        AlivcLog.f(TAG, "[audio]::getAudioMode start");

        int audioMode = audioManager.getMode();
        AlivcLog.f(
                TAG,
                "[audio]::getAudioMode end, audioMode: "
                        + audioMode + ", sMode: "
                        + sMode
        );

        return audioMode;
    }


    /**
     * Precedence: a sample rate overridden in WebRtcAudioUtils, then the device property on API 17
     * and above, then the default rate.
     */
    private int getNativeOutputSampleRate() {
        if (WebRtcAudioUtils.isDefaultSampleRateOverridden()) {
            AlivcLog.f(TAG, "[audio]::"
                    + "Default sample rate is overriden to "
                    + WebRtcAudioUtils.getDefaultSampleRateHz() + " Hz");
            return WebRtcAudioUtils.getDefaultSampleRateHz();
        }

        int sampleRateHz;
        if (WebRtcAudioUtils.runningOnJellyBeanMR1OrHigher()) {
            sampleRateHz = getSampleRateOnJellyBeanMR10OrHigher();
        } else {
            sampleRateHz = WebRtcAudioUtils.getDefaultSampleRateHz();
        }
        AlivcLog.f(TAG,
                "[audio]::Sample rate is set to " + sampleRateHz + " Hz");
        return sampleRateHz;
    }

    @TargetApi(17)
    private int getSampleRateOnJellyBeanMR10OrHigher() {
        // The property is a decimal string, or null on devices that cannot report it; parseInt
        // would throw NumberFormatException on any other text.
        String nativeOutputSampleRate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        // if device not supports query, return default value
        if (nativeOutputSampleRate == null) {
            return WebRtcAudioUtils.getDefaultSampleRateHz();
        } else {
            return Integer.parseInt(nativeOutputSampleRate);
        }
    }

    // Returns the native output buffer size for low-latency output streams.
    @TargetApi(17)
    private int getLowLatencyOutputFramesPerBuffer() {
        // Callers must check low-latency support first; storeAudioParameters only calls this when
        // lowLatencyOutput is true.
        assertTrue(isLowLatencyOutputSupported());
        if (!WebRtcAudioUtils.runningOnJellyBeanMR1OrHigher()) {
            return 256;
        }
        String framesPerBuffer = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        // return 256 if device not supports query
        return framesPerBuffer == null ? 256 : Integer.parseInt(framesPerBuffer);
    }

    // Returns true if the device supports a low-latency output path.
    private boolean isLowLatencyOutputSupported() {
        return ContextUtils.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    }

    // Returns the input buffer size for low-latency input streams.
    private int getLowLatencyInputFramesPerBuffer() {
        // Input uses the same frame count as output; this needs both API 21 and the low-latency
        // output feature.
        assertTrue(isLowLatencyInputSupported());
        // Equal to the output frame size
        return getLowLatencyOutputFramesPerBuffer();
    }

    // Returns true if the device supports a low-latency input path.
    public boolean isLowLatencyInputSupported() {
        return WebRtcAudioUtils.runningOnLollipopOrHigher() && isLowLatencyOutputSupported();
    }

    private static boolean isAcousticEchoCancelerSupported() {
        return WebRtcAudioEffects.canUseAcousticEchoCanceler();
    }

    private static boolean isNoiseSuppressorSupported() {
        return WebRtcAudioEffects.canUseNoiseSuppressor();
    }

    // Returns true if the device supports Pro-audio features.
    @TargetApi(23)
    private boolean isProAudioSupported() {
        // FEATURE_AUDIO_PRO is checked only on API 23 and above; older releases report false.
        return WebRtcAudioUtils.runningOnMarshmallowOrHigher() && ContextUtils.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);
    }

    /**
     * Converts the byte minimum from AudioRecord into frames. Example: stereo 16-bit gives 4 bytes
     * per frame, so a 3840-byte minimum becomes 960 frames. A negative error code from
     * getMinBufferSize gives 0 or a negative result after integer division.
     */
    private static int getMinInputFrameSize(int sampleRate, int numChannels) {
        final int bytesPerFrame = numChannels * (BITS_PER_SAMPLE / 8);
        final int channelConfig = (numChannels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        return AudioRecord.getMinBufferSize(sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT) / bytesPerFrame;
    }

    /**
     * Output counterpart of getMinInputFrameSize, using AudioTrack and the output channel masks;
     * the same byte-to-frame division applies.
     */
    private static int getMinOutputFrameSize(int sampleRate, int numChannels) {
        final int bytesPerFrame = numChannels * (BITS_PER_SAMPLE / 8);
        final int channelConfig = (numChannels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO);
        return AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT) / bytesPerFrame;
    }

    public static synchronized boolean getStereoInput() {
        return useStereoInput;
    }

    public static synchronized boolean getStereoOutput() {
        return useStereoOutput;
    }

    public static synchronized void setStereoInput(boolean enable) {
        AlivcLog.f(TAG, "Overriding default input behavior: "
                + "setStereoInput(" + enable + ")");
        useStereoInput = enable;
    }

    public static synchronized void setStereoOutput(boolean enable) {
        AlivcLog.f(TAG,  "Overriding default output behavior: "
                + "setStereoOutput(" + enable + ")");
        useStereoOutput = enable;
    }

    // Returns the native output frames per buffer, but at least
    // MIN_NATIVE_OUTPUT_BUFFER_IN_MS worth of frames.
    private int getMinNativeOutputFramesPerBuffer(int sampleRate) {
        assertTrue(sampleRate > 0);

        // The float product keeps the fraction until the final cast; the frames-per-buffer
        // property is read again below if this one is kept.
        final int frameSizeInMilliseconds = (int) (1000.0f * getNativeOutputFramesPerBuffer() / sampleRate);
        if (frameSizeInMilliseconds < MIN_NATIVE_OUTPUT_BUFFER_IN_MS) {
            // Use the number of samples in the minimal output buffer duration
            return sampleRate * MIN_NATIVE_OUTPUT_BUFFER_IN_MS / 1000;
        } else {
            return getNativeOutputFramesPerBuffer();
        }
    }

    // Returns the native output buffer size for low-latency output streams.
    // For some devices, this value is the minimal native buffer size, which may be too small.
    @TargetApi(17)
    private int getNativeOutputFramesPerBuffer() {
        if (!WebRtcAudioUtils.runningOnJellyBeanMR1OrHigher()) {
            return 256;
        }

        String nativeOutputFramesPerBuffer = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        return nativeOutputFramesPerBuffer == null ? 256 : Integer.parseInt(nativeOutputFramesPerBuffer);
    }

    /**
     * Applies the same output sizing rule as storeAudioParameters, but uses the stored
     * useJavaClass flag and the given channel count, and overwrites outputBufferSize.
     */
    private int getOutputBufferSize(int numChannels) {
        if (this.useJavaClass) {
            if (this.lowLatencyOutput) {
                this.outputBufferSize = this.getLowLatencyOutputFramesPerBuffer();
            } else {
                this.outputBufferSize = this.getMinOutputFrameSize(this.sampleRate, numChannels);
            }
        } else {
            this.outputBufferSize = getMinNativeOutputFramesPerBuffer(this.sampleRate);
        }
        return this.outputBufferSize;
    }

    /**
     * Order matters: channels and sampleRate are set first because every buffer size below depends
     * on them. The effect and latency flags are reset on each call, so a repeated call keeps no
     * stale values. hardwareAGC is always false and enableAGC has no effect here.
     */
    private void storeAudioParameters(boolean useConfigSampleRate, int configSampleRate,
                                      boolean enableAEC, boolean enableAGC,
                                      boolean useJavaClass) {
        outputChannels = getStereoOutput() ? 2 : 1;
        inputChannels = getStereoInput() ? 2 : 1;

        String deviceName = Build.BRAND;
        if (useConfigSampleRate) {
            sampleRate = configSampleRate;
            // A configured rate is also registered with WebRtcAudioUtils as a manual sample rate.
            WebRtcAudioUtils.setManualConfigSampleRate(useConfigSampleRate, configSampleRate);
        } else {
            sampleRate = getNativeOutputSampleRate();
        }
        // Hardware AEC needs all three: a caller request, a brand other than the excluded one, and
        // platform support.
        hardwareAEC = enableAEC && !deviceName.equals("alps") && isAcousticEchoCancelerSupported();

        hardwareAGC = false;
        hardwareNS = false;
        lowLatencyOutput = false;
        lowLatencyInput = false;
        proAudio = false;
        // Hardware effects and low-latency paths are not used on "alps" devices
        if (!deviceName.equals("alps")) {
            hardwareNS = isNoiseSuppressorSupported();
            lowLatencyOutput = isLowLatencyOutputSupported();
            lowLatencyInput = isLowLatencyInputSupported();
            proAudio = isProAudioSupported();
        }

        // The native path uses the native frames per buffer with a floor of 10 ms; the Java path
        // uses the low-latency frame count or the AudioTrack minimum.
        if (!useJavaClass) {
            this.outputBufferSize = getMinNativeOutputFramesPerBuffer(this.sampleRate);
        } else {
            this.outputBufferSize = this.lowLatencyOutput ? getLowLatencyOutputFramesPerBuffer()
                    : getMinOutputFrameSize(this.sampleRate, this.outputChannels);
        }
        // Stored only after the branch above, which reads the argument rather than this field.
        this.useJavaClass = useJavaClass;

        // Input sizing does not depend on useJavaClass: only low-latency input support decides
        // between the shared frame count and the AudioRecord minimum.
        this.inputBufferSize = this.lowLatencyInput ? getLowLatencyInputFramesPerBuffer()
                : getMinInputFrameSize(this.sampleRate, this.inputChannels);
    }

    /**
     * The stereo output flag is set before storeAudioParameters so outputChannels reflects it;
     * stereo input keeps whatever setStereoInput last set.
     */
    private void updateAudioParameters(final boolean useConfigSampleRate, final int configSampleRate,
                                       final boolean enableAEC, final boolean enableAGC, final boolean useJavaClass,
                                       final boolean isStereoOutput) {
        setStereoOutput(isStereoOutput);
        storeAudioParameters(useConfigSampleRate, configSampleRate,
                    enableAEC, enableAGC, useJavaClass);
        // Argument order must match the native signature below, with the handle last.
        nativeCacheAudioParameters(
                sampleRate, outputChannels, inputChannels, hardwareAEC, hardwareAGC, hardwareNS,
                lowLatencyOutput, lowLatencyInput, proAudio, outputBufferSize, inputBufferSize, nativeAudioManager);
    }

    private native void nativeCacheAudioParameters(
            int sampleRate, int outputChannels, int inputChannels, boolean hardwareAEC, boolean hardwareAGC,
            boolean hardwareNS, boolean lowLatencyOutput, boolean lowLatencyInput, boolean proAudio,
            int outputBufferSize, int inputBufferSize, long nativeAudioManager);

    private native void nativeOnAudioRouteChanged(int audioDeviceType, long nativeAudioManager);

    private native void nativeOnAudioInterrupted(boolean Interrupted, long nativeAudioManager);

    /**
     * Forwards the device type from the monitor unchanged, tagged with this instance's native
     * handle.
     */
    @Override
    public void onAudioRouteChanged(int audioDeviceType) {
        AlivcLog.f(
                TAG,
                "onAudioRouteChanged, audioDeviceType: "
                + audioDeviceType
        );

        nativeOnAudioRouteChanged(audioDeviceType , nativeAudioManager);
    }

    /**
     * Forwards the interruption state from the monitor to native code with the same handle.
     */
    @Override
    public void OnAudioInterrupted(boolean Interrupted) {
        AlivcLog.f(
                TAG,
                "OnAudioInterrupted, Interrupted: "
                + Interrupted
        );
        nativeOnAudioInterrupted(Interrupted , nativeAudioManager);
    }

    /**
     * Only changes the default device chosen by the monitor; does nothing when the monitor is
     * null.
     */
    private void enableSpeakerphone(boolean enable) {
        if(mAliRtcAudioManager != null) {
            if (enable) {
                mAliRtcAudioManager.setDefaultAudioDevice(AliRtcAudioManager.AudioDevice.SPEAKER_PHONE);
            } else {
                mAliRtcAudioManager.setDefaultAudioDevice(AliRtcAudioManager.AudioDevice.EARPIECE);
            }
        }
    }

    /**
     * On the main looper, a speakerphone that is on is switched off and straight back on, which
     * sends two route requests to the system; when it is off, nothing happens.
     */
    private void resetSpeakerphone() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final boolean on = audioManager.isSpeakerphoneOn();
                if (on) {
                    audioManager.setSpeakerphoneOn(!on);
                    audioManager.setSpeakerphoneOn(on);
                }
            }
        });
    }
}
