/*
 * Glide ModelLoader that turns a GlideUrl into load data fetched by HttpUrlFetcher, using a
 * timeout read from the request Options. Equal URLs are canonicalised through a ModelCache that
 * every loader built by one factory shares, so repeated requests reuse one GlideUrl instance as
 * model and key.
 */
package app.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class HttpUrlModelLoader  implements ModelLoader {
    /**
     * The key is the one Glide's own HttpGlideUrlLoader uses, so a timeout set for that loader
     * applies here too; 2500 ms is the default when the option is unset.
     */
    private static final Option timeout = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final ModelCache modelCache;

    public HttpUrlModelLoader(ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((GlideUrl) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = model;
        if (modelCache != null) {
            // The lookup uses width and height 0, so one cached entry serves every target size. On
            // a miss, the model itself is stored and used.
            url = (GlideUrl) modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = (Integer) options.get(HttpUrlModelLoader.timeout);
        return new ModelLoader.LoadData(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(Object model) {
        return handles((GlideUrl) model);
    }

    /**
     * Accepts every GlideUrl.
     */
    public boolean handles(GlideUrl url) {
        return true;
    }

    /** The default factory for {@link HttpUrlModelLoader}. */
    public static class HttpUrlLoaderFactory implements ModelLoaderFactory {
        /**
         * Holds up to 500 URLs and lives as long as the factory, so every loader this factory
         * builds shares it.
         */
        private final ModelCache urlCache = new ModelCache(500L);

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlModelLoader(urlCache);
        }

        @Override
        public void teardown() {
        }
    }
}
