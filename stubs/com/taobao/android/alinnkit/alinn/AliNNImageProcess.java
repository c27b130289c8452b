// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// converts an image into an input tensor of the native engine. The engine is not here, so no
// tensor exists to convert into.
package com.taobao.android.alinnkit.alinn;

import android.graphics.Matrix;

public class AliNNImageProcess {

    public enum Format {
        YUV_NV21, BGR
    }

    public static class Config {
        public float[] mean;
        public float[] normal;
        public Format source;
        public Format dest;
    }

    public static boolean convertBuffer(byte[] buffer, int width, int height,
                                        AliNNNetInstance.Session.Tensor tensor, Config config, Matrix matrix) {
        throw new IllegalStateException("AliNN native engine is not available");
    }
}
