/*
 * Turns a millisecond duration into text by replacing the HH, mm and ss tokens. For 3,725,000 ms
 * (3725 s), HH:mm:ss gives 01:02:05 and mm:ss gives 62:05.
 */
package helper;

/**
 * Formats a duration: HH, mm and ss in the pattern become its hours, minutes and seconds (two
 * digits each); minutes go past 59 when the pattern has no HH.
 */
public class TimeFormatter {
    public static String format(long millis, String pattern) {
        // Milliseconds below a full second are dropped.
        long seconds = millis / 1000;
        boolean hours = pattern.contains("HH");
        return pattern.replace("HH", two(seconds / 3600))
                .replace("mm", two(hours ? seconds / 60 % 60 : seconds / 60))
                .replace("ss", two(seconds % 60));
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
