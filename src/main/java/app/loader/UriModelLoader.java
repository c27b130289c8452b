/*
 * Glide ModelLoader that serves MediaStore image Uris as thumbnails through ThumbFetcher. Glide
 * calls handles to choose the loader and buildLoadData to get the fetch. The ObjectKey wraps only
 * the Uri, so the key is the same for every requested size.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class UriModelLoader  implements ModelLoader {

    private final Context context;

    public UriModelLoader(Context context) {
        // The application context is kept so the loader does not hold on to the shorter-lived
        // context it may have been given.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The raw ModelLoader methods cast to Uri, so a model of any other type throws
        // ClassCastException.
        return buildLoadData((Uri) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((Uri) model);
    }

    public ModelLoader.LoadData buildLoadData(Uri uri, int width, int height, Options options) {
        // Load data only when MediaStoreUtil.isThumbnailSize accepts the requested size; otherwise
        // null, meaning this loader supplies nothing.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            return new ModelLoader.LoadData(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
        }
        return null;
    }

    public boolean handles(Uri uri) {
        // Acceptance is decided solely by MediaStoreUtil.isMediaStoreImageUri.
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    public static class UriLoaderFactory implements ModelLoaderFactory {
        private final Context context;

        public UriLoaderFactory(Context context) {
            // Stored as given; each loader narrows it to the application context.
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
