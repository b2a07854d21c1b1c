package com.oblatix.cache

import android.content.Context
import android.content.SharedPreferences
import com.videogo.util.LocalInfo

/**
 * Where the app's cached values live, and whose they are: the signed-in account.
 */
object CacheDataInstance {

    lateinit var preferences: SharedPreferences
        private set

    val userId: String?
        get() = LocalInfo.getInstance()?.getUserId()?.takeIf { it.isNotEmpty() }

    fun init(context: Context) {
        preferences = context.getSharedPreferences("cache_data", Context.MODE_PRIVATE)
    }
}
