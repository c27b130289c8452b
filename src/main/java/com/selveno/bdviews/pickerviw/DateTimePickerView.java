package com.selveno.bdviews.pickerviw;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.selveno.bdviews.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Wheels for year, month, day and (unless app:showTime="false") hour and minute. The choice is
 * kept between the start and end dates when they are set: a wheel turned past a bound snaps back
 * to it. Every change is reported to the listener.
 */
public class DateTimePickerView extends LinearLayout {

    public final NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    public Calendar startDate, endDate;
    /**
     * Seconds and milliseconds are kept at zero, so the choice is a whole minute.
     */
    public final Calendar selected = Calendar.getInstance();
    public OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        boolean showTime = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateTimePickerView);
            showTime = a.getBoolean(R.styleable.DateTimePickerView_showTime, true);
            a.recycle();
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        hourWheel = addWheel();
        minuteWheel = addWheel();
        // Hidden wheels still feed readWheels, so the time of day keeps whatever selected holds.
        if (!showTime) {
            hourWheel.setVisibility(GONE);
            minuteWheel.setVisibility(GONE);
        }
        update();
    }

    public final NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        // Keeps the wheel's text field from taking focus, so a value changes only by turning.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads every wheel, then update clamps and redraws, so the listener gets the
                // bounded value.
                readWheels();
                update();
                if (listener != null) {
                    listener.onSelectedDateChanged(getSelectedDate());
                }
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Earliest selectable moment; the current choice moves up to it if it is earlier. */
    public void setStartDate(Calendar start) {
        // Cloned, so later changes to the caller's Calendar do not move the bound.
        startDate = start == null ? null : (Calendar) start.clone();
        update();
    }

    /** Latest selectable moment; the current choice moves down to it if it is later. */
    public void setEndDate(Calendar end) {
        endDate = end == null ? null : (Calendar) end.clone();
        update();
    }

    public void setSelectedDate(Calendar calendar) {
        selected.setTimeInMillis(calendar.getTimeInMillis());
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        update();
    }

    /**
     * @param month 1 to 12
     */
    public void setSelectedDate(int year, int month, int day) {
        // Day 1 first, so a month shorter than the current day cannot roll over. A request for 2,
        // 31 lands on February 28 in a non-leap year.
        selected.set(year, month - 1, 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        update();
    }

    /** A copy of the current choice. */
    public Calendar getSelectedDate() {
        // A clone, so callers cannot change the choice behind the wheels.
        return (Calendar) selected.clone();
    }

    /**
     * The chosen date as a map keyed by Calendar.YEAR, Calendar.MONTH (1 to 12) and
     * Calendar.DAY_OF_MONTH.
     */
    public Map<Integer, Integer> getSelectedDateMayNon() {
        Map<Integer, Integer> date = new HashMap<>();
        date.put(Calendar.YEAR, selected.get(Calendar.YEAR));
        // Calendar counts months from 0, and the map gives 1 for January.
        date.put(Calendar.MONTH, selected.get(Calendar.MONTH) + 1);
        date.put(Calendar.DAY_OF_MONTH, selected.get(Calendar.DAY_OF_MONTH));
        return date;
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    public final void readWheels() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue() - 1;
        // A cleared calendar on day 1 gives the new month's length with no rollover from the old
        // day.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        // A day wheel still on 31 after switching to April gives 30.
        int day = Math.min(dayWheel.getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(year, month, day, hourWheel.getValue(), minuteWheel.getValue(), 0);
    }

    /** Keeps the choice within the bounds and shows it on the wheels. */
    public final void update() {
        // A clamp copies the bound's exact moment, and the seconds are cleared just after.
        if (startDate != null && selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        int year = selected.get(Calendar.YEAR);
        // Without bounds the year wheel spans 50 years before the chosen year and 10 after.
        int minYear = startDate != null ? startDate.get(Calendar.YEAR) : year - 50;
        int maxYear = endDate != null ? endDate.get(Calendar.YEAR) : Math.max(year, minYear) + 10;
        setRange(yearWheel, minYear, maxYear, year);
        setRange(monthWheel, 1, 12, selected.get(Calendar.MONTH) + 1);
        // The day range follows the chosen month, from 28 to 31 days.
        setRange(dayWheel, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        setRange(hourWheel, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setRange(minuteWheel, 0, 59, selected.get(Calendar.MINUTE));
    }

    public static void setRange(NumberPicker wheel, int min, int max, int value) {
        // Max first when the range moves up, min first when it moves down, so min never passes max.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        // The value lies inside the range, since update derives both from selected.
        wheel.setValue(value);
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar calendar);
    }
}
