/*
 * Glide ModelLoader for MediaStore video Uris that builds a ThumbFetcher video thumbnail. It does
 * so only for thumbnail-sized requests whose Options carry VideoDecoder.TARGET_FRAME equal to -1,
 * meaning no particular frame was asked for. Every other request gets null load data, so this
 * loader supplies nothing for it.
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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public class VideoThumbnailUriLoader implements ModelLoader {

    private final Context context;

    public VideoThumbnailUriLoader(Context context) {
        // The application context is kept so the loader does not retain a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(Uri uri, int width, int height, Options options) {
        ModelLoader.LoadData result = null;
        // Both checks must pass. For example, a thumbnail-sized request with TARGET_FRAME 5000
        // returns null, while the same size with -1 gets the fetcher.
        if (MediaStoreUtil.isThumbnailSize(width, height) && isDurationUnset(options)) {
            result = new ModelLoader.LoadData(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context, uri));
        }
        return result;
    }

    @Override
    public boolean handles(Object model) {
        return handles((Uri) model);
    }

    private boolean isDurationUnset(Options options) {
        // The null check guards the unboxing in the comparison; a null value counts as a frame
        // having been set.
        Long duration = (Long) options.get(VideoDecoder.TARGET_FRAME);
        return duration != null && duration == -1;
    }

    public boolean handles(Uri uri) {
        // Acceptance is decided solely by MediaStoreUtil.isMediaStoreVideoUri.
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class VideoThumbnailLoaderFactory implements ModelLoaderFactory {
        private final Context context;

        public VideoThumbnailLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader over the factory's context.
            return new VideoThumbnailUriLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
