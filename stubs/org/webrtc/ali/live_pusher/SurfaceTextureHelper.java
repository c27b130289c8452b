// Stand-in for the class of this name in the Aliyun live-push SDK's WebRTC layer (not served in
// any registry here). The project only names it as a parameter type of AliVideoCapture.init and
// never makes one, so it has no members.
package org.webrtc.ali.live_pusher;

public class SurfaceTextureHelper {
}
