package picker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the system gallery to pick one image; the result comes back to the activity with request
 * code {@link #REQUEST_CODE} and the image's Uri as the Intent's data.
 */
public abstract class ImagePicker {

    /**
     * Must differ from the other request codes the activity handles. It fits in 16 bits, as a
     * FragmentActivity requires.
     */
    public static final int REQUEST_CODE = 39171;

    public static void pick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
