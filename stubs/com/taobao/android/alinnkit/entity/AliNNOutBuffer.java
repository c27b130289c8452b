// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// one output of an inference. The engine is not here, so none is ever made.
package com.taobao.android.alinnkit.entity;

public class AliNNOutBuffer {
}
