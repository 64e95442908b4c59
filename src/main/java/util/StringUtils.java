/*
 * Text checks and conversions that accept null without throwing. Null counts as blank, equals only
 * null, and is neither a phone number nor a code.
 */
package util;

public class StringUtils {
    public static int toInt(String s, int def) {
        return IntParseUtils.parseInt(s, def);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String s) {
        // matches must cover the whole text, so surrounding spaces or a leading + fail the check.
        return s != null && s.matches("1\\d{10}");
    }

    /** An SMS code: 4 to 6 digits. */
    public static boolean isSmsCode(String s) {
        return s != null && s.matches("\\d{4,6}");
    }

    /** Both null, or equal texts. */
    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The number in the text, or def when it is not one. */
    public static double toDouble(String s, double def) {
        try {
            // The text is trimmed first. Besides plain decimals, "1e3" gives 1000.0 and "NaN"
            // gives NaN.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
