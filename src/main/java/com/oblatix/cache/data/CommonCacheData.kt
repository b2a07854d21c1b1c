package com.oblatix.cache.data

import com.oblatix.cache.UserCacheData

/**
 * Cached account settings shared by the app's parts.
 */
object CommonCacheData {

    /** Whether the home order follows the account's sort index on the server. */
    val HOME_SORT_INDEX_SYNCHRONIZE_SWITCH = UserCacheData("home_sort_index_synchronize_switch", true)
}
