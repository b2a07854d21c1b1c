/*
 * Inflates a whole zlib byte array in memory into a new array.
 */
package com.oblatix.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * zlib (RFC 1950) data as the devices send it.
 */
public final class ZLibUtils {

    private ZLibUtils() {
    }

    public static byte[] decompress(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // Starts at four times the input size, e.g. 4000 bytes for 1000 in, and the stream grows
        // past that when needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // Stops when no output comes and the inflater wants more input or a preset
                // dictionary. Truncated data then returns what was inflated so far instead of
                // looping forever; corrupt data throws DataFormatException.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } finally {
            // Frees the inflater's native memory even when inflating throws.
            inflater.end();
        }
        return out.toByteArray();
    }
}
