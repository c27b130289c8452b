// Stand-in for the class of this name in the Aliyun live-push SDK's WebRTC voice engine (not
// served in any registry here).
package org.webrtc.ali.live_pusher.voiceengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class AliRtcAudioUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
