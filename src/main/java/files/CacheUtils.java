package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fileutil.FileBytesUtils;

/**
 * A file path for a Uri: a file Uri's own path, else a copy of its content in the cache folder.
 */
public abstract class CacheUtils {

    /** The cache folder of this name (made when missing). */
    public static String getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        return dir.getPath();
    }

    /** Null when the content cannot be read or written. */
    public static String getFilePath(Context context, Uri uri) {
        // File Uris are not copied. Their own path is returned even when no file is there.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        byte[] bytes = FileBytesUtils.readBytes(context, uri);
        if (bytes == null) {
            return null;
        }
        // Only the last name part is kept, so a name with slashes stays inside the cache folder. A
        // file of the same name there is overwritten.
        File file = new File(FileBytesUtils.getCacheDir(context), new File(FileBytesUtils.getFileName(context, uri)).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
