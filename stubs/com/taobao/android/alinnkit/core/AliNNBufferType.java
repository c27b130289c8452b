// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// type of an output buffer. No caller in the project names a constant.
package com.taobao.android.alinnkit.core;

public enum AliNNBufferType {
}
