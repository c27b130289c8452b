// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// audio channel count. Only the constant the project names.
package com.alivc.live.pusher;

public enum AlivcAudioChannelEnum {
    AUDIO_CHANNEL_TWO
}
