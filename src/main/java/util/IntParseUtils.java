package util;

import java.util.Locale;

/**
 * Number parsing that never throws, for the server's string numbers.
 */
public class IntParseUtils {
    /** The number, or null when the text is no integer. */
    public static Integer parseInt(String s) {
        try {
            // The text is trimmed first, so " 12 " gives 12. Null, "1.5" and values beyond int
            // range, such as "3000000000", all give null.
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    public static int parseInt(String s, int def) {
        Integer value = parseInt(s);
        return value == null ? def : value;
    }

    public static int parseIntOrDefault(Integer value, int def) {
        return value == null ? def : value;
    }

    public static int parseIntOrDefault(String s, int def) {
        return parseInt(s, def);
    }

    /** The number for display: from 10000 on in 万 with one decimal ("12345" gives "1.2万"). */
    public static String formatNumber(String s) {
        int n = parseInt(s, 0);
        // Below 10000 the plain integer shows: "9999" stays "9999", "10000" gives "1.0万", and a
        // non-number gives "0".
        return n >= 10000 ? String.format(Locale.CHINA, "%.1f万", n / 10000.0) : String.valueOf(n);
    }

    /** The sum of two number texts, each counting def when it is no number. */
    public static String add(String a, String b, int def) {
        // For example, "3" and "x" with def 0 give "3". A sum past Integer.MAX_VALUE wraps to a
        // negative number.
        return String.valueOf(parseInt(a, def) + parseInt(b, def));
    }

    public static boolean greaterThan(String a, String b) {
        // A non-number counts as 0, so "abc" is greater than "-1".
        return parseInt(a, 0) > parseInt(b, 0);
    }

    /** The number as an integer text, "0" when it is none. */
    public static String formatNum(String s) {
        // Leading zeros and spaces drop out: " 007" gives "7".
        return String.valueOf(parseInt(s, 0));
    }
}
