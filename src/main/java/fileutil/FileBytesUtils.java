package fileutil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app: its cache folder, the name and bytes behind a Uri, and copies into the
 * device's Downloads folder.
 */
public abstract class FileBytesUtils {

    /** The external cache folder where there is one, else the internal one. */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable.
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /** The display name of a content Uri, else the last part of its path. */
    public static String getFileName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            // Only the display-name column is asked for. A missing row or a null name falls
            // through to the path segment below.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // Falls back to the path below.
            }
        }
        // May be null for a Uri that has no path.
        return uri.getLastPathSegment();
    }

    /** The content behind the Uri, or null when it cannot be read. */
    public static byte[] readBytes(Context context, Uri uri) {
        // The whole content is held in memory. A missing source throws FileNotFoundException, an
        // IOException, and so gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Copies the file into the device's Downloads folder; false when there is nothing to copy. */
    public static boolean saveToDevice(Context context, String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            // From API 29 the copy goes through MediaStore, which needs no storage permission for
            // the app's own entries. Older versions write the public folder directly.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri target = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the provider refuses the entry, so nothing is copied.
                if (target == null) {
                    return false;
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(target)) {
                    copy(in, out);
                }
            } else {
                // Deprecated from API 29, but reached only below it.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                dir.mkdirs();
                // A file of the same name in Downloads is overwritten.
                try (OutputStream out = new FileOutputStream(new File(dir, file.getName()))) {
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // For a non-empty buffer, read returns 0 never and -1 at end of stream, so > 0 stops
        // exactly at the end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
