// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// push resolution. Only the constant the project names.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_720P
}
