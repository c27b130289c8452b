package com.selveno.bdviews.others;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls sideways (marquee) when it does not fit, without needing focus
 * (page titles, the selected area name).
 */
public class MaqeeTextView extends AppCompatTextView {

    public MaqeeTextView(Context context) {
        this(context, null);
    }

    public MaqeeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MaqeeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A marquee needs a single line, because wrapped text never scrolls.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // Selected from the start, together with isFocused below, so the marquee begins with no
        // user input.
        setSelected(true);
    }

    /** The marquee of a TextView runs only while it is focused, so it always says it is. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
