/*
 * Keeps an ordered list of transcoders keyed by data class and resource class and looks them up by
 * type compatibility. Every method is synchronized on the registry. A lookup returns the identity
 * case when the requested class is a supertype of the data class; otherwise the first fitting
 * entry, in registration order, wins.
 */
package image.transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
  public final List<Entry<?, ?>> entries = new ArrayList<>();

  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> dataClass, Class<R> resourceClass) {
    // When the resource class is already assignable from the data class no conversion is needed,
    // so the identity transcoder is returned instead of any registered one.
    if (resourceClass.isAssignableFrom(dataClass)) {
      return IdentityTranscoder.getInstance();
    }
    for (Entry<?, ?> entry : entries) {
      if (entry.handles(dataClass, resourceClass)) {
        // Earlier registrations take precedence over later ones that also fit.
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }
    // When no entry fits, callers get an exception, never null.
    throw new IllegalArgumentException(
            "No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
  }

  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass,
                                                                Class<R> resourceClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // See the comment in getTranscoder().
    if (resourceClass.isAssignableFrom(dataClass)) {
      transcodeClasses.add(resourceClass);
      return transcodeClasses;
    }
    for (Entry<?, ?> entry : entries) {
      // The contains check lists each resource class only once, even when several entries share
      // it.
      if (entry.handles(dataClass, resourceClass)
              && !transcodeClasses.contains((Class<R>) entry.resourceClass)) {
        transcodeClasses.add((Class<R>) entry.resourceClass);
      }
    }
    return transcodeClasses;
  }

  public synchronized <Z, R> void register(Class<Z> dataClass,
                                           Class<R> resourceClass,
                                           ResourceTranscoder<Z, R> transcoder) {
    entries.add(new Entry<>(dataClass, resourceClass, transcoder));
  }

  public static final class Entry<Z, R> {
    public final Class<Z> dataClass;
    public final Class<R> resourceClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public Entry(
            Class<Z> dataClass, Class<R> resourceClass,
            ResourceTranscoder<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
      // An entry matches when the requested data class is its data class or a subclass of it, and
      // its resource class is the requested class or a subclass of it; e.g. an entry from Drawable
      // to BitmapDrawable handles a request from BitmapDrawable to Drawable.
      return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(
              this.resourceClass);
    }
  }
}
