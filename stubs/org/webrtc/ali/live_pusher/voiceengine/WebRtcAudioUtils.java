// Stand-in for the class of this name in the Aliyun live-push SDK's WebRTC voice engine (not
// served in any registry here): platform checks and the configured sample rate.
package org.webrtc.ali.live_pusher.voiceengine;

import android.os.Build;

public final class WebRtcAudioUtils {
    private static final int DEFAULT_SAMPLE_RATE_HZ = 16000;
    private static int defaultSampleRateHz = DEFAULT_SAMPLE_RATE_HZ;
    private static boolean isDefaultSampleRateOverridden = false;

    /** A rate set with use == true overrides the device's own; use == false goes back to 16 kHz. */
    public static synchronized void setManualConfigSampleRate(boolean use, int sampleRateHz) {
        isDefaultSampleRateOverridden = use;
        defaultSampleRateHz = use ? sampleRateHz : DEFAULT_SAMPLE_RATE_HZ;
    }

    public static synchronized boolean isDefaultSampleRateOverridden() {
        return isDefaultSampleRateOverridden;
    }

    public static synchronized int getDefaultSampleRateHz() {
        return defaultSampleRateHz;
    }

    public static boolean runningOnJellyBeanMR1OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean runningOnLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean runningOnMarshmallowOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static String getThreadInfo() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }
}
