package com.videogo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as the server writes them, read in the phone's time zone.
 */
public final class EZDateFormat {

    private EZDateFormat() {
    }

    /** The time in milliseconds, or 0 when the text is empty or does not fit the pattern. */
    public static long parseTime(String pattern, String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
