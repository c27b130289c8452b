/*
 * Edits a text overlay's content, font size, animation style and font, and reports every change
 * through one TextEditListener. The text and size fields report after each edit. The two radio
 * groups turn the checked button id into a string name through toAnimateName and toFontName, and
 * fillValues maps those same names back to buttons. Because setText and check fire the watchers
 * and group listeners, a listener registered before fillValues is called back for every filled
 * value.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.selveno.bdlivepush.R;

import convert.IntParser;

public class ComponentTextEditView extends LinearLayout {

    public EditText textEdit;
    public Switch verticalSwitch;
    public EditText sizeEdit;
    public RadioGroup styleGroup;
    public RadioGroup fontGroup;

    /**
     * May be null; each watcher and group listener checks it, so edits made before a listener is
     * set are not reported.
     */
    public TextEditListener listener;

    public ComponentTextEditView(Context context) {
        super(context);
        initView(context);
    }

    public ComponentTextEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComponentTextEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_component_text_edit, this);
        textEdit = findViewById(R.id.component_edit_text);
        verticalSwitch = findViewById(R.id.component_text_vertical);
        sizeEdit = findViewById(R.id.component_text_size);
        styleGroup = findViewById(R.id.text_style_radio);
        fontGroup = findViewById(R.id.text_font_radio);
        // 文字输入变化监听
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Reported after every keystroke, not only when editing ends.
                    listener.onTextChanged(s.toString());
                }
            }
        });
        // 字号输入变化监听
        sizeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The size field is re-parsed on every keystroke, so empty or partial input
                    // reaches the listener as whatever IntParser.parse returns for it, with 14
                    // passed as the second argument.
                    listener.onSizeChanged(IntParser.parse(s.toString(), 14));
                }
            }
        });
        // 文字样式变化监听
        styleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    // The raw button id is turned into the same string names that fillValues
                    // accepts, so values round-trip between the two.
                    listener.onStyleChanged(toAnimateName(checkedId));
                }
            }
        });
        // 字体变化监听
        fontGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    listener.onFontChanged(toFontName(checkedId));
                }
            }
        });
    }

    /**
     * Writing the text and size first and then the radio groups means a registered listener
     * receives onTextChanged, onSizeChanged, onStyleChanged and onFontChanged in that order.
     */
    public void fillValues(String text, int fontSize, String animate, String font) {
        textEdit.setText(text);
        // The int is turned into text by string concatenation, e.g. 14 becomes "14", which the
        // size watcher then parses back.
        sizeEdit.setText("" + fontSize);
        // Any other value, including null, checks the "none" button, which toAnimateName reports
        // back as "none".
        if ("animateH".equals(animate)) {
            styleGroup.check(R.id.text_style_horizontal);
        } else if ("animateV".equals(animate)) {
            styleGroup.check(R.id.text_style_vertical);
        } else {
            styleGroup.check(R.id.text_style_none);
        }
        // Any font other than "KaiTi", including null, checks the sans button, which toFontName
        // reports as "NotoSansHans-Bold".
        if ("KaiTi".equals(font)) {
            fontGroup.check(R.id.text_font_kaiti);
        } else {
            fontGroup.check(R.id.text_font_sans);
        }
    }

    public void setTextEditListener(TextEditListener listener) {
        this.listener = listener;
    }

    public interface TextEditListener {
        void onTextChanged(String value);

        void onStyleChanged(String value);

        void onFontChanged(String value);

        void onSizeChanged(int value);
    }

    /**
     * Any id other than the two style buttons maps to "none", including -1, which RadioGroup
     * passes when its check is cleared.
     */
    public String toAnimateName(int resId) {
        String name = "none";
        if (resId == R.id.text_style_horizontal) {
            name = "animateH";
        } else if (resId == R.id.text_style_vertical) {
            name = "animateV";
        }
        return name;
    }

    /**
     * Every id except the KaiTi button, including -1, maps to the default font name.
     */
    public final String toFontName(int resId) {
        String name = "NotoSansHans-Bold";
        if (resId == R.id.text_font_kaiti) {
            name = "KaiTi";
        }
        return name;
    }
}
