// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// receives the pictures asked for with AlivcLivePusher.snapshot.
package com.alivc.live.pusher;

import android.graphics.Bitmap;

public interface AlivcSnapshotListener {
    void onSnapshot(Bitmap bitmap);
}
