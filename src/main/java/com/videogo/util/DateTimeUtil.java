/*
 * Formats a date by a pattern with a new formatter per call, in the device's time zone with US
 * symbols.
 */
package com.videogo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text. */
public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
