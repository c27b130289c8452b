/*
 * Turns a GifDrawable resource into a byte-array resource by reading the drawable's backing buffer
 * into a byte array, so the output holds the GIF's source bytes rather than decoded frames.
 */
package image.transcode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * An {@link ResourceTranscoder} that can convert {@link GifDrawable}s to byte arrays.
 */
public class GifBytesTranscoder implements ResourceTranscoder {
  public GifBytesTranscoder() {
  }

  @Override
  public Resource transcode(Resource toTranscode,
                               Options options) {
    GifDrawable drawable = (GifDrawable) toTranscode.get();
    ByteBuffer byteBuffer = drawable.getBuffer();
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
