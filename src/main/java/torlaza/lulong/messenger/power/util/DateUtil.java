/*
 * Turns a millisecond timestamp held in a string into date text in one of seven fixed patterns.
 * Each wrapper names its precision, from month down to minute.
 */
package torlaza.lulong.messenger.power.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds, given as text. The EN forms are sent to the servers, the CN
 * forms are shown.
 */
public class DateUtil {
    private static String format(String pattern, String millis) {
        // A new SimpleDateFormat is made on each call, so that class, which is not thread-safe, is
        // never shared. The device's default time zone applies, and a null or non-numeric string
        // throws NumberFormatException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    public static String stampToDateTimeEN(String millis) {
        return format("yyyy-MM", millis);
    }

    public static String stampToDateTimeCN(String millis) {
        return format("yyyy年MM月", millis);
    }

    public static String stampToDateTimeENDay(String millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String stampToDateTimeCNDay(String millis) {
        return format("yyyy年MM月dd日", millis);
    }

    public static String stampToDateTimeENHour(String millis) {
        return format("yyyy-MM-dd HH", millis);
    }

    public static String stampToDateTimeCNHour(String millis) {
        return format("yyyy年MM月dd日 HH时", millis);
    }

    public static String stampToDateTimeENMinute(String millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }
}
