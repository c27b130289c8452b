// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// encoder quality mode. Only the constant the project names.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_RESOLUTION_FIRST
}
