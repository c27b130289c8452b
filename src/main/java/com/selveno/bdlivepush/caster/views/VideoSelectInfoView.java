/*
 * Dialog that asks for a video name and a play mode and hands both to a listener on confirm.
 * submit checks that the name is not empty, turns the checked radio button into a loop count and
 * then closes the dialog.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selveno.bdlivepush.R;
import com.selveno.bdviews.dialog.BaseDialog;

import toast.ToastUtil;

import statusbar.StatusBarUtil;

public class VideoSelectInfoView extends BaseDialog {
    public EditText nameInput;
    public RadioGroup playModeGroup;
    public TextView confirmButton;
    public InfoConfirmListener listener;

    public VideoSelectInfoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.view_video_select_info);
        nameInput = findViewById(R.id.caster_video_add_name);
        playModeGroup = findViewById(R.id.play_mode);
        confirmButton = findViewById(R.id.caster_video_add_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        setLayout(true, Gravity.CENTER);
        StatusBarUtil.apply(getWindow());
    }

    private void submit() {
        String name = nameInput.getText().toString();
        // An empty name shows a toast and leaves the dialog open without calling the listener.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("视频名称不能为空");
            return;
        }
        // -1 is passed unless the single_play button is checked, in which case 0 is passed as the
        // loop count.
        int singleLoop = -1;
        if (playModeGroup.getCheckedRadioButtonId() == R.id.single_play) {
            singleLoop = 0;
        }
        if (listener != null) {
            listener.onInfoConfirmed(name, singleLoop);
        }
        // Dismisses after the listener runs, and also when none is set.
        dismiss();
    }

    public void setListener(InfoConfirmListener listener) {
        this.listener = listener;
    }

    public interface InfoConfirmListener {
        public void onInfoConfirmed(String name, int loopTimes);
    }
}
