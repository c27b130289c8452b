package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import w7.h_2;
import w7.m_2;
import w7.n_2;
import w7.o_2;
import w7.r_2;

public class HttpUrlModelLoader  implements n_2 {
    /**
     * Keyed by the name Glide uses for its HTTP loader timeout, so a value set under that key
     * reaches this loader; 2500 is passed alongside it.
     */
    private static final q7.g_2 timeout = q7.g_2.f("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final m_2 modelCache;

    public HttpUrlModelLoader(m_2 modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public n_2.a_2 b(Object model, int width, int height, q7.h_2 options) {
        return buildLoadData((h_2) model, width, height, options);
    }

    public n_2.a_2 buildLoadData(h_2 model, int width, int height, q7.h_2 options) {
        h_2 url = model;
        // The first model seen is stored under itself at 0x0, so later equal models resolve to
        // that stored instance.
        if (modelCache != null) {
            url = (h_2) modelCache.a(model, 0, 0);
            if (url == null) {
                modelCache.b(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = (Integer) options.c(HttpUrlModelLoader.timeout);
        return new n_2.a_2(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean a(Object model) {
        return handles((h_2) model);
    }

    public boolean handles(h_2 url) {
        // Accepts every model of this type.
        return true;
    }

    /** The default factory for {@link HttpUrlModelLoader}. */
    public static class HttpUrlLoaderFactory implements o_2 {
        /**
         * One cache of 500, shared by every loader this factory creates.
         */
        private final m_2 urlCache = new m_2(500L);

        @Override
        public n_2 c(r_2 multiFactory) {
            return new HttpUrlModelLoader(urlCache);
        }
    }
}
