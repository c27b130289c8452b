// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// state of the preview surface, kept by the caller.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED, CREATED, CHANGED, DESTROYED, RECREATED
}
