// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// a model loaded into the native engine, with its sessions and tensors. The engine is not here:
// createFromFile returns null, as it does when the engine cannot load the model, so no instance,
// session or tensor exists.
package com.taobao.android.alinnkit.alinn;

import android.content.Context;

public class AliNNNetInstance {

    private AliNNNetInstance() {
    }

    public static AliNNNetInstance createFromFile(Context context, String modelPath, String appKey) {
        return null;
    }

    public Session createSession(Object config) {
        throw new IllegalStateException("AliNN native engine is not available");
    }

    public void release() {
    }

    public class Session {

        private Session() {
        }

        public Tensor getInput(String name) {
            throw new IllegalStateException("AliNN native engine is not available");
        }

        public Tensor getOutput(String name) {
            throw new IllegalStateException("AliNN native engine is not available");
        }

        public void run() {
            throw new IllegalStateException("AliNN native engine is not available");
        }

        public class Tensor {

            private Tensor() {
            }

            public float[] getFloatData() {
                throw new IllegalStateException("AliNN native engine is not available");
            }
        }
    }
}
