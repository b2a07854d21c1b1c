package com.videogo.util;

/**
 * Base64 text of the server's answers.
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
