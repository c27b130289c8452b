/*
 * Media helpers: choose an image cache directory, save a video's frame to the gallery, and test
 * path prefixes.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MediaHelper {

    /**
     * 获取图片本地缓存目录
     */
    public static String getImageCacheDir(Context context) {
        File cacheDir = null;
        // External storage is tried when it is mounted or built in.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())) {
            // On API 29 and up the app's external Pictures directory is used; otherwise the
            // external cache. Either can be null, which falls back to internal cache.
            if (SdkVersion.isAndroidQ()) {
                // 适配android 10
                cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else {
                cacheDir = context.getExternalCacheDir();
            }
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // For a cache dir ".../cache" this returns ".../cache/image_select"; the directory is not
        // created here.
        return cacheDir.getPath() + File.separator + "image_select";

    }

    public static Uri insertImageToGallery(Context context, Uri videoUri) {
        // Name is "PIC_" plus the time as yyyyMMdd_HHmmss plus ".jpg", so calls within the same
        // second share a name.
        String name = "PIC_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date()) + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.TITLE, name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/");
        }
        ContentResolver resolver = context.getContentResolver();
        Uri result = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        // Any RuntimeException from reading the frame or inserting it is logged and leaves result
        // null, so callers get null on failure.
        try {
            retriever.setDataSource(context, videoUri);
            Bitmap bitmap = retriever.getFrameAtTime();
            result = Uri.parse(MediaStore.Images.Media.insertImage(resolver, bitmap, name, null));

        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path so the retriever's native resources are freed; IOException is
                // caught because newer SDKs declare it on release.
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    public static boolean isPathUnder(String parent, String fullPath) {
        if(StringUtils.isEmpty(fullPath)) {
            return false;
        } else {
            // Plain string prefix test: parent "/a/b" matches "/a/b/c" but also "/a/bc".
            return fullPath.startsWith(parent);
        }
    }

}
