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
        return s != null && s.matches("1\\d{10}");
    }

    /** An SMS code: 4 to 6 digits. */
    public static boolean isSmsCode(String s) {
        return s != null && s.matches("\\d{4,6}");
    }
}
