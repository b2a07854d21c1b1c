/*
 * Parses JSON text into the requested class with one Gson instance shared by all callers.
 */
package com.oblatix.utils;

import com.google.gson.Gson;

public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
