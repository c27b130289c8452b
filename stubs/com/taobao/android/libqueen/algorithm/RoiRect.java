// Stand-in for the Aliyun Queen beauty SDK class of this name (not served in any registry here):
// one region of interest with its score, as Roi.addRoiRect stores it.
package com.taobao.android.libqueen.algorithm;

public class RoiRect {
    public float left;
    public float right;
    public float top;
    public float bottom;
    public float score;

    public RoiRect(float left, float right, float top, float bottom, float score) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.score = score;
    }
}
