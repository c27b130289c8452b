/*
 * File and network helpers: directory cleanup with exclusions, copying an asset or a zip entry to
 * a local file, deleting named files, and a Wi-Fi check. The private close and copy helpers back
 * extractEntryToFile, while copyAssetResource2File has its own loop and error handling. Failed
 * File.delete calls are ignored throughout.
 */
package com.taobao.android.alinnkit.help;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utility {
    /**
     * Excludes are matched with File.equals, that is by path, so an exclude must use the same path
     * form as the listed child. Children are deleted after recursion so a directory is empty when
     * its own delete runs; a directory holding an excluded file stays, because deleting a
     * non-empty directory fails. path itself is never deleted.
     */
    public static void cleanDirectoryEx(File path, File[] excludes) {
        if (path == null || !path.exists() || !path.isDirectory()) {
            return;
        }

        File[] allFiles = path.listFiles();
        if (allFiles == null) {
            return;
        }

        for (File chileFile : allFiles) {
            if (excludes != null) {
                if (Arrays.asList(excludes).contains(chileFile)) {
                    continue;
                }
            }

            if (chileFile.isDirectory()) {
                cleanDirectoryEx(chileFile, excludes);
            }
            chileFile.delete();
        }
    }

    /**
     * Close errors are swallowed so cleanup in a finally or catch block never replaces the
     * exception already in flight.
     */
    private static void close(Closeable c) {
        if (c != null)
            try {
                c.close();
            } catch (IOException e) {
            }
    }

    private static void copy(InputStream input, OutputStream output)
            throws IOException {
        final byte[] buffer = new byte[4092];

        int readBytes;

        while ((readBytes = input.read(buffer)) != -1) {
            output.write(buffer, 0, readBytes);
        }
    }

    /**
     * An existing destination returns at once and is kept as is, whatever it contains. On a failed
     * copy both streams are closed and the partial file is deleted before rethrowing, so the next
     * call starts over.
     */
    public static void copyAssetResource2File(Context context, String resName,
            String distFile) throws IOException {
        File localFile = new File(distFile);
        if (localFile.exists()) {
            return;
        }

        InputStream in = null;
        FileOutputStream outStream = null;

        try {
            in = context.getAssets().open(resName);
            outStream = new FileOutputStream(localFile);
            byte[] buffer = new byte[4096];

            int readCount = 0;

            while ((readCount = in.read(buffer)) != -1) {
                outStream.write(buffer, 0, readCount);
            }

            outStream.flush();
            in.close();
            outStream.close();
        } catch (IOException e) {
            close(in);
            close(outStream);
            localFile.delete();
            throw e;
        }
    }

    /**
     * Removes files only, recursing into subdirectories; the emptied subdirectories and dir itself
     * remain.
     */
    public static void deleteDirFiles(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            KLog.d("AliNNJava", "begin clear directory: " + dir.getAbsolutePath());
            for (File f : dir.listFiles()) {
                if (f.isFile()) {
                    KLog.d("AliNNJava", "begin delete file: " + f.getPath());
                    f.delete();
                } else if (f.isDirectory()) {
                    KLog.d("AliNNJava", "begin delete directory: " + f.getPath());
                    deleteDirFiles(f);
                }
            }
        }
    }

    /**
     * Names resolve relative to dir; names that don't exist are skipped, and a null or empty list
     * does nothing.
     */
    public static void deleteDirFiles(File dir, List<String> fileNames) {
        if (dir != null && dir.exists() && dir.isDirectory() && fileNames != null && !fileNames.isEmpty()) {
            for (String fileName : fileNames) {
                File file = new File(dir, fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * aimFile is created or overwritten. Both streams are closed in finally even when copy throws;
     * unlike copyAssetResource2File, a partially written file is left in place.
     */
    public static void extractEntryToFile(ZipFile zipFile, ZipEntry entry,
            String aimFile) throws IOException {
        InputStream fileReader = null;
        FileOutputStream fileWriter = null;

        try {
            fileReader = zipFile.getInputStream(entry);
            fileWriter = new FileOutputStream(aimFile);

            copy(fileReader, fileWriter);
        } finally {
            close(fileReader);
            close(fileWriter);
        }
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as not Wi-Fi.
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return false;
    }
}
