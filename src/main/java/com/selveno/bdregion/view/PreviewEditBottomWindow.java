/*
 * A bottom-sheet dialog for creating or editing a scheduled live preview, with a title entered
 * through a separate text input dialog and a start time chosen on a date-time picker. With no
 * item, submit calls editRequest.create for liveId; with an item, it calls editRequest.update for
 * the item's id. The title and time are saved in pendingTitle and pendingTime at submit time, so
 * the success callback can pass them to ResultCallback and then dismiss. updateSubmitState enables
 * the button only when the title is non-empty and, when editing, when the title or time differs
 * from the item.
 */
package com.selveno.bdregion.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdregion.R;
import com.selveno.bdregion.entity.PreLiveItem;
import com.selveno.bdviews.dialog.InputTextMsgDialog;
import com.selveno.bdviews.pickerviw.DateTimePickerView;

import a7.DateFormatter;
import toast.ToastUtil;
import v4.EditRequest;

import java.util.Calendar;

public class PreviewEditBottomWindow extends AppCompatDialog implements View.OnClickListener {
    public Context context;

    public TextView titleView;
    public TextView submitButton;
    public DateTimePickerView datePicker;

    public InputTextMsgDialog inputDialog;

    public EditRequest editRequest;

    public PreLiveItem item;

    public Long pendingTime;
    public String pendingTitle;

    public String liveId;

    public ResultCallback callback;
    public PreviewEditBottomWindow(Context context, String liveId, PreLiveItem item) {
        super(context);
        setContentView(R.layout.view_preview_edit_bottom);

        this.liveId = liveId;
        this.item = item;
        this.context = context;

        titleView = findViewById(R.id.title);
        submitButton = findViewById(R.id.sub_btn);
        datePicker = findViewById(R.id.date_picker);;

        // The picker's start date is set to the current time first, and an existing item's start
        // time is then selected over it.
        datePicker.setStartDate(Calendar.getInstance());

        if (item != null) {
            datePicker.setSelectedDate(new DateFormatter(item.getStartTime()).toCalendar());
            titleView.setText(item.getTitle());
        }

        editRequest = new EditRequest(context, null, new EditRequest.Callback() {
            @Override
            public void error(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess() {
                ToastUtil.show("设置成功");
                if (callback != null) {
                    callback.onResult(pendingTitle, pendingTime);
                }
                dismiss();
            }
        });

        submitButton.setOnClickListener(this);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitleInput(titleView);
            }
        });

        datePicker.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar calendar) {
                updateSubmitState();
            }
        });

        setupWindow();

        Window window = getWindow();
        if (window != null){
            window.setWindowAnimations(com.selveno.bdviews.R.style.bottom_spread_anim_style);
        }
    }

    /**
     * The dialog is dismissed if it is showing, then cancelled, and its reference is dropped, so
     * showTitleInput builds a fresh one prefilled with the current title.
     */
    private void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    private void showTitleInput(View view){
        dismissInputDialog();
        if (inputDialog == null) {
            // The input is capped at 26 characters, the same upper limit that onClick enforces.
            inputDialog = new InputTextMsgDialog(context, com.selveno.bdviews.R.style.asdk_dialog_center);

            inputDialog.setHint("直播点什么...");
            inputDialog.setConfirmText("确定");
            inputDialog.setText2(titleView.getText().toString());
            inputDialog.setMaxLength(26);

            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {

                @Override
                public void dismiss(String text) {

                }

                @Override
                public void onTextSend(String msg) {
                    // The entered text replaces the title, and the submit button is re-evaluated
                    // for the new value.
                    titleView.setText(msg);
                    updateSubmitState();
                }
            });
        }

        showInputDialog();
    }

    private void setupWindow() {
        // The sheet is anchored to the bottom of the screen, stretches to full width and is as
        // tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        //设置窗口宽高
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        setCancelable(true);
        getWindow().setBackgroundDrawableResource(com.selveno.bdviews.R.drawable.bottom_select_bg_r12);

    }

    private void showInputDialog() {
        inputDialog.show();
    }

    public final void updateSubmitState() {
        String title = titleView.getText().toString();

        if (item == null) {
            submitButton.setEnabled(!TextUtils.isEmpty(title));
        }else {
            // Example: when editing an item whose title and start time are unchanged, the button
            // is disabled; changing either one enables it. The time comparison is exact to the
            // millisecond against getStartTime().
            submitButton.setEnabled(!(TextUtils.isEmpty(title) || (title.equals(item.getTitle()) && datePicker.getSelectedDate().getTimeInMillis() == item.getStartTime())));
        }
    }

    /**
     * Reuses the dialog for another item; a null item clears the title and selects the date of a
     * no-argument DateFormatter.
     */
    public void setPreLiveItem(PreLiveItem item) {
        this.item = item;
        datePicker.setStartDate(Calendar.getInstance());

        if (item != null) {
            datePicker.setSelectedDate(new DateFormatter(item.getStartTime()).toCalendar());
            titleView.setText(item.getTitle());
        }else {
            titleView.setText("");
            datePicker.setSelectedDate(new DateFormatter().toCalendar());
        }
    }

    @Override
    public void onClick(View v) {
        String title = titleView.getText().toString();

        // The checks run in order: empty, shorter than 5, longer than 26, counted in Java chars.
        // For example, "abcd" stops at the second check.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请填写内容");
            return;
        }

        if (title.length() < 5) {
            ToastUtil.show("内容不能少于5个字");
            return;
        }

        if (title.length() > 26) {
            ToastUtil.show("内容不能多于26个字");
            return;
        }

        Calendar calendar = datePicker.getSelectedDate();
        // The values are saved before the request is sent, so that onSuccess can report what was
        // submitted.
        pendingTime = calendar.getTimeInMillis();
        pendingTitle = title;
        if (item != null){
            // The time is sent as a "yyyy-MM-dd HH:mm:ss" string, built from the picker's
            // Calendar.
            editRequest.update(item.getId(), title, new DateFormatter(calendar.getTime()).format("yyyy-MM-dd HH:mm:ss"));
        }else{
            editRequest.create(liveId, title, new DateFormatter(calendar.getTime()).format("yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Receives the saved title and start time in milliseconds after the server accepts the change.
     */
    public interface ResultCallback{
        void onResult(String title, Long time);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
