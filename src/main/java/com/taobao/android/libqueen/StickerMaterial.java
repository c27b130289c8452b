/*
 * Wraps one native sticker, addressed by mHandle and created inside the engine whose handle is
 * passed to the constructor. Only the initWith methods set mHandle. Each of them first frees any
 * sticker this wrapper already holds, then reports success when the new handle is positive. After
 * a successful init, the transform, visibility, time-range and camera methods call checkState()
 * and forward to native code. update passes a time value, and draw renders with the recursion flag
 * set.
 */
package com.taobao.android.libqueen;

import android.graphics.Point;
import android.graphics.PointF;

public class StickerMaterial extends BaseHandle {

    public static final String TAG = "Sticker";

    /**
     * No native sticker exists until one of the initWith methods succeeds.
     */
    public StickerMaterial(long engineHandle) {
        super();
        mEngineHandle = engineHandle;
    }

    public void draw() {
        checkState();
        nDraw(mHandle, true);
    }

    /**
     * Native code fills two floats, which become x and y of the anchor.
     */
    public PointF getFollowAnchor() {
        checkState();
        float[] anchor = new float[2];
        nGetFollowAnchor(mHandle, anchor);
        return new PointF(anchor[0], anchor[1]);
    }

    /**
     * Width and height come back in a two-int array and become x and y of the Point.
     */
    public Point getImageSize() {
        checkState();
        int[] size = new int[2];
        nGetImageSize(mHandle, size);
        return new Point(size[0], size[1]);
    }

    /**
     * The native call writes three floats, and only the first two are kept.
     */
    public PointF getPosition() {
        checkState();
        float[] out = new float[3];
        nGetPosition(mHandle, out);
        return new PointF(out[0], out[1]);
    }

    public float getRotation() {
        checkState();
        float rotation = nGetRotation(mHandle);
        return rotation;
    }

    public PointF getScale() {
        checkState();
        float[] out = new float[3];
        nGetScale(mHandle, out);
        return new PointF(out[0], out[1]);
    }

    /**
     * Wraps the single path in a one-element list, so it is loaded through the same path as
     * initWithImageList, with isFromAssets false.
     */
    public boolean initWithImage(String path) {
        return initWithImageList(new String[]{path});
    }

    /**
     * Frees any previous sticker before loading, so a failed load leaves the non-positive handle
     * in place rather than the old sticker. Files are always read with isFromAssets false. The
     * method returns true only for a positive handle.
     */
    public boolean initWithImageList(String[] files) {
        removeAndRelease();
        mHandle = nInitWithImages(mEngineHandle, files, false);
        return mHandle > 0;
    }

    /**
     * This one-argument form passes true for isFromAssets. Use the two-argument form to pass
     * false.
     */
    public boolean initWithPath(String path) {
        removeAndRelease();
        mHandle = nInitWithPath(mEngineHandle, path, true);
        return mHandle > 0;
    }

    public boolean initWithPath(String path, boolean isFromAssets) {
        removeAndRelease();
        mHandle = nInitWithPath(mEngineHandle, path, isFromAssets);
        return mHandle > 0;
    }

    @Override
    public void release() {
        if(isValid()){
            nRelease(mHandle);
        }
        super.release();
    }

    /**
     * Unlike QueenNode's version, there is no detach step here; this only calls release().
     */
    public void removeAndRelease() {
        release();
    }

    public void removeCamera() {
        checkState();
        nRemoveCamera(mHandle);
    }

    public void setActive(boolean active) {
        checkState();
        nSetActive(mHandle, active);
    }

    public void setCameraOrthographicOffCenter(float left, float right, float bottom, float top) {
        checkState();
        nSetCameraOrthographicOffCenter(mHandle, left, right, bottom, top);
    }

    public void setFitMode(int mode) {
        checkState();
        nSetFitMode(mHandle, mode);
    }

    public void setFollowEnable(boolean enable) {
        checkState();
        nSetFollowEnable(mHandle, enable);
    }

    public void setPosition(float x, float y) {
        checkState();
        nSetPosition(mHandle, x, y);
    }

    public void setPtsEnable(boolean enable) {
        checkState();
        nSetPtsEnable(mHandle, enable);
    }

    public void setPtsRange(long in, long out) {
        checkState();
        nSetPtsRange(mHandle, in, out);
    }

    public void setRotation(float rotation) {
        checkState();
        nSetRotation(mHandle, rotation);
    }

    public void setScale(float sx, float sy) {
        checkState();
        nSetScale(mHandle, sx, sy);
    }

    public void setVisiable(boolean enable) {
        checkState();
        nSetVisiable(mHandle, enable);
    }

    public void update(float time) {
        checkState();
        nUpdate(mHandle, time);
    }

    /**
     * Passes both the engine handle and the sticker handle, whereas the other setters pass only
     * the sticker handle.
     */
    public void useBuildInCamera() {
        checkState();
        nUseBuildInCamera(mEngineHandle, mHandle);
    }

    private native void nDraw(long handle, boolean recursion);

    private native void nGetFollowAnchor(long handle, float[] anchor);

    private native void nGetImageSize(long handle, int[] size);

    private native void nGetPosition(long handle, float[] out);

    private native float nGetRotation(long handle);

    private native void nGetScale(long handle, float[] out);

    private native long nInitWithImages(long engine, String[] files, boolean isFromAssets);

    private native long nInitWithPath(long engine, String path, boolean isFromAssets);

    private native void nRelease(long handle);

    private native void nRemoveCamera(long handle);

    private native void nSetActive(long handle, boolean active);

    private native void nSetCameraOrthographicOffCenter(long handle, float left, float right, float bottom, float top);

    private native void nSetFitMode(long handle, int mode);

    private native void nSetFollowEnable(long handle, boolean enable);

    private native void nSetPosition(long handle, float x, float y);

    private native void nSetPtsEnable(long handle, boolean enable);

    private native void nSetPtsRange(long handle, long in, long out);

    private native void nSetRotation(long handle, float rotation);

    private native void nSetScale(long handle, float x, float y);

    private native void nSetVisiable(long handle, boolean visible);

    private native void nUpdate(long handle, float time);

    private native void nUseBuildInCamera(long engine, long handle);

    private native void nAddToEngine(long engineHandle, long handle, int index);

    private native void nRemoveFromEngine(long engineHandle, long handle);

}
