/*
 * Collects up to a fixed number of RoiRect entries in insertion order, and addRoiRect drops new
 * rectangles once that capacity is reached.
 */
package com.taobao.android.libqueen.algorithm;

public class Roi
{

    public static final String TAG = "Roi";

    private int mMaxSize;
    private RoiRect[] mRoiDatas;
    private int mSize;

    public Roi(int size)
    {

        if (0 == size)
        {
            mMaxSize = 0;
            mSize = 0;
            return;
        }

        mMaxSize = size;
        mRoiDatas = new RoiRect[mMaxSize];

        mSize = 0;
    }

    public void addRoiRect(float left, float right, float top, float bottom, float score)
    {

        // This check also covers size 0, where the array is never allocated and every add returns
        // here.
        if (mSize >= mMaxSize)
        {
            return;
        }

        mRoiDatas[mSize] = new RoiRect(left, right, top, bottom, score);

        mSize++;
    }
}
