/*
 * Pins the exact output of the app's count, distance, integer, duration and date helpers for fixed
 * inputs, and checks that a clipboard copy can be read back through ClipboardManager under
 * Robolectric. Each test calls the helpers directly and compares exact strings or numbers, so a
 * change to rounding, padding, fallback or pattern breaks a named case.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import a7.DateFormatter;
import convert.IntParser;
import utils.DurationFormatter;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The formatting and parsing rules that list rows, players and the caster console rest on. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void countsSwitchToWanAndYiWithOneCutDecimal() {
        assertEquals("9999", ClipboardHelper.formatCount(9999));
        assertEquals("1万", ClipboardHelper.formatCount(10000));
        // The one decimal is cut, not rounded. 99999 / 10000 = 9.9999 shows as 9.9, and 99999999
        // stays in the smaller unit as 9999.9 until 100000000 switches to the larger one.
        assertEquals("1.2万", ClipboardHelper.formatCount(12345));
        assertEquals("9.9万", ClipboardHelper.formatCount(99999));
        assertEquals("9999.9万", ClipboardHelper.formatCount(99999999));
        assertEquals("1亿", ClipboardHelper.formatCount(100000000));
        assertEquals("1.5亿", ClipboardHelper.formatCount(150000000));
        // Negative counts show as 0, and distances under 1000 drop their fraction, so 850.7 gives
        // 850m, not 851m.
        assertEquals("0", ClipboardHelper.formatCount(-5));
        assertEquals("850m", ClipboardHelper.formatDistance(850.7));
        assertEquals("1.5km", ClipboardHelper.formatDistance(1500));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ClipboardHelper.copy("https://example.org/x", context));
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/x", manager.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void intParserFallsBackOnBadText() {
        assertEquals(12, IntParser.parse("12", 0));
        assertEquals(7, IntParser.parse(" 7 ", 0));
        assertEquals(14, IntParser.parse("12a", 14));
        assertEquals(14, IntParser.parse(null, 14));
        // Text beyond the int range, about 2.1 billion, also takes the fallback.
        assertEquals(0, IntParser.parse("99999999999", 0));
    }

    @Test
    public void durationsAreClockText() {
        assertEquals("01:15", DurationFormatter.formatDuration(75.0));
        // Input is in seconds, and hours appear only when non-zero: 3725 = 1 h 2 min 5 s.
        assertEquals("01:02:05", DurationFormatter.formatDuration(3725.0));
        assertEquals("00:00", DurationFormatter.formatDuration(null));
        assertEquals("00:00", DurationFormatter.formatDuration(-1.0));
        // stringForTime takes milliseconds instead, so 65000 ms is 65 s, shown as 01:05.
        assertEquals("01:05", DurationFormatter.stringForTime(65000));
        assertEquals("", DurationFormatter.formatDateTime(null));
    }

    @Test
    public void datesFollowPatternsAndMonthArithmetic() {
        Calendar day = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the time is exactly 14:30:00 local.
        day.clear();
        day.set(2024, Calendar.JANUARY, 5, 14, 30);
        DateFormatter formatter = new DateFormatter(day.getTimeInMillis());
        assertEquals("2024-01-05 14:30", formatter.format("yyyy-MM-dd HH:mm"));
        assertEquals("2024-01-05 14:30", DurationFormatter.formatDateTime(day.getTimeInMillis()));
        // getMonth is 1-based, unlike Calendar.JANUARY, which is 0.
        assertEquals(1, formatter.getMonth());
        assertEquals(5, formatter.getDay());
        assertEquals("周五", formatter.getWeekDay());

        DateFormatter month = new DateFormatter("2024-03-31", "yyyy-MM-dd");
        // March 31 minus one month clamps to the last day of February, which is 29 in the leap
        // year 2024.
        month.addMonths(-1);
        assertEquals("2024-02-29", month.format("yyyy-MM-dd"));
        // Unparseable text leaves the date already held unchanged.
        month.setDate("not a date", "yyyy-MM-dd");
        assertEquals("2024-02-29", month.format("yyyy-MM-dd"));
    }

    @Test
    public void relativeTimeSteps() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", new DateFormatter(now - 30 * 1000L).format());
        // The extra second keeps each case past the whole-unit boundary, so the elapsed time
        // floors to exactly 5 minutes, 3 hours or 2 days.
        assertEquals("5分钟前", new DateFormatter(now - 5 * 60 * 1000L - 1000).format());
        assertEquals("3小时前", new DateFormatter(now - 3 * 3600 * 1000L - 1000).format());
        assertEquals("2天前", new DateFormatter(now - 2 * 86400 * 1000L - 1000).format());
        Calendar old = Calendar.getInstance();
        old.clear();
        old.set(2020, Calendar.JUNE, 1, 8, 0);
        // A date years back is shown as a plain date rather than relative text.
        assertEquals("2020-06-01", new DateFormatter(old.getTimeInMillis()).format());
    }
}
