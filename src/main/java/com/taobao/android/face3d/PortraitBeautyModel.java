/*
 * Holds a mesh as short vertex indices plus float texture and vertex coordinate arrays, and is
 * passed to PortraitBeauty.beautyInterface. @Keep on the class and on setIndices keeps them from
 * being removed or renamed by code shrinking; the getters return the stored arrays themselves, not
 * copies.
 */
package com.taobao.android.face3d;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 美妝模块数据model
 */
@Keep
public class PortraitBeautyModel implements Serializable {
    private short[] indices;
    private float[] textureCoordinates;
    private float[] vertexCoordinates;

    public short[] getIndices() {
        return indices;
    }

    @Keep
    public void setIndices(short[] indices) {
        this.indices = indices;
    }

    public float[] getTextureCoordinates() {
        return textureCoordinates;
    }

    public void setTextureCoordinates(float[] textureCoordinates) {
        this.textureCoordinates = textureCoordinates;
    }

    public float[] getVertexCoordinates() {
        return vertexCoordinates;
    }

    public void setVertexCoordinates(float[] vertexCoordinates) {
        this.vertexCoordinates = vertexCoordinates;
    }
}
