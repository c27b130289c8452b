/*
 * Dialog that collects a name and a URL from two text fields and hands them to a listener when the
 * confirm button is tapped. The constructor inflates the layout, wires the button to submit,
 * centres the dialog and applies status-bar styling. submit checks both fields in order. If either
 * field is empty it shows a toast and keeps the dialog open; otherwise it calls the listener, if
 * one is set, and dismisses.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.selveno.bdlivepush.R;
import com.selveno.bdviews.dialog.BaseDialog;

import toast.ToastUtil;
import statusbar.StatusBarUtil;

public class AddUrlView extends BaseDialog {
    
    public TextView          confirmButton;
    
    public UrlConfirmListener confirmListener;
    
    public EditText           nameEdit;
    
    public EditText           urlEdit;
    
    
    public AddUrlView(Context context) {
        super(context);
        initView(context);
    }
    
    private void initView(Context context) {
        setContentView(R.layout.view_add_url);
        this.nameEdit = findViewById(R.id.caster_add_name);
        this.urlEdit = findViewById(R.id.caster_add_url);
        this.confirmButton = findViewById(R.id.caster_add_confirm);
        this.confirmButton.setOnClickListener(v -> this.submit());
        setLayout(true, Gravity.CENTER);
        StatusBarUtil.apply(getWindow());
    }
    
    /**
     * The name is checked before the URL, so when both are empty only the name toast appears.
     * TextUtils.isEmpty tests only for null or zero length, so text made of spaces passes.
     */
    private void submit() {
        String name = this.nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("视频名称不能为空");
            return;
        }
        String url = this.urlEdit.getText().toString();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("视频地址不能为空");
            return;
        }
        if (this.confirmListener != null) {
            this.confirmListener.onConfirm(name, url);
        }
        // Dismissal also happens when no listener is set, in which case the entered values are
        // simply dropped.
        dismiss();
    }
    
    /**
     * The listener may be set or replaced at any time before confirming; setting it to null turns
     * the callback off.
     */
    public void setConfirmListener(UrlConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
    
    public interface UrlConfirmListener {
        
        void onConfirm(String name, String url);
    }
}
