/*
 * Turns a decoded Bitmap resource into a byte-array resource by compressing the bitmap with the
 * format and quality fixed at construction, which default to JPEG at 100.
 */
package image.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that can convert {@link android.graphics.Bitmap}s to byte arrays.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder {
  public final Bitmap.CompressFormat compressFormat;
  public final int quality;
  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
    this.compressFormat = compressFormat;
    this.quality = quality;
  }

  @Override
  public Resource transcode(Resource toTranscode,
                               Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = (Bitmap) toTranscode.get();
    bitmap.compress(compressFormat, quality, os);
    // The input resource is recycled after its bytes are written out, so it must not be used again
    // once transcode returns.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
