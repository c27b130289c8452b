// Stand-in for danikula's video cache (com.danikula:videocache is not served in any registry here):
// its builder and getProxyUrl. Instead of a local proxy it copies a video into the cache folder in
// the background the first time its address is asked for, and hands out the cached file from then
// on; the oldest files go when the folder passes the size limit.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final long maxCacheSize;
    private final Set<String> loading = new HashSet<>();

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    /** The cached file's address once the whole video is here; until then the address itself. */
    public String getProxyUrl(String url) {
        // The library names cache files by an MD5 of the address; this stub uses the address's
        // hash code.
        File file = new File(cacheRoot, Integer.toHexString(url.hashCode()) + ".video");
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        synchronized (loading) {
            if (loading.add(url)) {
                new Thread(() -> copy(url, file), "video-cache").start();
            }
        }
        return url;
    }

    private void copy(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            cacheRoot.mkdirs();
            long size = 0;
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0 && size <= maxCacheSize; size += n) {
                    out.write(buffer, 0, n);
                }
            }
            if (size <= maxCacheSize && part.renameTo(file)) {
                trim();
            }
        } catch (Exception ignored) {
            // Not cached: the player keeps using the address.
        } finally {
            part.delete();
            synchronized (loading) {
                loading.remove(url);
            }
        }
    }

    private void trim() {
        File[] files = cacheRoot.listFiles((dir, name) -> name.endsWith(".video"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long total = 0;
        for (File cached : files) {
            total += cached.length();
            if (total > maxCacheSize) {
                cached.delete();
            }
        }
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
