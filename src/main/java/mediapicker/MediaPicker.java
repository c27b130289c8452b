package mediapicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Gets media for a screen: the result comes back under request code 37376 with "type" (2 a
 * video), "dataType" (0: "uri" and "cover" are Uris) and "uri".
 */
public class MediaPicker {
    public static final int REQUEST_CODE = 37376;

    /** maxSeconds: the longest recording. */
    public void pick(Activity activity, PickType type, int maxSeconds) {
        // maxSeconds travels as an extra to RecordActivity, which hands it to the camera as the
        // duration limit.
        activity.startActivityForResult(new Intent(activity, RecordActivity.class)
                .putExtra("maxSeconds", maxSeconds), REQUEST_CODE);
    }
}
