// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// AAC profile. Only the constant the project names.
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
