package util;

/**
 * Number parsing that never throws, for the server's string numbers.
 */
public class IntParseUtils {
    /** The number, or null when the text is no integer. */
    public static Integer parseInt(String s) {
        try {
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

    /** The number as an integer text, "0" when it is none. */
    public static String formatNum(String s) {
        return String.valueOf(parseInt(s, 0));
    }
}
