package com.oblatix.videogosdk.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblatix.cache.CacheDataInstance

/**
 * Values the app keeps for all accounts, in its preferences.
 */
object VideoGoSDKCacheData {

    /** The voice changer's male level per device serial, stored negative. */
    @JvmField
    val PITCH_SHIFTER_MAN = MapCacheData("pitch_shifter_man")

    /** The voice changer's female level per device serial. */
    @JvmField
    val PITCH_SHIFTER_GIRL = MapCacheData("pitch_shifter_girl")

    /** A map from serial to level, kept as JSON; get() gives null when none is kept. */
    class MapCacheData(private val key: String) {

        fun get(): Any? {
            val json = CacheDataInstance.preferences.getString(key, null) ?: return null
            return Gson().fromJson<HashMap<String, Int>>(json, object : TypeToken<HashMap<String, Int>>() {}.type)
        }

        fun set(value: HashMap<String, Int>) {
            CacheDataInstance.preferences.edit().putString(key, Gson().toJson(value)).apply()
        }
    }
}
