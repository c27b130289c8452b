/*
 * Transcoder that hands back its input resource unchanged, shared through one static instance for
 * cases where the data type already fits the requested type.
 */
package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class IdentityTranscoder implements ResourceTranscoder {
  public static final IdentityTranscoder instance = new IdentityTranscoder();

  public static ResourceTranscoder getInstance() {
    return instance;
  }

  @Override
  public Resource transcode(Resource toTranscode,
                           Options options) {
    return toTranscode;
  }
}
