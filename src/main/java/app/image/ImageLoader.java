package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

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
            RequestOptions requestOptions = new RequestOptions()
                    .error(defaultId) // g(int) read as error(int); placeholder(int) is possible
                    .timeout(5000)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // l_2.d read as RESOURCE: a guess
            // The application context is used so the request is not bound to an activity that may
            // be destroyed before the load ends.
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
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
            RequestOptions requestOptions = new RequestOptions()
                    .timeout(5000)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // l_2.d read as RESOURCE: a guess
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .preload();
        } catch (Exception ignore) {
        }
    }
}
