/*
 * Converts a Drawable resource by handing it to one of two wrapped transcoders, chosen by the
 * drawable's runtime type. A BitmapDrawable's bitmap is wrapped in a pooled BitmapResource and
 * passed to the bitmap transcoder, a GifDrawable resource goes unchanged to the GIF transcoder,
 * and any other drawable yields null.
 */
package image.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableTranscoder implements ResourceTranscoder {
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder bitmapDrawableResourceTranscoder;
  public final ResourceTranscoder gifDrawableBytesTranscoder;

  public DrawableTranscoder(BitmapPool bitmapPool,
                            ResourceTranscoder bitmapDrawableResourceTranscoder,
                            ResourceTranscoder gifDrawableBytesTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapDrawableResourceTranscoder = bitmapDrawableResourceTranscoder;
    this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
  }

  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    Drawable drawable = (Drawable) toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // BitmapResource.obtain ties the bitmap to bitmapPool, so the bitmap can go back to the pool
      // when the new resource is recycled.
      return bitmapDrawableResourceTranscoder.transcode(
              BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      return gifDrawableBytesTranscoder.transcode(unwrap(toTranscode), options);
    } else {
      return null;
    }
  }

  /**
   * Returns the same resource it receives, with no wrapping.
   */
  public static Resource unwrap(
          Resource resource) {
    return resource;
  }
}
