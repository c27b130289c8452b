/*
 * Pairs a color picker with a hex text field and keeps the two in step. Each picker change is
 * turned into uppercase hex text, passed to the registered OnColorTextListener, and written into
 * the field. When the user presses the keyboard's Done action, the typed value is parsed and moves
 * the picker. The listener is told only about changes that start at the picker.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.colorpicker.ColorPickerPreference;
import com.selveno.bdlivepush.colorpicker.ColorPickerView;

import toast.ToastUtil;

import java.util.Locale;

public class ComponentTextColorView extends RelativeLayout {

    public ColorPickerView colorPicker;
    public EditText colorValue;

    /**
     * May be null; every callback checks for it before calling, so the view works with no listener
     * set.
     */
    public OnColorTextListener listener;

    public ComponentTextColorView(Context context) {
        super(context);
        initView(context);
    }

    public ComponentTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComponentTextColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_component_text_color, this);
        colorPicker = findViewById(R.id.color_picker_view);
        colorValue = findViewById(R.id.color_value);

        // 颜色选择器监听
        colorPicker.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // The first character of the converted string is dropped and the rest uppercased,
                // so the field holds only the digits that the Done handler later requires to be
                // six long.
                String text = ColorPickerPreference.convertToRGB(color).toUpperCase(Locale.getDefault()).substring(1);
                // The listener is called before the equality check, so it fires even when the
                // field already shows this value.
                if (listener != null) {
                    listener.onTextChanged(text);
                }
                // Skipping an identical value avoids rewriting the field, which would reset its
                // selection.
                if (text.equals(colorValue.getText().toString())) {
                    return;
                }
                colorValue.setText(text);
            }
        });
        // EditText完成输入事件
        colorValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before validation, so it closes even when the typed
                    // value is rejected.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // 根据这里的值，改变颜色
                    String colorValueString = colorValue.getText().toString();
                    // Only the length is checked here; six characters that are not valid hex are
                    // left to convertToColorInt, whose exception is caught below.
                    if (colorValueString.length() != 6) {
                        ToastUtil.show("颜色值不合法");
                    } else {
                        Integer color = null;
                        try {
                            color = ColorPickerPreference.convertToColorInt(colorValueString);
                            // Compares the picker's int with the unboxed parsed value, so setColor
                            // runs only when the color actually differs.
                            if (colorPicker.getColor() != color) {
                                colorPicker.setColor(color);
                            }
                        } catch (Exception e) {
                            ToastUtil.show("颜色值不合法");
                        }
                    }
                    // Returning true marks the Done action as consumed; any other action returns
                    // false and gets the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Writes only the text field; the picker does not move, because typed text is parsed only on
     * the Done action.
     */
    public void setData(String colorValue) {
        this.colorValue.setText(colorValue);
    }

    public void setListener(OnColorTextListener listener) {
        this.listener = listener;
    }

    public interface OnColorTextListener {
        void onTextChanged(String value);
    }
}
