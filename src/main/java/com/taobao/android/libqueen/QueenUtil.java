/*
 * Static helpers for two jobs: copying files out of the app's assets into the file system, and
 * moving image data between Android bitmaps and OpenGL ES 2.0 textures or the current framebuffer.
 * The GL methods call GLES20 directly, so they need a GL context that is current on the calling
 * thread. Each one creates, binds, fills or reads textures and leaves the binding state as noted
 * on that method. Image files are decoded as ARGB_8888, so pixel data is four bytes per pixel
 * throughout.
 */
package com.taobao.android.libqueen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class QueenUtil {
    private static String TAG = "QueenUtil";

    /**
     * Copies one asset to filePath in 1 KB chunks, overwriting any existing file, then marks the
     * file readable. Errors from opening or writing reach the caller as IOException.
     */
    public static void copyAssetResource2File(Context context, String resFilename, String filePath) throws IOException {
        InputStream is = context.getAssets().open(resFilename);
        File of = new File(filePath);

        FileOutputStream fos = new FileOutputStream(of);
        byte[] buffer = new byte[1024];
        int byteCount = 0;
        while ((byteCount = is.read(buffer)) != -1) {
            fos.write(buffer, 0, byteCount);
        }
        fos.flush();
        is.close();
        fos.close();
        of.setReadable(true);

    }

    @Deprecated
    public static void copyFiles(Context context, String source, String destin) {
        copyFilesFromAssets(context, source, destin);
    }

    /**
     * Copies a single asset or a whole asset tree. AssetManager.list gives a non-empty array for a
     * directory with entries; in that case the method creates the target directory and recurses on
     * each entry with '/'-joined paths. Otherwise the path is opened as a file and streamed
     * across. Each recursive call has its own try block, so a failure on one file is printed and
     * the caller's loop carries on with the remaining entries.
     */
    public static void copyFilesFromAssets(Context context, String assetsFilePath, String appFilePath) {
        try {

            String[] fileList = context.getAssets().list(assetsFilePath);
            if (fileList.length > 0) {
                File file = new File(appFilePath);
                file.mkdirs();
                for (String fileName : fileList) {
                    copyFilesFromAssets(context,
                            assetsFilePath + "/" + fileName,
                            appFilePath + "/" + fileName);
                }
            } else {
                InputStream is = context.getAssets().open(assetsFilePath);
                FileOutputStream fos = new FileOutputStream(new File(appFilePath));
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generates one texture name and sets nearest minification, linear magnification and
     * clamp-to-edge wrapping on the 2D or external OES target. No image is uploaded. The target is
     * bound to 0 at the end, so the caller's previous binding on that target is not restored.
     */
    public static int createTexture2D(boolean isOes) {
        int[] texIds = new int[1];
        GLES20.glGenTextures(1, texIds, 0);
        int textureTarget = isOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glBindTexture(textureTarget, texIds[0]);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(textureTarget, 0);

        return texIds[0];
    }

    public static void deleteTexture(int texId) {
        // Wraps the single name in a one-element array, as glDeleteTextures expects.
        int[] textures = {texId};
        GLES20.glDeleteTextures(1, textures, 0);
    }

    /**
     * Returns true only when the asset can be opened. Any exception from open is swallowed and
     * gives false.
     */
    public static boolean fileExistAssets(Context context, String name) {

        boolean result = false;
        try {
            InputStream is = context.getAssets().open(name);
            if (is != null) {
                result = true;
                is.close();
                return result;
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Returns -1 for a null bitmap. Otherwise it returns a new texture with nearest filtering in
     * both directions and the bitmap uploaded as level 0. The new texture is left bound to
     * GL_TEXTURE_2D.
     */
    public static int generateTextureWithBitmap(Bitmap image) {
        int[] textureIds = new int[1];
        if (image == null) {
            Log.e(TAG, "Gen bitmap failed!");
            return -1;
        }

        // Bind the texture handle to the 2D texture target.
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

        // Configure min/mag filtering, i.e. what scaling method do we use if what we're rendering
        // is smaller or larger than the source image.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

        // GLUtils takes the format and type from the bitmap itself, so an ARGB_8888 bitmap uploads
        // as RGBA bytes.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        return textureIds[0];
    }

    /**
     * Same as generateTextureWithBitmap, but it first decodes the file at path. It returns -1 when
     * decoding fails, e.g. for a missing or undecodable file.
     */
    public static int generateTextureWithImage(String path) {
        int[] textureIds = new int[1];

        Bitmap image = getBitmapByImagePath(path);
        if (image == null) {
            Log.e(TAG, "Gen bitmap failed!");
            return -1;
        }

        // Bind the texture handle to the 2D texture target.
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

        // Configure min/mag filtering, i.e. what scaling method do we use if what we're rendering
        // is smaller or larger than the source image.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        return textureIds[0];
    }

    public static Bitmap getBitmapByImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null when the file cannot be decoded. ARGB_8888 requests four bytes
        // per pixel.
        Bitmap image_bitmap = BitmapFactory.decodeFile(path, options);
        return image_bitmap;
    }

    /**
     * Reads a width by height block starting at the lower-left corner of the currently bound
     * framebuffer into a new bitmap. The buffer holds 4 bytes per pixel, so 720x1280 needs
     * 3,686,400 bytes.
     */
    public static Bitmap getBitmapFromTexture(String path, int width, int height) {
        ByteBuffer buf = ByteBuffer.allocateDirect(4 * width * height);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();
        GLES20.glReadPixels(0, 0, width, height,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, buf);
        Bitmap mwbimap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer reads from the buffer's current position, so the position is reset
        // to 0 first.
        buf.rewind();
        mwbimap.copyPixelsFromBuffer(buf);
        return mwbimap;
    }


    /**
     * Converts a bitmap into a packed RGBA byte array of 4 * width * height bytes. The bitmap is
     * first drawn through an identity ColorMatrix into a new ARGB_8888 copy, so getPixels yields
     * ARGB ints whatever the source config was. Alpha is then forced to opaque. For example, the
     * pixel 0xFF336699 at index i becomes the bytes 0x33, 0x66, 0x99, 0xFF at offsets 4i to 4i+3.
     */
    public static byte[] rgbaValuesFromBitmap(final Bitmap bitmap) {
        //位图处理
        ColorMatrix colorMatrix = new ColorMatrix();
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        Paint mPaint = new Paint();
        mPaint.setColorFilter(filter);
        mCanvas.drawBitmap(bitmap, 0, 0, mPaint);

        //取图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //像素总和
        int pixNum = width * height;
        //存放图片各像素rgba值

        byte[] data = new byte[pixNum * 4];
        //得到图像像素数组
        int[] pixels = new int[pixNum];
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int j = 0;
        // j is the byte offset and advances by 4 for each pixel index i.
        for (int i = 0; i < pixNum; j += 4, i++) {
            int pixel = pixels[i];
            int red = Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);
            data[j] = (byte) red;//r
            data[j + 1] = (byte) green;//g
            data[j + 2] = (byte) blue;//b
            data[j + 3] = (byte) 0xff;//a
        }

        return data;
    }

    /**
     * Reads the current framebuffer the same way as getBitmapFromTexture, then writes it to path
     * as PNG. The quality value 90 has no effect, because PNG is lossless. The bitmap is recycled
     * after compressing, and the stream is closed in finally even if compression throws.
     */
    public static void saveTextureDataToFile(String path, int width, int height) throws IOException {
        ByteBuffer buf = ByteBuffer.allocateDirect(4 * width * height);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();
        GLES20.glReadPixels(0, 0, width, height,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, buf);
        BufferedOutputStream bos = null;

        try {
            bos = new BufferedOutputStream(new FileOutputStream(path));

            Bitmap mwbimap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            buf.rewind();
            mwbimap.copyPixelsFromBuffer(buf);

            mwbimap.compress(Bitmap.CompressFormat.PNG, 90, bos);
            mwbimap.recycle();
        } finally {
            if (bos != null) bos.close();
        }


    }

    /**
     * Replaces the level-0 image, and so the size, of an existing texture and leaves its filter
     * settings as they were. The texture stays bound afterwards.
     */
    public static void updateTextureWithBitmap(Bitmap image, int textureId) {
        if (image == null) {
            Log.e(TAG, "Gen bitmap failed!");
            return;
        }

        // Bind the texture handle to the 2D texture target.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
    }

    /**
     * Decodes the file the same way as getBitmapByImagePath, then binds textureId, sets nearest
     * filtering and uploads the image. A failed decode only logs and leaves the texture untouched.
     */
    public static void updateTextureWithImage(String path, int textureId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap image_bitmap = BitmapFactory.decodeFile(path, options);
        if (image_bitmap == null) {
            Log.e(TAG, "Gen bitmap failed!");
            return;
        }

        // Bind the texture handle to the 2D texture target.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image_bitmap, 0);
    }
}
