// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// push statistics passed to AlivcLivePushInfoListener.onPushStatistics. The stand-in pusher
// sends nothing over a network, so it has no statistics to report and never makes one.
package com.alivc.live.pusher;

public class AlivcLivePushStatsInfo {
}
