// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// inference records for the SDK's monitoring service. No such service is here: records are
// written to the log, and enableThisTime never samples a call.
package com.taobao.android.alinnkit.help;

import android.util.Log;

public class AliNNMonitor {

    public static class InferenceRecords {
        public long inferenceCostTime;

        public static boolean enableThisTime() {
            return false;
        }

        public void commit(String bizName, String modelId, String modelFiles, String errorCode,
                           float successRate, float failRate, boolean gpu) {
            Log.d("AliNNMonitor", bizName + " model=" + modelId + "/" + modelFiles + " error=" + errorCode
                    + " success=" + successRate + " fail=" + failRate + " gpu=" + gpu
                    + " cost=" + inferenceCostTime + "ms");
        }
    }
}
