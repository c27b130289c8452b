// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// frame rate. Only the constants the project names.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_8, FPS_25
}
