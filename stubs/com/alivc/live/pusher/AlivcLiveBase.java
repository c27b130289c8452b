// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// SDK registration. The real SDK checks the licence key and file named in the app manifest. No
// licence exists here, so registration always fails: registerSDK returns a non-zero code and
// never reports success, and the pusher pushes no stream (see AlivcLivePusher.startPush).
package com.alivc.live.pusher;

public class AlivcLiveBase {

    /**
     * @return -1 always: the SDK is never registered here
     */
    public static int registerSDK() {
        return -1;
    }

    /** false always: no licence, so the SDK is never registered. */
    static boolean isRegistered() {
        return false;
    }
}
