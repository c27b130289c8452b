package app.loader;

import android.content.Context;
import android.net.Uri;

import q7.h_2;

import w7.n_2;
import w7.o_2;
import w7.r_2;

public class UriModelLoader  implements n_2 {

    private final Context context;

    public UriModelLoader(Context context) {
        // Application context, so the loader keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public n_2.a_2 b(Object model, int width, int height, h_2 options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    @Override
    public boolean a(Object model) {
        return handles((Uri) model);
    }

    public n_2.a_2 buildLoadData(Uri uri, int width, int height, h_2 options) {
        // Load data only when r7.c_2.f accepts the requested size; otherwise null, meaning this
        // loader supplies nothing.
        if (r7.c_2.f(width, height)) {
            return new n_2.a_2(new k8.d_2(uri), r7.d_2.f(context, uri));
        }
        return null;
    }

    public boolean handles(Uri uri) {
        // Acceptance is decided solely by r7.c_2.b.
        return r7.c_2.b(uri);
    }

    public static class UriLoaderFactory implements o_2 {
        private final Context context;

        public UriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public n_2 c(r_2 multiFactory) {
            // A fresh loader per call; it converts the context to the application context itself.
            return new UriModelLoader(context);
        }
    }
}
