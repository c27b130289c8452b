package imagesource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image file in the app's assets, as APNGDrawable reads it (the "playing" and "check"
 * indicators).
 */
public class AssetImageSource {

    public final Context context;
    public final String name;

    public AssetImageSource(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** The image's first frame, or null when the asset is missing or not an image. */
    public Bitmap decode() {
        try (InputStream in = context.getAssets().open(name)) {
            // decodeStream returns null rather than throwing for data that is not an image, so
            // that null does not come from the catch.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
