// Stand-in for the class of this name in the Aliyun live-push SDK's WebRTC voice engine (not
// served in any registry here): whether the platform offers the audio effects.
package org.webrtc.ali.live_pusher.voiceengine;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

public class WebRtcAudioEffects {

    public static boolean canUseAcousticEchoCanceler() {
        return AcousticEchoCanceler.isAvailable();
    }

    public static boolean canUseNoiseSuppressor() {
        return NoiseSuppressor.isAvailable();
    }
}
