/*
 * Wraps a context with the stored system locale first, then passes that result through
 * UiModeUtils, so the UI-mode layer sits on top.
 */
package com.oblatix.util

import android.content.Context
import com.videogo.util.LocalInfo

class ContextUtils {

    companion object {
        fun attachBaseContext(newBase: Context): Context {
            var context = LanguageUtil.attachBaseContext(newBase, LocalInfo.getInstance().systemLocale);
            return UiModeUtils.attachBaseContext(context)
        }
    }

}
