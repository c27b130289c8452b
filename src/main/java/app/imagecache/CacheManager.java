/*
 * Keeps one lazily created HttpProxyCacheServer for the process. The Context passed on the first
 * getInstance call is the one used, and later calls ignore theirs. The server is built once in the
 * constructor and handed out as is by getCache.
 */
package app.imagecache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class CacheManager {
    private static CacheManager mInstance;
    private final Context context;
    private final HttpProxyCacheServer cache;

    public static CacheManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheManager(context);
        }

        return mInstance;
    }

    public CacheManager(Context context) {
        this.context = context.getApplicationContext();
        cache = createCache();
    }

    public HttpProxyCacheServer getCache() {
        return cache;
    }

    private HttpProxyCacheServer createCache() {
        // 1024 * 1024 * 1024 bytes caps the cache at 1 GiB.
        return (new HttpProxyCacheServer.Builder(context)).maxCacheSize(1024 * 1024 * 1024).build();
    }
}
