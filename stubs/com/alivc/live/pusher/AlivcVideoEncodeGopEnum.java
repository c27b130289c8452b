// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// key frame interval. Only the constant the project names.
package com.alivc.live.pusher;

public enum AlivcVideoEncodeGopEnum {
    GOP_TWO
}
