// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// base of the kit's nets. The AliNN inference engine is native and is not here, so
// checkIfNativeUnavailable always finds it missing and tells the listener so.
package com.taobao.android.alinnkit.net;

import com.taobao.android.alinnkit.intf.NetPreparedListener;

public abstract class AliNNKitBaseNet {
    /** File name of the model the net was made from. */
    protected String mModelFiles;
    /** Model id reported to monitoring. */
    protected String mModelId;

    /**
     * @return true, after calling listener.onFailed: no AliNN engine can run here
     */
    protected static boolean checkIfNativeUnavailable(NetPreparedListener<?> listener) {
        listener.onFailed(new UnsupportedOperationException("AliNN native engine is not available"));
        return true;
    }

    public abstract void release();
}
