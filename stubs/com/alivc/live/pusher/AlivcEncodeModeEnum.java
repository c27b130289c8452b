// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// hardware or software encoding. Only the constant the project names.
package com.alivc.live.pusher;

public enum AlivcEncodeModeEnum {
    Encode_MODE_HARD
}
