package app.image;

import android.content.Context;
import android.widget.ImageView;

import h8.f;

import s7.l_2;

/**
 * Static helpers that hand image loads to Glide; every failure is swallowed so a bad URL or
 * context never crashes the caller.
 */
public abstract class ImageLoader {
    public static void display(Context context, Object url, ImageView imageView, int defaultId) {
        // Without a context or target view there is nothing to load into, so the call is a no-op.
        if (context == null || imageView == null) {
            return;
        }
        try {
            f requestOptions = new f()
                    .g(defaultId)
                    .d0(5000)
                    .b0(false)
                    .e(l_2.d);
            // The application context is used so the request is not bound to an activity that may
            // be destroyed before the load ends.
            com.bumptech.glide.b.u(context.getApplicationContext())
                    .s(url)
                    .a(requestOptions)
                    .v0(imageView);
        } catch (Exception ignore) {
        }
    }

    /**
     * Warms the cache for a later display call without binding a view.
     */
    public static void preload(Context context, Object url) {
        if (context == null) {
            return;
        }
        try {
            f requestOptions = new f()
                    .d0(5000)
                    .b0(false)
                    .e(l_2.d);
            com.bumptech.glide.b.u(context.getApplicationContext())
                    .s(url)
                    .a(requestOptions)
                    .C0();
        } catch (Exception ignore) {
        }
    }
}
