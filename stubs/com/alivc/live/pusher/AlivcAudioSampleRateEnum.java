// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// audio sample rate. Only the constant the project names.
package com.alivc.live.pusher;

public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_48000
}
