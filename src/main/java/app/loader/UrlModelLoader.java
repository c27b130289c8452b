package app.loader;

import java.io.InputStream;
import java.net.URL;

import q7.h_2;

import w7.n_2;
import w7.o_2;
import w7.r_2;

/**
 * Handles java.net.URL models by wrapping each one and delegating to another loader.
 */
public class UrlModelLoader implements n_2 {

    private final n_2 urlLoader;

    public UrlModelLoader(n_2 urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public n_2.a_2 b(Object model, int width, int height, h_2 options) {
        return buildLoadData((URL) model, width, height, options);
    }

    @Override
    public boolean a(Object model) {
        return handles((URL) model);
    }

    public n_2.a_2 buildLoadData(URL url, int width, int height, h_2 options) {
        // Size and options pass to the delegate unchanged.
        return urlLoader.b(new w7.h_2(url), width, height, options);
    }

    public boolean handles(URL url) {
        return true;
    }

    public static class UrlLoaderFactory implements o_2 {
        @Override
        public n_2 c(r_2 multiFactory) {
            // The delegate is looked up once, at creation, for w7.h_2 models producing
            // InputStream.
            return new UrlModelLoader(multiFactory.d(w7.h_2.class, InputStream.class));
        }
    }
}
