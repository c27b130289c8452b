package app.imagecache;

import android.content.Context;

import n8.f;

public class CacheManager {
    private static CacheManager mInstance;
    private final Context context;
    private final f cache;

    /**
     * Lazily creates one shared instance; the context passed on later calls is ignored.
     */
    public static CacheManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheManager(context);
        }

        return mInstance;
    }

    public CacheManager(Context context) {
        // Keeps the application context so the shared instance holds no Activity alive.
        this.context = context.getApplicationContext();
        cache = createCache();
    }

    public f getCache() {
        return cache;
    }

    private f createCache() {
        return (new f.a_2(context)).c(1024 * 1024 * 1024).a();
    }
}
