/*
 * Reads the crop settings from the launching Intent, decodes the source image into a CropImageView
 * and waits for the menu button. Pressing it crops the window (scaled when a size was given),
 * writes it to a new JPEG in the cache folder and finishes with RESULT_OK and that file's Uri; a
 * failure to load or save finishes with the error code and the exception instead.
 */
package com.selveno.tools.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The cropper's screen: the image in a {@link CropImageView}, and the menu button that crops it,
 * saves the crop as a JPEG in the cache folder and returns its Uri.
 */
public class CropImageActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared with CropImage, which writes the request and reads the result.
     */
    static final String EXTRA_SOURCE = "crop.source";
    static final String EXTRA_GUIDELINES = "crop.guidelines";
    static final String EXTRA_TITLE = "crop.title";
    static final String EXTRA_BUTTON = "crop.button";
    static final String EXTRA_ASPECT_X = "crop.aspectX";
    static final String EXTRA_ASPECT_Y = "crop.aspectY";
    static final String EXTRA_WIDTH = "crop.width";
    static final String EXTRA_HEIGHT = "crop.height";
    static final String EXTRA_ORIENTATION = "crop.orientation";
    static final String EXTRA_URI = "crop.uri";
    static final String EXTRA_ERROR = "crop.error";

    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_ORIENTATION)) {
            // Set only when the request names an orientation; otherwise the activity keeps its
            // default.
            setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION, 1));
        }
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        cropView = new CropImageView(this);
        setContentView(cropView);
        Uri source = intent.getParcelableExtra(EXTRA_SOURCE);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; throwing turns that into the
            // error path below.
            if (bitmap == null) {
                throw new IOException("not an image: " + source);
            }
            String guidelines = intent.getStringExtra(EXTRA_GUIDELINES);
            // The aspect ratio defaults to 1:1 and guidelines to OFF; an unknown guideline name
            // makes valueOf throw, which the catch also reports.
            cropView.setImage(bitmap, intent.getIntExtra(EXTRA_ASPECT_X, 1), intent.getIntExtra(EXTRA_ASPECT_Y, 1),
                    guidelines == null ? CropImageView.Guidelines.OFF : CropImageView.Guidelines.valueOf(guidelines));
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught too, so a bad extra ends with the error code rather than
            // a crash.
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String title = getIntent().getStringExtra(EXTRA_BUTTON);
        // Item id 1 is what onOptionsItemSelected checks for; the label falls back to "OK".
        menu.add(0, 1, 0, title == null ? "OK" : title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 1) {
            return super.onOptionsItemSelected(item);
        }
        // A width or height of 0, as when the extras are absent, returns the crop unscaled.
        Bitmap crop = cropView.getCroppedImage(getIntent().getIntExtra(EXTRA_WIDTH, 0), getIntent().getIntExtra(EXTRA_HEIGHT, 0));
        // The timestamp gives each crop its own file name.
        File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
            finishWith(Activity.RESULT_OK, Uri.fromFile(file), null);
        } catch (IOException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
        return true;
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        Intent data = new Intent();
        // Both keys are put even when their value is null, so CropImage.getActivityResult finds
        // them and returns a CropResult with one side null.
        data.putExtra(EXTRA_URI, uri);
        data.putExtra(EXTRA_ERROR, error);
        setResult(resultCode, data);
        finish();
    }
}
