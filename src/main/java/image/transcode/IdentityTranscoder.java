package image.transcode;

import options.LoadOptions;

import engine.RecyclableResource;

/**
 * Returns the input untouched. The registry uses it when the requested class already accepts the
 * data class.
 */
public class IdentityTranscoder implements ResourceTranscoder {
  public static final IdentityTranscoder instance = new IdentityTranscoder();

  public static ResourceTranscoder getInstance() {
    return instance;
  }

  @Override
  public RecyclableResource transcode(RecyclableResource toTranscode,
                           LoadOptions options) {
    return toTranscode;
  }
}
