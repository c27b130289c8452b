// Stand-in for the class of this name in the Aliyun live-push SDK's WebRTC layer (not served in
// any registry here): holds the application context. The stand-in AlivcLivePusher.init sets it,
// as the SDK does.
package org.webrtc.ali.live_pusher;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    /** Null until initialize has run. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
