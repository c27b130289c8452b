/*
 * Builds a centred dialog sized to its content around dealing_view. setMessage can change its text
 * while it is showing.
 */
package com.selveno.bdviews.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdviews.R;

/**
 * Modal "working..." dialog with a message; back and outside touches do not close it, the caller
 * dismisses it when the work ends.
 */
public class DealingView extends AppCompatDialog {

    public final TextView messageText;

    public DealingView(Context context) {
        super(context);
        setContentView(R.layout.dealing_view);
        messageText = findViewById(R.id.deal_text);
        setCancelable(false);
        Window window = getWindow();
        // getWindow can return null; then the dialog keeps the default window size, position and
        // animations.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The width and height changes take effect only once the params are written back here.
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.drawable.trans_full_bg);
            window.setWindowAnimations(R.style.dialogStyle);
        }
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
