package com.oblatix.devicemgr

import com.oblatix.cache.CacheDataInstance
import com.oblatix.devicemgr.data.cache.DeviceDataCacheData
import com.oblatix.devicemgr.data.datasource.DeviceRepository
import com.oblatix.devicemgr.data.datasource.RerouceIndexRepository
import com.oblatix.devicemgr.model.DeviceType
import com.oblatix.devicemgr.model.ResourceSortIndexInfo
import com.oblatix.devicemgr.model.group.GroupInfo
import com.oblatix.devicemgr.sort.GroupInfoSortComparator

/**
 * The account's groups as the local store holds them.
 */
object GroupMgr {

    /** The spaces, in home order when sorted. */
    @JvmStatic
    fun getGroups(sorted: Boolean): MutableList<GroupInfo> {
        val groups = DeviceRepository.getGroupList().local()?.toMutableList() ?: mutableListOf()
        if (sorted) {
            groups.sortWith(GroupInfoSortComparator())
        }
        return groups
    }

    /** The device types that the account's resources have, in type order. */
    @JvmStatic
    fun getDeviceTypeGroups(): List<DeviceType> {
        val types = ResourceInfoMgr.getHomeResourceInfos(false).map { it.deviceType }.toSet()
        return DeviceType.values().filter { it in types }
    }

    /** The resource sort index of the grouping the home screen uses. */
    @JvmStatic
    fun getResourInfoSortIndexList(): List<ResourceSortIndexInfo> {
        val type = DeviceDataCacheData.SELECTED_GROUP_TYPE.get(CacheDataInstance.userId)
        return RerouceIndexRepository.getResourceSortIndexOld().local().filter { it.type == type }
    }
}
