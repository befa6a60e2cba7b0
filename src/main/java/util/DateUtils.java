package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and empty-string checks. The day formats give one string per calendar day,
 * which the lists group by.
 */
public class DateUtils {
    /**
     * Shared by every caller; use it only through format(), which locks on it. The pattern gives
     * one string per calendar day in the device's default locale.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Both are the same object as dayFormat, so locking any one of the three locks all of them.
     */
    public static final SimpleDateFormat dateFormat = dayFormat;
    public static final SimpleDateFormat DATE_FORMAT = dayFormat;
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * SimpleDateFormat is not thread-safe and the lists format on background threads too.
     */
    public static String format(Date date, SimpleDateFormat fmt) {
        // Locks the instance passed in. Callers that share one instance take turns; different
        // instances don't block each other.
        synchronized (fmt) {
            return fmt.format(date);
        }
    }

    public static String formatDate(Date date, SimpleDateFormat fmt) {
        return format(date, fmt);
    }

    /**
     * A row's date and time, from milliseconds.
     */
    public static String formatDate(long time) {
        return format(new Date(time), dateTimeFormat);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static class StringUtils {
        public static boolean isEmpty(String text) {
            return DateUtils.isEmpty(text);
        }
    }

    public static class Text {
        public static boolean isEmpty(String text) {
            return DateUtils.isEmpty(text);
        }
    }
}
