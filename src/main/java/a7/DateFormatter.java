package a7;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One point in time, in the device's time zone, written out with date patterns. Built from
 * epoch milliseconds, a Date, a text in a given pattern, or now.
 */
public class DateFormatter {

    /**
     * Ordered to match Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1 to SATURDAY = 7, so the
     * Sunday entry comes first.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Each formatter owns its own Calendar, in the default time zone. Only toCalendar hands it
     * out, and only as a clone.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Now.
     */
    public DateFormatter() {
    }

    public DateFormatter(Long millis) {
        // A null millis throws NullPointerException when it is unboxed.
        calendar.setTimeInMillis(millis);
    }

    public DateFormatter(Date date) {
        calendar.setTime(date);
    }

    /**
     * Reads text written in pattern, e.g. ("2024-01-05", "yyyy-MM-dd"); see
     * {@link #setDate(String, String)}.
     */
    public DateFormatter(String text, String pattern) {
        setDate(text, pattern);
    }

    /**
     * Moves to the time written in text; text that does not match the pattern leaves the time
     * unchanged.
     */
    public void setDate(String text, String pattern) {
        if (text == null) {
            return;
        }
        try {
            // A new SimpleDateFormat per call, because one instance may not be shared between
            // threads. Parsing is lenient, so "2024-13-01" with "yyyy-MM-dd" becomes 1 January
            // 2025. An invalid pattern throws IllegalArgumentException, which is not caught.
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
        } catch (ParseException ignore) {
        }
    }

    /**
     * Writes the time with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Writes the time relative to now, as comment lists show it: under a minute (or in the
     * future) "刚刚", under an hour "N分钟前", under a day "N小时前", under a week "N天前", and
     * otherwise the date "yyyy-MM-dd".
     */
    public String format() {
        long diff = System.currentTimeMillis() - calendar.getTimeInMillis();
        // Kept in long arithmetic. A day is 86,400,000 ms.
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            // Integer division rounds down, so 119 minutes (7,140,000 ms) gives "1小时前" in the next
            // branch and 59 minutes gives "59分钟前".
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        return format("yyyy-MM-dd");
    }

    /**
     * A copy, so changing it leaves this formatter as it is.
     */
    public Calendar toCalendar() {
        return (Calendar) calendar.clone();
    }

    /**
     * 1 to 12.
     */
    public int getMonth() {
        // Calendar.MONTH counts from 0 (JANUARY = 0).
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "周一" to "周日".
     */
    public String getWeekDay() {
        // DAY_OF_WEEK 1..7 minus one indexes WEEK_DAYS 0..6.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Moves by whole months; a day past the end of the new month becomes its last day, e.g.
     * 31 January plus one month is 28 or 29 February.
     */
    public void addMonths(int months) {
        calendar.add(Calendar.MONTH, months);
    }
}
