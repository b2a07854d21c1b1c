package com.videogo.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Log text with the private parts masked: runs of nine or more letters and digits (serial
 * numbers, accounts, keys) keep only their last four characters.
 */
public final class LogPrivacyProcess {

    private static final Pattern PRIVATE = Pattern.compile("[A-Za-z0-9]{9,}");

    private LogPrivacyProcess() {
    }

    public static String maskPrivate(String text) {
        Matcher m = PRIVATE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, "****" + m.group().substring(m.group().length() - 4));
        }
        m.appendTail(out);
        return out.toString();
    }
}
