package image.transcode;

import android.content.res.Resources;

import support.Checks;

import options.LoadOptions;

import engine.RecyclableResource;

import bitmap.LazyDrawableResources;

/**
 * Wraps the input in a lazy drawable resource backed by these Resources; no conversion happens
 * here.
 */
public class ResourcesTranscoder implements ResourceTranscoder{
  public final Resources resources;

  public ResourcesTranscoder(Resources resources) {
    // resources must not be null.
    this.resources = (Resources) Checks.checkNotNull(resources);
  }

  @Override
  public RecyclableResource transcode(RecyclableResource toTranscode,
                                        LoadOptions options) {
    return LazyDrawableResources.obtain(resources, toTranscode);
  }
}
