// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// which camera captures. Only the constants the project names.
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK, CAMERA_TYPE_FRONT
}
