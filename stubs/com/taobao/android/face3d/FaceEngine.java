// Stand-in for the Aliyun Queen beauty SDK class of this name (not served in any registry here):
// loads the face-3D native libraries. It hands over to the tree's Face3d.initialize, which loads
// AliCVKit, Face3D and face3d_jni (a reading: that the face classes' native methods live in
// these libraries is a guess).
package com.taobao.android.face3d;

public class FaceEngine {

    public static void loadLibrary() {
        Face3d.initialize();
    }
}
