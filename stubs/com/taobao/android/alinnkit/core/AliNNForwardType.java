// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// the back end a net runs on. Only the constant the project names; the value is MNN's.
package com.taobao.android.alinnkit.core;

public enum AliNNForwardType {
    FORWARD_OPENCL(3);

    public final int type;

    AliNNForwardType(int type) {
        this.type = type;
    }
}
