/*
 * Extends the library's transcoder interface with a raw-typed transcode method that the
 * transcoders in this package implement.
 */
package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, R> {
  Resource transcode(Resource toTranscode, Options options);
}
