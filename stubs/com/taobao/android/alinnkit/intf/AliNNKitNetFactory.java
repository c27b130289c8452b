// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// makes a net from a folder of model files, or returns null.
package com.taobao.android.alinnkit.intf;

import java.io.File;

public interface AliNNKitNetFactory<T> {
    T newAliNNKitNet(File modelRootDir);
}
