package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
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
     * The same as the three-argument {@code load}; the name is in use.
     */
    public static void display(Context context, Object url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * Loads without a placeholder; a failed load leaves the view as it was.
     */
    public static void load(Context context, Object url, ImageView imageView) {
        into(context, url, imageView, new RequestOptions());
    }

    /**
     * The resource shows while loading and stays when the load fails.
     */
    public static void load(Context context, Object url, ImageView imageView, int placeholder) {
        into(context, url, imageView, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    public static void load(Context context, Object url, ImageView imageView, int placeholder, int error) {
        into(context, url, imageView, new RequestOptions().placeholder(placeholder).error(error));
    }

    /**
     * The same as the five-argument {@code load}; the name is in use.
     */
    public static void loadWithPlaceholder(Context context, Object url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, placeholder, error);
    }

    /**
     * The same as the five-argument {@code load}; the name is in use.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, placeholder, error);
    }

    /**
     * Crops the picture to a circle, as for avatars.
     */
    public static void loadCircle(Context context, Object url, ImageView imageView, int placeholder, int error) {
        into(context, url, imageView, RequestOptions.circleCropTransform().placeholder(placeholder).error(error));
    }

    /**
     * Rounds the chosen corners by radiusDp; the others stay square.
     */
    public static void loadRoundCorner(Context context, Object url, ImageView imageView, int placeholder, int radiusDp,
                                       boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        if (context == null) {
            return;
        }
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        into(context, url, imageView, new RequestOptions()
                .transform(new GranularRoundedCorners(topLeft ? radius : 0, topRight ? radius : 0,
                        bottomRight ? radius : 0, bottomLeft ? radius : 0))
                .placeholder(placeholder).error(placeholder));
    }

    /**
     * The common path of the load methods: the same cache settings and failure handling as
     * {@link #display(Context, Object, ImageView, int)}.
     */
    private static void into(Context context, Object url, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        try {
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(options.timeout(5000).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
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
