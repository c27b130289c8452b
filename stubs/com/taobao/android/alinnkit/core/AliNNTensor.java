// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// an input or output tensor of the native engine. The engine is not here: no tensor can be made,
// and the factory returns null as it does when its native call fails.
package com.taobao.android.alinnkit.core;

public class AliNNTensor {

    private AliNNTensor() {
    }

    public static AliNNTensor nativeCreateFromYUV420SPWithClipScaleAngle(int yuvFormat, byte[] buffer,
            int bufferWidth, int bufferHeight, int scaleWidth, int scaleHeight, int inputWidth, int inputHeight,
            int rotateDegree) {
        return null;
    }

    public void release() {
    }
}
