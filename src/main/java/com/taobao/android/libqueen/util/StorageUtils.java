/*
 * Picks where the app caches files. With preferExternal set and external storage mounted, the
 * external cache directory is tried first, and the internal cache directory is the fallback. The
 * permission step in that chain returns true, so in practice only the mount state and a null
 * external directory decide the result.
 */
package com.taobao.android.libqueen.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {

    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    private StorageUtils() {
    }


    public static File getCacheDirectory(Context context) {
        return getCacheDirectory(context, true);
    }

    public static String getCacheDirectoryPath(Context context) {
        return getCacheDirectory(context, true).getPath();
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        if (preferExternal && isExternalStorageMounted() && hasExternalStoragePermission(context)) {
            appCacheDir = getExternalCacheDir(context);
        }
        // Falls back when the external branch was skipped or getExternalCacheDir returned null, so
        // callers get the internal directory in both cases.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }


    public static boolean isExternalStorageMounted() {
        // Starts empty so that a NullPointerException from getExternalStorageState leaves the
        // state unmounted and the method returns false.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    // The external cache directory is always treated as accessible.
    public static boolean hasExternalStoragePermission(Context context) {
        return true;
    }

    private static boolean hasExternalWritePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }
}
