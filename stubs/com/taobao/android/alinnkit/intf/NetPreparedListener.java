// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// told whether a net could be prepared.
package com.taobao.android.alinnkit.intf;

public interface NetPreparedListener<T> {
    void onSucceeded(T net);

    void onFailed(Throwable throwable);
}
