// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// preview orientation. Only the constants the project names.
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_HOME_RIGHT, ORIENTATION_LANDSCAPE_HOME_LEFT
}
