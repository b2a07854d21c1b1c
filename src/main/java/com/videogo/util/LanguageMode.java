package com.videogo.util;

import java.util.Locale;

/** The language the app shows. */
public class LanguageMode {

    /** Its code, such as "en" or "it". */
    public String getCode() {
        return Locale.getDefault().getLanguage();
    }
}
