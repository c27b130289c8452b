// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// loads the SDK's native libraries once. The stand-in SDK has no native libraries, so there is
// nothing to load; the native methods of the tree's AlivcLiveCrashManager stay unlinked.
package com.alivc.live.pusher;

public class AlivcLivePushInstance {

    public static void loadLibrariesOnce() {
    }
}
