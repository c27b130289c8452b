package com.selveno.bdviews.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdviews.R;

/**
 * Centred, non-cancellable spinner with a message (layout center_loading_dialog).
 */
public class CenterLoadingDialog extends AppCompatDialog {

    public final TextView messageView;

    public CenterLoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.center_loading_dialog);
        messageView = findViewById(R.id.message);
        // Back and outside touches do not close it, so the holder must call dismiss().
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Wrap content so the dialog sizes to its message instead of the theme's default
            // width.
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.drawable.trans_full_bg);
            window.setWindowAnimations(R.style.dialogStyle);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public static class Builder {
        /**
         * Must be an Activity context, because show() needs a window token.
         */
        public final Context context;
        public String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Builds the dialog and shows it. The one caller (PdfActivity) never calls show() itself and
         * only sets messages on and dismisses what this returns, so create() is read as
         * "create and show" (a reading, not a certainty).
         */
        public CenterLoadingDialog create() {
            CenterLoadingDialog dialog = new CenterLoadingDialog(context);
            // Without setMessage the message is null, which TextView shows as empty text.
            dialog.setMessage(message);
            dialog.show();
            return dialog;
        }
    }
}
