package com.oblatix.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LanguageUtil {

    /** The context in the given language ("de", "zh-CN" or "zh_CN"); empty keeps the system's. */
    @JvmStatic
    fun attachBaseContext(context: Context, language: String?): Context {
        if (language.isNullOrEmpty()) {
            return context
        }
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(language.replace('_', '-')))
        return context.createConfigurationContext(config)
    }
}
