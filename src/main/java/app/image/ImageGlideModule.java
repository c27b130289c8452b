/*
 * Sets up Glide when it is built. registerComponents first puts four model loaders ahead of
 * Glide's defaults. It then collects the transcoders in a TranscoderRegistry and copies each entry
 * into Glide's registry. Nothing is kept between calls, and the two byte transcoders are shared
 * with the Drawable transcoder.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.net.URL;

import app.loader.HttpUrlModelLoader;
import app.loader.UriModelLoader;
import app.loader.UrlModelLoader;
import app.loader.VideoThumbnailUriLoader;
import image.transcode.BitmapBytesTranscoder;
import image.transcode.DrawableTranscoder;
import image.transcode.GifBytesTranscoder;
import image.transcode.ResourcesTranscoder;
import image.transcode.TranscoderRegistry;

/**
 * The app's Glide set-up: its model loaders go before Glide's own for media-store Uris (images
 * and video frames), URLs and GlideUrls, and its transcoders are registered for the classes their
 * names give.
 */
@GlideModule
public final class ImageGlideModule extends AppGlideModule {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Each prepend goes in front of those already registered. So for a Uri the video-thumbnail
        // loader is tried before UriModelLoader, and both come before Glide's own Uri loaders.
        registry.prepend(Uri.class, InputStream.class, new UriModelLoader.UriLoaderFactory(context));
        registry.prepend(Uri.class, InputStream.class, new VideoThumbnailUriLoader.VideoThumbnailLoaderFactory(context));
        registry.prepend(URL.class, InputStream.class, new UrlModelLoader.UrlLoaderFactory());
        registry.prepend(GlideUrl.class, InputStream.class, new HttpUrlModelLoader.HttpUrlLoaderFactory());

        // Transcoders are gathered here first and copied into Glide's registry below, in the order
        // they are registered.
        TranscoderRegistry transcoders = new TranscoderRegistry();
        // One instance of each byte transcoder is made, so the Drawable-to-bytes transcoder below
        // uses the same objects as the Bitmap and GifDrawable entries.
        BitmapBytesTranscoder bitmapBytes = new BitmapBytesTranscoder();
        GifBytesTranscoder gifBytes = new GifBytesTranscoder();
        transcoders.register(Bitmap.class, BitmapDrawable.class, new ResourcesTranscoder(context.getResources()));
        transcoders.register(Bitmap.class, byte[].class, bitmapBytes);
        transcoders.register(GifDrawable.class, byte[].class, gifBytes);
        transcoders.register(Drawable.class, byte[].class, new DrawableTranscoder(glide.getBitmapPool(), bitmapBytes, gifBytes));
        for (TranscoderRegistry.Entry entry : transcoders.entries) {
            // The first class is the resource Glide decodes and the second is what it is
            // transcoded to. The raw cast is what the suppressed unchecked and rawtypes warnings
            // cover.
            registry.register(entry.dataClass, entry.resourceClass, (ResourceTranscoder) entry.transcoder);
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from also looking for modules declared in the manifest, so this
        // annotated module alone configures it.
        return false;
    }
}
