package dialog;

import android.app.Activity;

/**
 * A question with a cancel and a confirm button; the listeners close it themselves.
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Activity activity) {
        super(activity);
        // Shows the button row that MessageDialog hides.
        setButtonLineHidden(false);
    }

    public void setNegativeButton(String text, OnCancelListener listener) {
        setCancelButton(text, v -> listener.onCancel(), false);
    }

    public void setPositiveButton(String text, OnSettingsListener listener) {
        setConfirmButton(text, v -> listener.onConfirm(), false);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnSettingsListener {
        void onConfirm();
    }
}
