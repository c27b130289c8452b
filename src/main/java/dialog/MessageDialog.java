package dialog;

import android.app.Activity;

import com.selveno.bdviews.dialog.MyAlertDialog;

/**
 * An explanation with a title and no buttons, shown while the system asks for a permission.
 */
public class MessageDialog extends MyAlertDialog {

    /**
     * Subclasses that need buttons show the row again after this constructor.
     */
    public MessageDialog(Activity activity) {
        super(activity);
        // MyAlertDialog hides the button row for true.
        setButtonLineHidden(true);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }
}
