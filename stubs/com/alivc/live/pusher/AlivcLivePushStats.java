// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// pusher status. PREVIEWED and PUSHED are named by the project; IDLE, INITIALIZED and PAUSED are the other states the stand-in pusher passes through.
package com.alivc.live.pusher;

public enum AlivcLivePushStats {
    IDLE, INITIALIZED, PREVIEWED, PUSHED, PAUSED
}
