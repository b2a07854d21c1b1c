/*
 * Builds a configuration context whose night bits come from AppCompat's default night mode.
 */
package com.oblatix.util

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object UiModeUtils {

    /** The context in the app's day/night mode (AppCompatDelegate's default); following the system keeps it. */
    @JvmStatic
    fun attachBaseContext(context: Context): Context {
        // Any other default, such as following the system, battery saver or unset, returns the
        // context unchanged.
        val night = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
            else -> return context
        }
        val config = Configuration(context.resources.configuration)
        // Clears only the night bits and sets the chosen ones, so the UI mode type bits, such as
        // normal or television, stay as they were.
        config.uiMode = night or (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        return context.createConfigurationContext(config)
    }
}
