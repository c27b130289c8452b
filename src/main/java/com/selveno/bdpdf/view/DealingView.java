/*
 * Modal progress dialog showing one message. It sets its layout, finds the message text and sizes
 * a centered, wrap-content window with a drawable background. Callers update the text through
 * setMessage.
 */
package com.selveno.bdpdf.view;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdpdf.R;

public class DealingView extends AppCompatDialog {

    public final TextView messageText;

    public DealingView(Context context) {
        super(context);
        setContentView(R.layout.dealing_view);
        messageText = findViewById(R.id.deal_text);
        setupWindow();
    }

    private void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        getWindow().setBackgroundDrawableResource(R.drawable.transfull_bg);
        // With this off, back presses and outside taps cannot dismiss the dialog, so only code can
        // close it, for example with dismiss().
        setCancelable(false);
        Window window = getWindow();
        if (window != null){
            window.setWindowAnimations(com.selveno.bdviews.R.style.dialogStyle);
        }
    }

    public void setMessage(String message){
        messageText.setText(message);
    }
}
