package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lengths of lives and videos as clock text, and live start times.
 */
public abstract class DurationFormatter {

    /**
     * A live's length in seconds (the liveTime of a PreLiveItem, read as seconds), e.g. 75 gives
     * "01:15" and 3725 gives "01:02:05". Null or negative counts as 0, so the view always gets
     * text.
     */
    public static String formatDuration(Double seconds) {
        if (seconds == null || seconds < 0) {
            return clock(0);
        }
        // longValue drops the fraction, e.g. 75.9 gives "01:15".
        return clock(seconds.longValue());
    }

    /**
     * A player position in milliseconds, in the same form as {@link #formatDuration(Double)}.
     */
    public static String stringForTime(long millis) {
        // Integer division drops the leftover millis, e.g. 65999 gives "01:05"; negative times
        // give "00:00".
        return clock(Math.max(0, millis / 1000));
    }

    /**
     * A start time in epoch milliseconds as "yyyy-MM-dd HH:mm"; null gives "".
     */
    public static String formatDateTime(Long millis) {
        if (millis == null) {
            return "";
        }
        // A new formatter on each call keeps this usable from any thread; the time zone is the
        // device default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "mm:ss" under an hour, "HH:mm:ss" from an hour on.
     */
    private static String clock(long totalSeconds) {
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        // There is no day field: 90000 seconds gives "25:00:00".
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
