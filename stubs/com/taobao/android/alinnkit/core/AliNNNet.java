// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// a net run by the native engine. The engine is not here: createAliNNNet returns null, as it does
// when the engine cannot load the model, so no AliNNNet exists.
package com.taobao.android.alinnkit.core;

import android.content.Context;

import com.taobao.android.alinnkit.entity.AliNNOutBuffer;

public class AliNNNet {

    private AliNNNet() {
    }

    public static AliNNNet createAliNNNet(Context context, String modelFile, String appKey) {
        return null;
    }

    public AliNNOutBuffer[] inference(AliNNTensor input, float[] means, float[] normals, String[] outputLayerNames) {
        throw new IllegalStateException("AliNN native engine is not available");
    }

    public AliNNTensor[] inference2OutTensors(AliNNTensor input, float[] means, float[] normals, String[] outputLayerNames) {
        throw new IllegalStateException("AliNN native engine is not available");
    }

    public void release() {
    }
}
