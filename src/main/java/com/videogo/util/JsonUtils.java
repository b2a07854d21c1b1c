package com.videogo.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * JSON helpers.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The object as JSON, with the map's entries added as fields. */
    public static String toJson(Object object, Map<String, Object> extra) {
        JsonObject json = GSON.toJsonTree(object).getAsJsonObject();
        for (Map.Entry<String, Object> entry : extra.entrySet()) {
            json.add(entry.getKey(), GSON.toJsonTree(entry.getValue()));
        }
        return json.toString();
    }
}
