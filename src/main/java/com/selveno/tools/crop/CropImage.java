package com.selveno.tools.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the image cropper: {@link #activity(Uri)} builds the request, the cropped image comes back
 * to the activity with {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE}, read with
 * {@link #getActivityResult(Intent)}; a failed crop returns {@link #CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE}.
 */
public abstract class CropImage {

    /**
     * start() uses 203 as the request code. CropImageActivity sets 204 as the result code when
     * loading or saving fails.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result of a crop, or null when the Intent carries none. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        // && binds tighter than ||, so null is returned when the intent is null or carries neither
        // extra.
        if (data == null || !data.hasExtra(CropImageActivity.EXTRA_URI) && !data.hasExtra(CropImageActivity.EXTRA_ERROR)) {
            return null;
        }
        // One of the two is null: a success carries only the Uri, a failure only the error.
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(CropImageActivity.EXTRA_URI),
                (Exception) data.getSerializableExtra(CropImageActivity.EXTRA_ERROR));
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        /**
         * Package-private, so requests start from CropImage.activity.
         */
        ActivityBuilder(Uri uri) {
            intent.putExtra(CropImageActivity.EXTRA_SOURCE, uri);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            // Passed by name; CropImageActivity turns it back into the enum with valueOf.
            intent.putExtra(CropImageActivity.EXTRA_GUIDELINES, guidelines.name());
            return this;
        }

        public ActivityBuilder setActivityTitle(String title) {
            intent.putExtra(CropImageActivity.EXTRA_TITLE, title);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(String title) {
            intent.putExtra(CropImageActivity.EXTRA_BUTTON, title);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, x);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, y);
            return this;
        }

        /** The size the crop is scaled to, in pixels. */
        public ActivityBuilder setRequestedSize(int width, int height) {
            // If this is never called, or either value is 0 or less, the crop comes back at its
            // own pixel size.
            intent.putExtra(CropImageActivity.EXTRA_WIDTH, width);
            intent.putExtra(CropImageActivity.EXTRA_HEIGHT, height);
            return this;
        }

        /** The cropper's screen orientation (ActivityInfo: 0 landscape, 1 portrait). */
        public ActivityBuilder setScreenOrientation(int orientation) {
            // Without this call, the cropper's orientation is left as it is.
            intent.putExtra(CropImageActivity.EXTRA_ORIENTATION, orientation);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
