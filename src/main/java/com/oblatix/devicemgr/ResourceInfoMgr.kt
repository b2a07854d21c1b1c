package com.oblatix.devicemgr

import com.oblatix.cache.CacheDataInstance
import com.oblatix.devicemgr.data.cache.DeviceDataCacheData
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository
import com.oblatix.devicemgr.model.GroupType
import com.oblatix.devicemgr.model.resource.ResourceInfo
import com.oblatix.devicemgr.model.resource.ResourceInfoExt
import com.oblatix.devicemgr.sort.CommonSortComparator

/**
 * The account's resources as the local store holds them.
 */
object ResourceInfoMgr {

    /**
     * Every resource; or, for the home screen, those it shows (no hidden camera) in its order:
     * group after group in the selected grouping's order, each group's resources by their sort
     * index, then the resources of no group.
     */
    @JvmStatic
    fun getHomeResourceInfos(homeOrder: Boolean): List<ResourceInfo> {
        val all = DeviceResourceInfoRepository.getAllResourceInfos().local()
        if (!homeOrder) {
            return all
        }
        val groupType = if (DeviceDataCacheData.SELECTED_GROUP_TYPE.get(CacheDataInstance.userId) == GroupType.DeviceType.type)
            GroupType.DeviceType else GroupType.Space
        val groupIds = if (groupType == GroupType.Space) GroupMgr.getGroups(true).map { it.groupId }
        else GroupMgr.getDeviceTypeGroups().map { it.id }
        val comparator = CommonSortComparator(groupType)
        val shown = all.filter { !it.isCamera || it.isShow != 0 }.map { ResourceInfoExt(it) }
        val ordered = groupIds.flatMap { id -> shown.filter { it.sortGroupId == id }.sortedWith(comparator) } +
                shown.filter { it.sortGroupId !in groupIds }.sortedWith(comparator)
        return ordered.map { it.resourceInfo }
    }

    /** The resources of one space, -1: of none. */
    @JvmStatic
    fun getResourceInfos(groupId: Int): List<ResourceInfoExt> {
        return DeviceResourceInfoRepository.getResourceInfosWithGroup(groupId).local().map { ResourceInfoExt(it) }
    }
}
