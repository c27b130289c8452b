/*
 * Wraps one node of a native scene tree, addressed by the long handle in mHandle, together with
 * the engine handle given at construction. Most public methods call checkState() and then forward
 * to a private native method with mHandle. Tree queries such as getChildren, getParent and
 * getChildById turn the handles they get back into fresh wrappers through createWithHandle, which
 * reuses this node's engine handle. Child nodes come from createChild on a parent. They are then
 * fed input through the setInput methods, adjusted through the transform setters, and ended with
 * release or removeAndRelease.
 */
package com.taobao.android.libqueen;

import android.graphics.PointF;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class QueenNode extends BaseHandle {

    public static final String TAG = "QueenNode";

    /**
     * The engine handle is kept so that wrappers made later by createWithHandle and createChild
     * refer to the same engine.
     */
    public QueenNode(long engineHandle) {
        super();
        mEngineHandle = engineHandle;
    }

    /**
     * Turns a raw handle from native code into a wrapper. A handle of zero or below gives null,
     * which is how callers learn that a child or parent was not found. Each call makes a new
     * object, so two lookups of the same node return distinct Java wrappers over one native
     * handle.
     */
    private QueenNode createWithHandle(long handle){
        QueenNode node = null;
        if(handle > 0){
            node = new QueenNode(mEngineHandle);
            node.setHandle(handle);
        }
        return node;
    }

    /**
     * Passes true as the recursion flag of nDraw, the same flag that getChildById forwards for its
     * search.
     */
    public void draw() {
        checkState();
        nDraw(mHandle, true);
    }

    /**
     * Defaults the recursion flag to false. The result is null when the native lookup gives no
     * positive handle.
     */
    public QueenNode getChildById(int id) {
        return getChildById(id, false);
    }

    /**
     * Wraps each returned handle in the order native code gives them. An empty handle array gives
     * an empty list.
     */
    public ArrayList<QueenNode> getChildren() {
        long[] handles = nGetChildren(mHandle);
        ArrayList<QueenNode> nodes = new ArrayList<>();
        for (int i = 0; i < handles.length; i++) {
            nodes.add(createWithHandle(handles[i]));
        }
        return nodes;
    }

    /**
     * Fetches the whole child array but wraps only index 0. Returns null when there are no
     * children.
     */
    public QueenNode getFirstChild() {
        long[] handles = nGetChildren(mHandle);
        if (handles.length == 0) {
            return null;
        }
        return createWithHandle(handles[0]);
    }

    public int getId() {
        checkState();
        return nGetId(mHandle);
    }

    /**
     * Same as getFirstChild, but wraps the last entry, e.g. index 2 of a three-child array.
     */
    public QueenNode getLastChild() {
        long[] handles = nGetChildren(mHandle);
        if (handles.length == 0) {
            return null;
        }
        return createWithHandle(handles[handles.length - 1]);
    }

    /**
     * Returns null when the native call gives zero or below.
     */
    public QueenNode getParent() {
        long parent = nGetParent(mHandle);
        QueenNode node = createWithHandle(parent);
        return node;
    }

    public PointF getPosition() {
        checkState();
        // The native call fills three floats. Only out[0] and out[1] become x and y of the result,
        // and the third value is dropped.
        float[] out = new float[3];
        nGetPosition(mHandle, out);
        return new PointF(out[0],out[1]);
    }

    public float getRotation() {
        checkState();
        float rotation = nGetRotation(mHandle);
        return rotation;
    }

    public PointF getScale() {
        checkState();
        // Like getPosition, this reads three floats and keeps the first two as the x and y scale.
        float[] out = new float[3];
        nGetScale(mHandle, out);
        return new PointF(out[0] ,out[1]);
    }

    public int getZorder() {
        checkState();
        int zorder = nGetZorder(mHandle);
        return zorder;
    }

    @Override
    public void release() {
        // The native node is freed only when isValid() holds. super.release() runs in either case.
        if(isValid()){
            nRelease(mHandle);
        }
        super.release();
    }

    /**
     * Detaches the node from its parent in native code first, then frees it through release().
     */
    public void removeAndRelease() {
        nRemoveFromParent(mHandle);
        release();
    }

    public void setActive(boolean active) {
        checkState();
        nSetActive(mHandle, active);
    }

    public void setFollowEnable(boolean enable) {
        checkState();
        nSetFollowEnable(mHandle, enable);
    }

    public void setId(int id) {
        checkState();
        nSetId(mHandle, id);
    }

    public void setInputFlip(int type) {

        checkState();
        nSetInputFlip(mHandle, type);
    }

    /**
     * Takes planar data as one buffer per plane with one stride per plane. Rejected input is only
     * logged, and the call returns without touching the node. For example, three planes with three
     * strides at 640x480 pass. Three planes with two strides, an empty plane array, or a zero
     * width or height fail.
     */
    public void setInputI420Buffer(ByteBuffer[] planes, int[] strides, int width, int height) {
        checkState();
        if (planes.length != strides.length ||
                planes.length == 0 ||
                width * height == 0) {
            Log.e(TAG, "i420 buffer error");
            return;
        }

        nSetInputI420Buffer(mHandle, planes, strides, width, height);
    }

    /**
     * Single-buffer form in which all planes sit in one ByteBuffer. It returns silently, with no
     * log, when the capacity is zero.
     */
    public void setInputI420Buffer(ByteBuffer buffer, int width, int height) {
        checkState();
        if (buffer.capacity() == 0) {
            return;
        }
        nSetInputI420Buffer1(mHandle, buffer, width, height);
    }

    public void setInputRect(int left, int top, int width, int height) {
        checkState();
        nSetInputRect(mHandle, left, top, width, height);
    }

    public void setInputRotationType(int type) {
        checkState();
        nSetInputRotation(mHandle, type);
    }

    public void setInputTexture(int texId, int width, int height, boolean isOes) {
        checkState();
        nSetInputTexture(mHandle, texId, width, height, isOes);
    }

    /**
     * Reads the id, size and OES flag from the Texture2D and forwards them like the four-argument
     * form. The texture argument must not be null.
     */
    public void setInputTexture(Texture2D texture) {
        checkState();
        nSetInputTexture(mHandle, texture.getTextureId(), texture.getSize().x, texture.getSize().y, texture.isOes());
    }

    public void setNeedRenderOut(boolean needRenderOut) {
        checkState();
        nSetNeedRenderOut(mHandle, needRenderOut);
    }

    /**
     * Channels are signed Java bytes, so a full channel value of 255 is passed as (byte) 0xFF,
     * which reads as -1 in Java.
     */
    public void setOutputClearColor(byte R, byte G, byte B, byte A) {
        checkState();
        nSetOutputClearColor(mHandle, R, G, B, A);
    }

    public void setOutputTexture(int texId, int width, int height) {
        checkState();
        nSetOutputTexture(mHandle, texId, width, height);
    }

    public void setPosition(float x, float y) {
        checkState();
        nSetPosition(mHandle, x, y);
    }

    public void setPtsEnable(boolean enable) {
        checkState();
        nSetPtsEnable(mHandle, enable);
    }

    /**
     * Forwards the in and out values unchanged, with no check on their order.
     */
    public void setPtsRange(long in, long out) {
        checkState();
        nSetPtsRange(mHandle, in, out);
    }

    public void setRotation(float angle) {
        checkState();
        nSetRotation(mHandle, angle);
    }

    public void setScale(float sx, float sy) {
        checkState();
        nSetScale(mHandle, sx, sy);
    }

    public void setVisiable(boolean visible) {
        checkState();
        nSetVisiable(mHandle, visible);
    }

    public void setZorder(int zorder) {
        checkState();
        nSetZorder(mHandle, zorder);
    }

    public void update(float time) {
        checkState();
        nUpdate(mHandle, time);
    }

    public QueenNode createChild() {
        return createChild(null);
    }

    /**
     * Returns null when this node is not valid. A null or invalid source gives 0 as the source
     * handle; otherwise the source's handle goes to nCreate alongside this node as parent. The new
     * handle is wrapped with the shared engine handle, and null comes back if native creation
     * returns zero or below.
     */
    public QueenNode createChild(QueenNode source) {
        if(!isValid()){
            return null;
        }

        long srcHandle = 0;
        if(source != null && source.isValid()){
            srcHandle = source.getHandle();
        }
        QueenNode ret = createWithHandle(nCreate(mEngineHandle, getHandle(), srcHandle));
        return ret;
    }

    /**
     * The recursion flag is passed to native code as given. A non-positive result becomes null.
     */
    public QueenNode getChildById(int id, boolean recursion) {
        QueenNode node = createWithHandle(nGetChildById(mHandle, id, recursion));
        return node;
    }

    /**
     * Takes the engine, parent and optional source handles, with 0 meaning no source, and returns
     * the new node's handle.
     */
    private native long nCreate(long engine, long parent, long source);

    private native void nDraw(long handle, boolean recursion);

    private native long nGetChildById(long handle, int id, boolean recursion);

    private native long[] nGetChildren(long handle);

    private native int nGetId(long handle);

    private native long nGetParent(long handle);

    private native void nGetPosition(long handle, float[] out);

    private native float nGetRotation(long handle);

    private native void nGetScale(long handle, float[] out);

    private native int nGetZorder(long handle);

    private native void nRelease(long handle);

    private native void nRemoveFromParent(long handle);

    private native void nSetActive(long handle, boolean active);

    private native void nSetFollowEnable(long handle, boolean enable);

    private native void nSetId(long handle, int id);

    private native void nSetInputFlip(long handle, int type);

    private native void nSetInputI420Buffer(long handle, ByteBuffer[] planes, int[] strides, int width, int height);

    private native void nSetInputI420Buffer1(long handle, ByteBuffer plane, int width, int height);

    private native void nSetInputRect(long handle, int left, int top, int width, int height);

    private native void nSetInputRotation(long handle, int type);

    private native void nSetInputTexture(long handle, int texId, int width, int height, boolean isOES);

    private native void nSetNeedRenderOut(long handle, boolean needRenderOut);

    private native void nSetOutputClearColor(long handle, byte R, byte G, byte B, byte A);

    private native void nSetOutputTexture(long handle, int texId, int width, int height);

    private native void nSetPosition(long handle, float x, float y);

    private native void nSetPtsEnable(long handle, boolean enable);

    private native void nSetPtsRange(long handle, long in, long out);

    private native void nSetRotation(long handle, float rotation);

    private native void nSetScale(long handle, float x, float y);

    private native void nSetVisiable(long handle, boolean visible);

    private native void nSetZorder(long handle, int zorder);

    private native void nUpdate(long handle, float time);

}
