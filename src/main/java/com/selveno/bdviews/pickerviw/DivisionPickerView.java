package com.selveno.bdviews.pickerviw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels (province, city, district) over a DivisionItem tree. Turning a wheel
 * refills the wheels to its right and reports the deepest selected entry; a level without entries
 * is hidden.
 */
public class DivisionPickerView extends LinearLayout {

    public static final int LEVELS = 3;
    public final NumberPicker[] wheels = new NumberPicker[LEVELS];
    /** Entries shown on each wheel. */
    public final List<List<? extends DivisionItem>> levels = new ArrayList<>();
    public OnSelectedChangedListener listener;

    public DivisionPickerView(Context context) {
        this(context, null);
    }

    public DivisionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            // No wrap, so the first and last entries are real ends.
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Every wheel below the turned one starts again at its first entry.
                    fill(level + 1, -1);
                    notifySelected();
                }
            });
            wheels[i] = wheel;
            // One null slot per level, so levels.set works for every level from the start.
            levels.add(null);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * @param items top-level entries
     * @param first, second, third index to start on at each level; -1 (or out of range) starts on
     *                           the first entry
     */
    public void setData(List<? extends DivisionItem> items, int first, int second, int third) {
        levels.set(0, items);
        setWheel(0, items, first);
        fill(1, second);
        // fill(1) already refilled level 2 at index 0. This second call applies the requested
        // third index.
        if (levels.get(1) != null && !levels.get(1).isEmpty()) {
            fill(2, third);
        }
    }

    public void setOnSelectedDateChangedListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    /** The deepest entry selected, or null when there are no entries. */
    public DivisionItem getSelected() {
        // Stops at the first level without entries, so with only two levels it returns the
        // second-level entry.
        DivisionItem selected = null;
        for (int i = 0; i < LEVELS; i++) {
            List<? extends DivisionItem> items = levels.get(i);
            if (items == null || items.isEmpty()) {
                break;
            }
            // The wheel value is an index into that level's list, from 0 to size - 1.
            selected = items.get(wheels[i].getValue());
        }
        return selected;
    }

    /** Refills the wheel of the given level (and those below) from the selection above it. */
    public final void fill(int level, int index) {
        if (level >= LEVELS) {
            return;
        }
        // level is at least 1 here, because level 0 is set only by setData.
        List<? extends DivisionItem> above = levels.get(level - 1);
        List<? extends DivisionItem> items = null;
        if (above != null && !above.isEmpty()) {
            // Children of the entry selected one level up. Null or empty hides this wheel.
            items = above.get(wheels[level - 1].getValue()).getChildren();
        }
        levels.set(level, items);
        setWheel(level, items, index);
        // Every lower level restarts at index 0.
        fill(level + 1, -1);
    }

    public final void setWheel(int level, List<? extends DivisionItem> items, int index) {
        NumberPicker wheel = wheels[level];
        if (items == null || items.isEmpty()) {
            // The hidden wheel keeps its old range and names. getSelected stops at this level
            // because of its empty list.
            wheel.setVisibility(GONE);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getText();
        }
        // The old names must go before the range shrinks, or NumberPicker rejects the range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // -1 or an index out of range falls back to 0.
        wheel.setValue(index >= 0 && index < names.length ? index : 0);
        wheel.setVisibility(VISIBLE);
    }

    public final void notifySelected() {
        DivisionItem selected = getSelected();
        // Nothing is reported while the top level is empty.
        if (listener != null && selected != null) {
            listener.onSelected(selected);
        }
    }

    public interface OnSelectedChangedListener {
        void onSelected(DivisionItem item);
    }
}
