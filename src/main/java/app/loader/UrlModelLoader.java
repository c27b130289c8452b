/*
 * Glide ModelLoader that adapts java.net.URL models by wrapping each one in a GlideUrl. It passes
 * size and Options unchanged to whichever loader Glide has registered for GlideUrl to InputStream.
 * Every URL is accepted, so that delegate decides what is fetched and how it is keyed.
 */
package app.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements ModelLoader {

    private final ModelLoader urlLoader;

    public UrlModelLoader(ModelLoader urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The cast throws ClassCastException if the model is not a URL.
        return buildLoadData((URL) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((URL) model);
    }

    public ModelLoader.LoadData buildLoadData(URL url, int width, int height, Options options) {
        // A new GlideUrl is built on every call, and the delegate's result, including null, is
        // returned directly.
        return urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    public boolean handles(URL url) {
        return true;
    }

    public static class UrlLoaderFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up once, at creation, for GlideUrl models producing
            // InputStream.
            return new UrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
