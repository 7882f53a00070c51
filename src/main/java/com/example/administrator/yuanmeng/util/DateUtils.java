package com.example.administrator.yuanmeng.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a unix time given as a string of seconds (the server's times, or
 * currentTimeMillis() / 1000).
 */
public class DateUtils {

    /** e.g. "2017-05-04 13:20" */
    public static String timedate(String seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** e.g. "05-04 13:20" */
    public static String times(String seconds) {
        return format("MM-dd HH:mm", seconds);
    }

    private static String format(String pattern, String seconds) {
        // Seconds × 1000 gives Date's millis: "1500000000" becomes 1500000000000. Null or
        // non-numeric input throws NumberFormatException. The default time zone applies.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
