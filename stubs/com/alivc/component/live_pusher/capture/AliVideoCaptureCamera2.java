// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// the camera2 capture back end. Without a camera both back ends behave alike, so this one keeps
// its state the way the camera-1 stand-in does.
package com.alivc.component.live_pusher.capture;

public class AliVideoCaptureCamera2 extends AliVideoCaptureCamera {
}
