package com.selveno.bdviews.apng;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import imagesource.AssetImageSource;

/**
 * Drawable for the app's APNG images (indicators and tab icons from assets, downloaded float
 * icons). No APNG decoder is available to this build, so the image is decoded with BitmapFactory,
 * which reads an APNG as the plain PNG it also is: the drawable shows the first frame and does
 * not animate. A file that cannot be read gives an empty drawable.
 */
public class APNGDrawable extends BitmapDrawable {

    public APNGDrawable(AssetImageSource source) {
        // The context's resources set the target density the bitmap is scaled for.
        this(source.context.getResources(), source.decode());
    }

    public APNGDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /**
     * @param name file name inside the app's assets
     */
    public static APNGDrawable create(Context context, String name) {
        return new APNGDrawable(new AssetImageSource(context, name));
    }

    /**
     * @param path absolute path of an APNG (or PNG) file
     */
    public static APNGDrawable fromFile(String path) {
        // System resources give the device density as the target. A missing file gives a null
        // bitmap and so an empty drawable.
        return new APNGDrawable(Resources.getSystem(), BitmapFactory.decodeFile(path));
    }
}
