package util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates in the server's text forms.
 */
public class DateUtils {
    /** Milliseconds of the text in the pattern, or 0 when it does not parse. */
    public static long parseTime(String time, String pattern) {
        try {
            // Any failure gives 0, including a null text or a bad pattern. Parsing uses the
            // default time zone.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whole hours from one time (ms) to another. */
    public static long getHoursBetween(long from, long to) {
        // Integer division truncates toward zero: 5400000 ms (1.5 h) gives 1, and -5400000 gives
        // -1.
        return (to - from) / 3600000L;
    }

    /** The text re-written from one pattern to another, "" when it does not parse. */
    public static String formatDate(String time, String from, String to) {
        long millis = parseTime(time, from);
        // A result of 0 from parseTime is taken as a failure.
        return millis == 0 ? "" : new SimpleDateFormat(to, Locale.CHINA).format(millis);
    }
}
