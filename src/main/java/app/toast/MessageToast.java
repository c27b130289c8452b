/*
 * Short text toast built on BaseToast's inflated layout.
 */
package app.toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.selveno.bdlivepush.R;

/**
 * Toast variant that shows a lightweight text message.
 */
public class MessageToast extends BaseToast {

    /**
     * Has no initializer, so the value set by initView during the super constructor is kept.
     */
    public TextView messageView;

    public MessageToast(Context context) {
        super(context);
    }

    public static void showMessage(Context context, String message) {
        // A null context returns quietly instead of failing in BaseToast's Activity cast.
        if (context == null) {
            return;
        }
        MessageToast toast = new MessageToast(context);
        toast.setMessage(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.toast_common_layout;
    }

    @Override
    public void initView() {
        messageView = view.findViewById(R.id.message);
    }

    public void setMessage(String message) {
        // Usable only after construction, because messageView is set in initView.
        messageView.setText(message);
    }
}
