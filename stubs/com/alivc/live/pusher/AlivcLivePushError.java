// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// errors handed to AlivcLivePushErrorListener. Only the errors the project tells apart; the stand-in pusher reports them when it may not use the camera or the microphone, and the licence error when it may not push while the SDK is not registered.
package com.alivc.live.pusher;

public enum AlivcLivePushError {
    ALIVC_PUSHER_ERROR_SDK_CAPTURE_CAMERA_OPEN_FAILED, ALIVC_PUSHER_ERROR_SDK_CAPTURE_MIC_OPEN_FAILED, ALIVC_PUSHER_ERROR_SDK_LICENSE_INVALID
}
