/*
 * A bottom-aligned dialog holding a date-time picker limited to the span from the configured start
 * date to the moment the dialog was built. Submit reads the picker's selection, hands it to the
 * listener if one is set, and hides the dialog; cancel only hides it.
 */
package com.selveno.bdarticles.view;

import a7.DateFormatter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.selveno.bdarticles.ArticleSdkConfig;
import com.selveno.bdarticles.R;
import com.selveno.bdviews.dialog.BaseDialog;
import com.selveno.bdviews.pickerviw.DateTimePickerView;
import com.selveno.bdviews.text.FontTextView;

import java.util.Map;

public class DatePickerDialog extends BaseDialog implements View.OnClickListener {

    public FontTextView submitBtn;
    public FontTextView cancelBtn;
    public DateTimePickerView picker;
    public OnDateSelectedListener listener;

    public DatePickerDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.tl_dialog_date_picker);
        picker = (DateTimePickerView) findViewById(R.id.date_picker);
        submitBtn = (FontTextView) findViewById(R.id.sub_btn);
        cancelBtn = (FontTextView) findViewById(R.id.cancel_btn);
        setLayout(true, Gravity.BOTTOM);
        // The start date string is parsed with the "yyyy-MM-dd" pattern; the end bound is fixed at
        // construction, so a dialog that is reused later keeps that older upper limit.
        picker.setStartDate(new DateFormatter(ArticleSdkConfig.getInstance().getStartDate(), "yyyy-MM-dd").toCalendar());
        picker.setEndDate(new DateFormatter().toCalendar());
        submitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    public void setSelectedDate(int year, int month, int day) {
        picker.setSelectedDate(year, month, day);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == submitBtn) {
            // The selection is read before the listener check, and the dialog is hidden whether or
            // not a listener is set.
            Map<Integer, Integer> date = picker.getSelectedDateMayNon();
            if (listener != null) {
                listener.onDateSelected(date);
            }
            hide();
        } else if (v == cancelBtn) {
            hide();
        }
    }

    /**
     * The callback receives the picker's raw map; the meaning of its keys comes from
     * DateTimePickerView.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Map date);
    }
}
