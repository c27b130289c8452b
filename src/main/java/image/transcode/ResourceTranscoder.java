package image.transcode;

import options.LoadOptions;

import engine.RecyclableResource;

/**
 * Z and R play no part in transcode itself; they only type the registry lookups.
 */
public interface ResourceTranscoder<Z, R> {
  RecyclableResource transcode(RecyclableResource toTranscode, LoadOptions options);
}
