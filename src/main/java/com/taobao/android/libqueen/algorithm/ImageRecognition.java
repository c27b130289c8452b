/*
 * Holds a fixed number of float scores by index; n ≤ 0 falls back to 5 slots, and reads or writes
 * outside 0..n-1 are ignored, with reads returning 0.
 */
package com.taobao.android.libqueen.algorithm;

/**
 * 识别结构
 */
public class ImageRecognition
{
    public static final String TAG = "ImageRecognition";

    private int mMaxSize;
    private float[] mScore;
    public ImageRecognition(int n)
    {

        if (0 >= n)
        {
            n = 5;
        }

        mMaxSize = n;

        mScore = new float[n+1];
    }

    public float getData(int idx)
    {
        if (0 <= idx && idx < mMaxSize)
        {
            return mScore[idx];
        }

        return 0;
    }

    public void setData(int idx, float score)
    {
        if (0 <= idx && idx < mMaxSize)
        {
            mScore[idx] = score;
        }
    }
}
