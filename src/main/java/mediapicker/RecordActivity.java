/*
 * Starts the camera's video capture as soon as it is created, then turns the returned content Uri
 * into MediaPicker's result extras and closes.
 */
package mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Records a video with the device's camera app and hands it back in MediaPicker's form.
 */
public class RecordActivity extends Activity {
    public static final int RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Capture starts only on the first creation, so a recreated activity does not open a
        // second camera request.
        if (savedInstanceState == null) {
            try {
                // With no "maxSeconds" extra, the limit defaults to 15 seconds.
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        .putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra("maxSeconds", 15)), RECORD);
            } catch (ActivityNotFoundException e) {
                // When no app can record video, the activity closes without setResult, so the
                // caller receives RESULT_CANCELED.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a reply with no Uri, sets no result and also ends as
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("type", 2).putExtra("dataType", 0).putExtra("uri", data.getData()));
        }
        finish();
    }
}
