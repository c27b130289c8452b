/*
 * Wraps a Bitmap resource in a LazyBitmapDrawableResource built with the stored Resources, so the
 * BitmapDrawable is created only when the result is first read.
 */
package image.transcode;

import android.content.res.Resources;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class ResourcesTranscoder implements ResourceTranscoder{
  public final Resources resources;

  public ResourcesTranscoder(Resources resources) {
    // checkNotNull fails at construction rather than at the first transcode.
    this.resources = (Resources) Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource transcode(Resource toTranscode,
                                        Options options) {
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
