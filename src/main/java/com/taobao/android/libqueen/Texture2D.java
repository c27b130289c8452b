/*
 * Wraps a native texture object around an OpenGL ES texture id. The init variants either generate
 * a GL texture or adopt an existing one, pass its id to nInit to get mHandle, and record the
 * target (2D or external OES) and whether this instance owns the id. The size is stored natively
 * with nSetSize and read back with nGetSize. readToByteBuffer wraps glReadPixels between
 * nBeginRead and nEndRead, and readToBitmap and saveToFile build on it. Each init calls release
 * first, and the GL calls need a thread with a current GL context.
 */
package com.taobao.android.libqueen;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * C++ Texture对象的JAVA接口
 */
public class Texture2D extends BaseHandle
{
    /**
     * Used only for the log lines written by saveToFile.
     */
    private static final String TAG = "Sticker";

    /**
     * -1 means no texture id is held; release sets it back to -1 after deleting an owned id.
     */
    private int mTextureId = -1;

    /**
     * Holds GL_TEXTURE_2D or GL_TEXTURE_EXTERNAL_OES; isOes compares against it and
     * updateWithBitmap uploads to it.
     */
    private int mTarget = -1;

    /**
     * True after init(boolean) generates the id, false after init(int, int, int, boolean) adopts
     * one; release deletes the GL texture only while this is true.
     */
    private boolean mIsOwn = true;

    public Texture2D(long engineHandle)
    {
        mEngineHandle = engineHandle;
    }

    /**
     * 激活
     * @param uint 索引系号
     */
    public void active(int uint)
    {
        checkState();
        nActive(mHandle, uint);
    }

    /**
     * 返回纹理大小
     * @return 纹理分辨率
     */
    public Point getSize()
    {
        checkState();

        int[] wh = new int[2];
        // nGetSize fills wh[0] with the width and wh[1] with the height.
        nGetSize(mHandle, wh);
        Point size = new Point();
        size.set(wh[0], wh[1]);

        return size;
    }

    /**
     * 获取纹理ID
     * @return 纹理ID，失败:-1
     */
    public int getTextureId()
    {
        return mTextureId;
    }

    /**
     * 初始化
     * @param isOes 是否是OES纹理，true是；false:不是
     * @return 是否成功，true成功
     */
    public boolean init(boolean isOes)
    {
        // Releasing first stops a repeated init from leaving the previous owned texture and native
        // handle behind; it runs while mIsOwn still describes the old id.
        release();

        int[] texture_id = new int[1];
        GLES20.glGenTextures(1, texture_id, 0);

        mTarget = GLES20.GL_TEXTURE_2D;
        if (isOes)
            mTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

        mTextureId = texture_id[0];
        // A handle of 0 or less is reported as failure, but the generated id stays in mTextureId
        // so a later release still deletes it.
        mHandle = nInit(mEngineHandle, mTextureId, isOes);
        mIsOwn = true;

        return (mHandle > 0);
    }

    /**
     * 初始化
     * @param bitmap 需要创建纹理的位图
     * @return 是否成功，true成功
     */
    public boolean initWithBitmap(Bitmap bitmap)
    {
        if (!init(false))
            return false;

        return updateWithBitmap(bitmap);
    }

    /**
     * 初始化
     * @param width 宽度/像素
     * @param height 高度/像素
     * @param isOes 是否是OES纹理，true是；false:不是
     * @return 是否成功，true成功
     */
    public boolean initWithSize(int width, int height, boolean isOes)
    {
        if (!init(isOes))
            return false;
        // Allocates uninitialised RGBA8 storage for level 0 on the texture bound to GL_TEXTURE_2D;
        // nSetSize then records the size so getSize can return it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        nSetSize(mHandle, width, height);

        return true;
    }

    /**
     * 是否是OES纹理
     * @return true是；false不是
     */
    public boolean isOes()
    {
        return (mTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    /**
     * 是否是拥有者,true 由当前实例申请，当前实例或引擎需要释放; false由其它代码申请，其它代码负责释放
     * @return
     */
    public boolean isOwn()
    {
        return mIsOwn;
    }

    /**
     * 把纹理数据读到位图
     * @return 位图
     */
    public Bitmap readToBitmap()
    {
        checkState();

        Point size = getSize();

        // Passing null makes readToByteBuffer allocate the buffer; the RGBA bytes from
        // glReadPixels match the byte layout that ARGB_8888 copyPixelsFromBuffer expects.
        ByteBuffer buf = readToByteBuffer(null);
        Bitmap bmp = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buf);

        return bmp;
    }

    /**
     * 把纹理数据读到ByteBuffer
     * @param buf 缓存，如果是null，则内部分配并返回；如果不是null，则外部分配
     * @return buf
     */
    public ByteBuffer readToByteBuffer(ByteBuffer buf)
    {
        checkState();

        Point size = getSize();
        int w = size.x;
        int h = size.y;
        // Four bytes per RGBA pixel, so a 1280×720 texture needs 3,686,400 bytes.
        int buffer_size = w * h * 4;
        // A caller's buffer is reused only if its capacity matches exactly; otherwise a new direct
        // buffer is returned, so callers must use the return value.
        if (null == buf || buffer_size != buf.capacity())
            buf = ByteBuffer.allocateDirect(buffer_size);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // glReadPixels writes from the buffer position, so rewind before the read; the rewind
        // after it lets the caller read from the start.
        buf.rewind();
        // glReadPixels reads whatever framebuffer is bound between these two native calls.
        nBeginRead(mHandle);
        GLES20.glReadPixels(0, 0, w, h,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        nEndRead(mHandle);
        buf.rewind();

        return buf;
    }

    @Override
    public void release()
    {
        // Only owned ids above 0 are deleted; adopted ids are left to the code that created them.
        if (isOwn() && mTextureId > 0)
        {
            QueenUtil.deleteTexture(mTextureId);
            mTextureId = -1;
        }
        if (isValid())
            nRelease(mHandle);

        super.release();
    }

    /**
     * 把纹理保存到文件
     * @param fileName 文件路径
     * @param format 格式
     * @param quality 质量，0~100
     * @return 是否成功，true成功
     */
    public boolean saveToFile(String fileName, Bitmap.CompressFormat format, int quality)
    {
        // Reads through GL, so this also needs the GL thread.
        Bitmap bitmap = readToBitmap();
        if (null == bitmap)
            return false;

        try {
            File file = new File(fileName);
            // An existing file is replaced; delete and create failures are only logged, and
            // opening the stream is still attempted.
            if (file.exists()) {
                if (!file.delete()) {
                    Log.e(TAG, "delete() FAIL:" + file.getAbsolutePath());
                }
            }
            // A bare file name has no parent; the exception this causes is caught and false is
            // returned.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            if (!file.createNewFile()) {
                Log.e(TAG, "createNewFile() FAIL:" + file.getAbsolutePath());
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            // The bitmap is recycled after compressing, and any exception in these steps returns
            // false.
            bitmap.compress(format, quality, bos);
            bitmap.recycle();
            fileOutputStream.flush();
            bos.close();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 设置是否拥有这个纹理
     * @param own true 由当前实例申请，当前实例负责释放; false由其它代码申请,其它代码负责释放
     */
    public void setOwn(boolean own)
    {
        mIsOwn = own;
    }

    /**
     * 根据位图更新纹理内容
     * @param bitmap 位图
     * @return 是否成功，true成功
     */
    public boolean updateWithBitmap(Bitmap bitmap)
    {
        checkState();
        active(0);
        // Texture unit 0 is activated even when a zero-sized bitmap makes this return false.
        if (bitmap.getWidth()*bitmap.getHeight() == 0)
            return false;

        // Uploads level 0 to mTarget using the bitmap's own format and size, which nSetSize then
        // records.
        GLUtils.texImage2D(mTarget, 0, bitmap, 0);

        nSetSize(mHandle, bitmap.getWidth(), bitmap.getHeight());

        return true;
    }

    /**
     * Adopts an existing texture id without generating one; mIsOwn is false so release will not
     * delete it, and the caller must supply the size.
     */
    public boolean init(int textureId, int width, int height, boolean isOes)
    {
        release();

        mTarget = GLES20.GL_TEXTURE_2D;
        if (isOes)
            mTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

        mTextureId = textureId;
        mHandle = nInit(mEngineHandle, mTextureId, isOes);
        mIsOwn = false;
        nSetSize(mHandle, width, height);

        return (mHandle > 0);
    }
    /**
     * Returns the native handle; the init methods treat a value above 0 as success.
     */
    private native long nInit(long engine, int texture, boolean isOes);

    private native void nRelease(long handle);

    private native void nActive(long handle, int unit);

    private native void nSetSize(long handle, int width, int height);

    private native void nGetSize(long handle, int[] wh);

    private native void nBeginRead(long handle);

    private native void nEndRead(long handle);
}
