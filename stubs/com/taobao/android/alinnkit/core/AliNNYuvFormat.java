// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// layout of a YUV 4:2:0 semi-planar input. No caller in the project names a constant.
package com.taobao.android.alinnkit.core;

public enum AliNNYuvFormat {
}
