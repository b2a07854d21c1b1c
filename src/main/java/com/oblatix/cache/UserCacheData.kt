package com.oblatix.cache

/**
 * One cached value per account, kept in the app's preferences; an account without one reads
 * defaultValue.
 */
class UserCacheData<T>(private val key: String, private val defaultValue: T) {

    @Suppress("UNCHECKED_CAST")
    fun get(userId: String?): T {
        val preferences = CacheDataInstance.preferences
        val name = "${userId}_$key"
        return if (preferences.contains(name)) preferences.all[name] as T else defaultValue
    }

    fun set(userId: String?, value: T) {
        val editor = CacheDataInstance.preferences.edit()
        val name = "${userId}_$key"
        when (value) {
            null -> editor.remove(name)
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            else -> editor.putString(name, value.toString())
        }
        editor.apply()
    }
}
