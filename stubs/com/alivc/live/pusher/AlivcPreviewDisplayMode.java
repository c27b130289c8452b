// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// how the preview fills its view. Only the constant the project names.
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
