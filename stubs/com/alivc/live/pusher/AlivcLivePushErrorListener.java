// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// error callbacks of a pusher.
package com.alivc.live.pusher;

public interface AlivcLivePushErrorListener {
    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}
