package app.loader;

import android.content.Context;
import android.net.Uri;

import q7.h_2;

import w7.n_2;
import w7.o_2;
import w7.r_2;

import z7.f1_2;

public class VideoThumbnailUriLoader implements n_2 {

    private final Context context;

    public VideoThumbnailUriLoader(Context context) {
        // Application context, so the loader keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public n_2.a_2 b(Object model, int width, int height, h_2 options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public n_2.a_2 buildLoadData(Uri uri, int width, int height, h_2 options) {
        n_2.a_2 result = null;
        // Both checks must pass; otherwise null, meaning this loader supplies nothing for the
        // request.
        if (r7.c_2.f(width, height) && isDurationUnset(options)) {
            result = new n_2.a_2(new k8.d_2(uri), r7.d_2.g(context, uri));
        }
        return result;
    }

    @Override
    public boolean a(Object model) {
        return handles((Uri) model);
    }

    private boolean isDurationUnset(h_2 options) {
        Long duration = (Long) options.c(f1_2.d);
        // True only for exactly -1; a missing option gives false, so no load data is built.
        return duration != null && duration == -1;
    }

    public boolean handles(Uri uri) {
        // Acceptance is decided solely by r7.c_2.e.
        return r7.c_2.e(uri);
    }

    public static class VideoThumbnailLoaderFactory implements o_2 {
        private final Context context;

        public VideoThumbnailLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public n_2 c(r_2 multiFactory) {
            return new VideoThumbnailUriLoader(context);
        }
    }
}
