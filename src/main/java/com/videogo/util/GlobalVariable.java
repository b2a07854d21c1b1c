package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;

/** App-wide values kept across starts, each with its default. */
public enum GlobalVariable {
    /** Whether the live view still shows the "pinch to enlarge" tip. */
    OBLATIX_SHOW_ENLARGE_TIP(Boolean.TRUE);

    private final Object defaultValue;

    GlobalVariable(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    private static SharedPreferences prefs() {
        return LocalInfo.getInstance().getContext().getSharedPreferences("global_variable", Context.MODE_PRIVATE);
    }

    public void set(Object value) {
        prefs().edit().putString(name(), String.valueOf(value)).apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        String value = prefs().getString(name(), String.valueOf(defaultValue));
        return (T) (type == Boolean.class ? Boolean.valueOf(value) : value);
    }
}
