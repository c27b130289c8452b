package image.transcode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import bytes.ByteArrayResource;

import options.LoadOptions;

import engine.RecyclableResource;

import support.ByteBuffers;

/**
 * An {@link ResourceTranscoder} that can convert {@link GifDrawable}s to byte arrays.
 */
public class GifBytesTranscoder implements ResourceTranscoder {
  public GifBytesTranscoder() {
  }

  /**
   * Copies the GIF's own data buffer, so the output is the source bytes rather than re-encoded
   * frames. The input resource is not recycled here.
   */
  @Override
  public RecyclableResource transcode(RecyclableResource toTranscode,
                               LoadOptions options) {
    GifDrawable drawable = (GifDrawable) toTranscode.get();
    ByteBuffer byteBuffer = drawable.getBuffer();
    return new ByteArrayResource(ByteBuffers.toBytes(byteBuffer));
  }
}
