/*
 * Builds a centered dialog from the caster_local_start_tip layout and applies status bar styling
 * to its window. Its confirm button closes it, writing the checkbox choice first only when the box
 * is checked; leaving the box unchecked stores nothing.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selveno.bdlivepush.R;
import com.selveno.bdviews.dialog.BaseDialog;

import statusbar.StatusBarUtil;

import castertip.LocalTipChecker;

/**
 * A one-time notice dialog. Checking "not show again" before confirming stores that choice through
 * LocalTipChecker.
 */
public class CasterLocalStartTip extends BaseDialog {

    public CheckBox notShowAgainBox;

    public TextView confirmButton;

    public CasterLocalStartTip(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.caster_local_start_tip);
        notShowAgainBox = findViewById(R.id.not_show_again);
        confirmButton = findViewById(R.id.tip_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存状态
                if(notShowAgainBox.isChecked()){
                    // Uses the context passed to the constructor, which the click listener
                    // captures.
                    LocalTipChecker.setNotShowAgain(context);
                }
                dismiss();
            }
        });

        setLayout(false,Gravity.CENTER);
        StatusBarUtil.apply(getWindow());
    }

}
