package com.oblatix.devicemgr.data.cache

import com.oblatix.cache.UserCacheData
import com.oblatix.devicemgr.model.GroupType

/**
 * Cached device-list settings of the account.
 */
class DeviceDataCacheData {

    companion object {
        /** The local home order changed since it was last read from the server. */
        val FLAG_SORT_INDEX_CHANGED = UserCacheData("flag_sort_index_changed", false)
        val MD5_SORT_INDEX_INFO = UserCacheData("md5_sort_index_info", "")
        /** The last sort index read from the server, as JSON text. */
        val INDEX_DATA = UserCacheData<String?>("index_data", null)
        /** The GroupType the home screen groups by. */
        val SELECTED_GROUP_TYPE = UserCacheData("selected_group_type", GroupType.Space.type)
        /** The home screen's layout, -1 when none was chosen. */
        val SELECTED_DEVICE_VIEW = UserCacheData("selected_device_view", -1)
    }
}
