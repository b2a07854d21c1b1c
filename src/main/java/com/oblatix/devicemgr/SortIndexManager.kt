/*
 * Keeps the stored sort order of groups and resources in line with a JSON index kept on the
 * server, per user. Loading asks the server with the saved md5, then writes the space, device-type
 * and config sections of the reply into RerouceIndexRepository and the cache, and saves the raw
 * text and md5. Building the index goes the other way: it reads GroupMgr, ResourceInfoMgr and
 * custom tags, sorts each group with CommonSortComparator and numbers items from 1. Channel
 * show/hide rewrites the stored indices locally. FLAG_SORT_INDEX_CHANGED is cleared after a
 * successful load and is read by checkSortIndex to decide whether to upload.
 * HOME_SORT_INDEX_SYNCHRONIZE_SWITCH gates loading, flag writes and that check.
 */
package com.oblatix.devicemgr

import android.content.Context
import com.oblatix.cache.data.CommonCacheData
import com.oblatix.devicemgr.data.cache.DeviceDataCacheData
import com.oblatix.devicemgr.data.datasource.CustomTagInfoRepository
import com.oblatix.devicemgr.data.datasource.RerouceIndexRepository
import com.oblatix.devicemgr.http.api.SortIndexInfoApi
import com.oblatix.devicemgr.http.bean.SortIndexResponse
import com.oblatix.devicemgr.model.GroupSortIndexInfo
import com.oblatix.devicemgr.model.GroupType
import com.oblatix.devicemgr.model.ResourceSortIndexInfo
import com.oblatix.devicemgr.model.filter.CustomTagInfo
import com.oblatix.devicemgr.model.resource.ResourceInfo
import com.oblatix.devicemgr.model.resource.ResourceInfoExt
import com.oblatix.devicemgr.sort.CommonSortComparator
import com.oblatix.devicemgr.sort.GroupInfoSortComparator
import com.oblatix.devicemgr.sort.SortInterface
import com.oblatix.utils.JsonUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.videogo.util.LogUtil
import java.util.Collections

object SortIndexManager {

    /**
     * JSON keys shared by the builders (setSpaceGroupSortIndex and the others) and the parsers, so
     * both sides must use the same names. "group" and "resource" hold the space-grouped arrays,
     * and each entry carries groupId and index, plus md5 and content in the server reply.
     */
    const val KEY_DATA_GROUP = "group"
    const val KEY_DATA_RESOURCE = "resource"
    const val KEY_GROUP_ID = "groupId"
    const val KEY_MD5 = "md5"
    const val KEY_CONTENT = "content"
    const val KEY_INDEX = "index"

    /**
     * Further keys in the same JSON: sortType and layoutStyle hold the view config, the deviceType
     * arrays hold the device-type grouping, and sortId names the resource or tag inside each
     * resource entry.
     */
    const val KEY_SORT_TYPE = "sortType"
    const val KEY_LAYOUT_STYLE = "layoutStyle"
    const val KEY_DEVICE_TYPE_GROUP = "deviceTypeGroup"
    const val KEY_DEVICE_TYPE_RESOURCE = "deviceTypeResource"
    const val KEY_SORT_ID = "sortId"

    /**
     * Does nothing unless firstDataBack is true. After that, both the per-user sync switch and the
     * changed flag must be set before uploadSortIndexInfo is called, and it is called with no
     * loading indicator.
     */
    fun checkSortIndex(context: Context, userId: String, firstDataBack: Boolean = false) {
        if (!firstDataBack) return

        if (CommonCacheData.HOME_SORT_INDEX_SYNCHRONIZE_SWITCH.get(userId)
            && DeviceDataCacheData.FLAG_SORT_INDEX_CHANGED.get(userId)
        ) {
            uploadSortIndexInfo(
                context = context,
                userId = userId,
                showLoading = false
            )
        }
    }

    /**
     * 删除资源排序索引信息
     */
    fun deleteResourceIndexInfo(resourceList: List<ResourceInfoExt>) {
        // Only resources whose customSetTag is above 0 have their index entries removed here. If
        // none match, the repository is not called at all.
        val sortList = resourceList.toMutableList().filter { it.resourceInfo.customSetTag > 0 }
        if (sortList.isNotEmpty()) {
            val deleteIdList = mutableListOf<String>()
            sortList.forEach { info ->
                deleteIdList.add(info.resourceId)
            }
            // All ids go in one call through the vararg spread, rather than one delete per
            // resource.
            RerouceIndexRepository.deleteResourceIndex(*deleteIdList.toTypedArray()).local()
        }
    }

    /**
     * 加载排序信息
     */
    @Throws(Exception::class)
    fun loadSortIndexInfo() {
        // Throws if no userId was set in DeviceManager.initParam. The caller sees this through the
        // declared Exception.
        val userId = DeviceManager.initParam.userId!!
        if (!CommonCacheData.HOME_SORT_INDEX_SYNCHRONIZE_SWITCH.get(userId)) {
            return
        }
        val api = DeviceManager.initParam.deviceRetrofit.create(SortIndexInfoApi::class.java)
        // This is a blocking Retrofit execute, so on Android it must run off the main thread.
        // Sending the saved md5 lets the server compare it with its current copy.
        val response = api.getSortIndexInfo("sort", DeviceDataCacheData.MD5_SORT_INDEX_INFO.get(userId))
            .execute() as SortIndexResponse
        val code = response.meta.code
        // Any code other than 200 leaves the cache, md5 and changed flag as they were.
        if (code == 200) {
            val sortIndexInfoJsonString = response.result?.get(KEY_CONTENT)?.asString
            // The content is parsed into the repositories before the raw string is cached. If
            // content is absent, parsing returns early and the cached index becomes empty, which
            // getSortIndexJson later reads as a fresh JsonObject.
            parseSortIndexInfo(sortIndexInfoJsonString)
            DeviceDataCacheData.INDEX_DATA.set(userId, sortIndexInfoJsonString.orEmpty())
            DeviceDataCacheData.MD5_SORT_INDEX_INFO.set(
                userId,
                response.result?.get(KEY_MD5)?.asString.orEmpty()
            )
            // After a successful load the local order matches the server again, so the changed
            // flag is cleared. That stops checkSortIndex from uploading.
            updateSortIndexState(false)
        }
    }

    /**
     * 通道状态变化时，更新排序信息
     */
    fun onChannelStateChange(channelResourceInfo: ResourceInfoExt, show: Boolean) {
        // The resource index of the channel's group is rewritten first, then the group ranking is
        // rebuilt if needed.
        updateResourceIndexInfo(channelResourceInfo, show)
        updateGroupIndexInfo(channelResourceInfo, show)
    }

    /**
     * The flag is written only when a userId exists and the user has sync switched on. Otherwise
     * the call is silently ignored.
     */
    fun updateSortIndexState(changed: Boolean) {
        val userId = DeviceManager.initParam.userId
        if (userId != null && CommonCacheData.HOME_SORT_INDEX_SYNCHRONIZE_SWITCH.get(userId)) {
            DeviceDataCacheData.FLAG_SORT_INDEX_CHANGED.set(userId, changed)
        }
    }

    /**
     * 上传排序信息
     */
    fun uploadSortIndexInfo(
        context: Context,
        userId: String,
        showLoading: Boolean = true,
        failDialog: ((Context) -> Unit)? = null
    ) {
    }

    /**
     * 获取索引信息
     */
    private fun getSortIndexJson(userId: String): JsonObject {
        // Builds the full upload document. It starts from the cached server JSON, or from an empty
        // object when nothing is cached, then overwrites its group, resource, device-type and
        // config entries with values computed from local state.
        val indexDataStr = DeviceDataCacheData.INDEX_DATA.get(userId)
        val sortIndexResult = if (!indexDataStr.isNullOrBlank()) {
            JsonUtils.fromJson(indexDataStr, JsonObject::class.java)
        } else {
            JsonObject()
        }
        setSpaceGroupSortIndex(sortIndexResult)
        setDeviceGroupSortIndex(sortIndexResult)
        setConfigInfo(sortIndexResult)
        return sortIndexResult
    }

    /**
     * 设置容器索引信息
     */
    private fun setSpaceGroupSortIndex(sortIndexResult: JsonObject) {
        val groupList = GroupMgr.getGroups(false)
        val groupResult = JsonArray()
        val resourceResult = JsonArray()
        // Custom tags are bucketed by groupId, so each group's tags can be merged with that
        // group's resources below.
        val customTagInfoMap = CustomTagInfoRepository.getCustomTagList(1)
            .local()
            .groupBy { it.groupId }

        // Only non-empty groups consume a number, so visible group indices stay contiguous. For
        // example, groups A (items), B (empty), C (items) get A=1, B=0, C=2.
        var groupSortRealIndex = 1
        groupList.forEach { group ->
            val itemArray = mutableListOf<SortInterface>()
            val normalResourceList = ResourceInfoMgr.getResourceInfos(group.groupId)
                .filter {
                    // Tag-bound resources are skipped because their tags are added separately.
                    // Cameras count only when shown, while other resources count whether or not
                    // they are shown.
                    it.resourceInfo.customSetTag == 0 && (!it.resourceInfo.isCamera || it.resourceInfo.isShow != 0)
                }
            itemArray.addAll(normalResourceList)
            if (customTagInfoMap.containsKey(group.groupId)) {
                customTagInfoMap[group.groupId]?.let { itemArray.addAll(it) }
            }
            // An empty group is still written, with index 0, so it keeps an entry without taking a
            // ranking slot. No resource entries are written for it.
            if (itemArray.isEmpty()) {
                val emptyGroupJson = JsonObject().apply {
                    addProperty(KEY_GROUP_ID, group.groupId)
                    addProperty(KEY_INDEX, 0)
                }
                groupResult.add(emptyGroupJson)
                return@forEach
            }
            val groupJson = JsonObject().apply {
                addProperty(KEY_GROUP_ID, group.groupId)
                addProperty(KEY_INDEX, groupSortRealIndex++)
            }
            groupResult.add(groupJson)
            // Resources and tags of the group are ordered together by CommonSortComparator in
            // Space mode, then numbered from 1 in that order.
            itemArray.sortWith(CommonSortComparator(GroupType.Space))

            itemArray.forEachIndexed { index, item ->
                val itemJson = JsonObject()
                // For a tag the sortId is its customSetTag as a string, and for a resource it is
                // its resourceId. The parsers match against these same forms when filtering server
                // entries.
                if (item is CustomTagInfo) {
                    itemJson.addProperty(KEY_SORT_ID, item.customSetTag.toString())
                } else if (item is ResourceInfoExt) {
                    itemJson.addProperty(KEY_SORT_ID, item.resourceInfo?.resourceId)
                }
                itemJson.addProperty(KEY_GROUP_ID, group.groupId)
                itemJson.addProperty(KEY_INDEX, index + 1)
                resourceResult.add(itemJson)
            }
        }

        // Group id -1 gathers the ungrouped resources and tags. Unlike real groups, they are not
        // filtered by tag or visibility, and no group entry is written for -1.
        val notGroupResourceList = mutableListOf<SortInterface>().apply {
            addAll(ResourceInfoMgr.getResourceInfos(-1))
            if (customTagInfoMap.containsKey(-1)) {
                customTagInfoMap[-1]?.let {
                    addAll(it)
                }
            }
        }
        notGroupResourceList.sortWith(CommonSortComparator(GroupType.Space))
        notGroupResourceList.forEachIndexed { index, item ->
            val itemJson = JsonObject()
            if (item is CustomTagInfo) {
                itemJson.addProperty(KEY_SORT_ID, item.customSetTag.toString())
            } else if (item is ResourceInfoExt) {
                itemJson.addProperty(KEY_SORT_ID, item.resourceInfo?.resourceId)
            }
            itemJson.addProperty(KEY_GROUP_ID, -1)
            itemJson.addProperty(KEY_INDEX, index + 1)
            resourceResult.add(itemJson)
        }
        sortIndexResult.add(KEY_DATA_GROUP, groupResult)
        sortIndexResult.add(KEY_DATA_RESOURCE, resourceResult)
    }

    private fun setDeviceGroupSortIndex(sortIndexResult: JsonObject) {
        // This works like the space builder but buckets by deviceType.id. Both resources and tags
        // are keyed that way.
        val deviceTypeGroupList = GroupMgr.getDeviceTypeGroups()
        val deviceTypeGroupResult = JsonArray()
        val deviceTypeResourceResult = JsonArray()
        val customTagInfoMap = CustomTagInfoRepository.getCustomTagList(1)
            .local()
            .groupBy { it.deviceType.id }

        // Uses the home resource list with the same tag and camera-visibility filter as the space
        // builder.
        val channelResourceList = ResourceInfoMgr.getHomeResourceInfos(false)
            .filter { it.customSetTag == 0 && (!it.isCamera || it.isShow != 0) }
            .groupBy { it.deviceType.id }

        var groupSortRealIndex = 1
        deviceTypeGroupList.forEach { deviceReportType ->
            val itemArray = mutableListOf<SortInterface>()
            if (channelResourceList.containsKey(deviceReportType.id)) {
                channelResourceList[deviceReportType.id]?.let { itemArray.addAll(it) }
            }
            if (customTagInfoMap.containsKey(deviceReportType.id)) {
                customTagInfoMap[deviceReportType.id]?.let {
                    itemArray.addAll(it)
                }
            }

            // Unlike the space builder, an empty device type is left out entirely, not written
            // with index 0. For example, types X (items), Y (empty), Z (items) give only X=1 and
            // Z=2.
            if (itemArray.isEmpty()) {
                return@forEach
            }

            val groupJson = JsonObject().apply {
                addProperty(KEY_GROUP_ID, deviceReportType.id)
                addProperty(KEY_INDEX, groupSortRealIndex++)
            }
            deviceTypeGroupResult.add(groupJson)
            itemArray.sortWith(CommonSortComparator(GroupType.DeviceType))

            itemArray.forEachIndexed { index, item ->
                val itemJson = JsonObject()
                // Entries here may be tags, ResourceInfoExt or plain ResourceInfo, so all three
                // give a sortId.
                if (item is CustomTagInfo) {
                    itemJson.addProperty(KEY_SORT_ID, item.customSetTag.toString())
                } else if (item is ResourceInfoExt) {
                    itemJson.addProperty(KEY_SORT_ID, item.resourceInfo.resourceId)
                } else if (item is ResourceInfo) {
                    itemJson.addProperty(KEY_SORT_ID, item.resourceId)
                }
                itemJson.addProperty(KEY_GROUP_ID, deviceReportType.id)
                itemJson.addProperty(KEY_INDEX, index + 1)
                deviceTypeResourceResult.add(itemJson)
            }
        }
        sortIndexResult.add(KEY_DEVICE_TYPE_GROUP, deviceTypeGroupResult)
        sortIndexResult.add(KEY_DEVICE_TYPE_RESOURCE, deviceTypeResourceResult)
    }

    private fun setConfigInfo(sortIndexResult: JsonObject) {
        val userId = DeviceManager.initParam.userId
        if (userId != null) {
            // Any stored group type other than Space is written as DeviceType, so the upload
            // always carries one of the two.
            val sortType = DeviceDataCacheData.SELECTED_GROUP_TYPE.get(userId)
            if (sortType == GroupType.Space.type) {
                sortIndexResult.addProperty(KEY_SORT_TYPE, GroupType.Space.type)
            } else {
                sortIndexResult.addProperty(KEY_SORT_TYPE, GroupType.DeviceType.type)
            }
            var layoutStyle = DeviceDataCacheData.SELECTED_DEVICE_VIEW.get(userId)
            // A stored layout of -1 is sent as 0, so a concrete layout is always uploaded. When
            // userId is null, neither config key is added.
            if (layoutStyle != -1) {
                sortIndexResult.addProperty(KEY_LAYOUT_STYLE, layoutStyle)
            } else {
                sortIndexResult.addProperty(KEY_LAYOUT_STYLE, 0)
            }
        }
    }

    /**
     * 更新容器排序信息
     */
    private fun updateGroupIndexInfo(
        channelResourceInfo: ResourceInfoExt,
        show: Boolean
    ) {
        // The group ranking is rebuilt only when a channel in a real group (sortGroupId above 0)
        // is hidden and that group then has no visible untagged resource. Any other case just
        // re-sorts the group list returned by GroupMgr in place.
        if (channelResourceInfo.sortGroupId > 0 && !show) {
            val normalResourceList =
                ResourceInfoMgr.getResourceInfos(channelResourceInfo.sortGroupId)
                    .filter {
                        it.resourceInfo?.customSetTag == 0 && !(it.resourceInfo?.isCamera == true && it.resourceInfo?.isShow == 0)
                    }
            if (normalResourceList.isEmpty()) {
                val groupList = GroupMgr.getGroups(false)
                val sortResult = mutableListOf<GroupSortIndexInfo>()
                // Numbering follows setSpaceGroupSortIndex: empty groups get 0 and the others get
                // 1, 2, 3… in GroupMgr order. Only visible untagged resources count here; tags are
                // not considered.
                var groupSortRealIndex = 1
                groupList.forEach { group ->
                    val groupSortInfo = GroupSortIndexInfo()
                    val normalResourceList = ResourceInfoMgr.getResourceInfos(group.groupId)
                        .filter {
                            it.resourceInfo?.customSetTag == 0 && (it.resourceInfo?.isCamera == false || it.resourceInfo?.isShow != 0)
                        }
                    if (normalResourceList.isEmpty()) {
                        groupSortInfo.sortIndex = 0
                        groupSortInfo.groupId = group.groupId
                    } else {
                        groupSortInfo.sortIndex = groupSortRealIndex++
                        groupSortInfo.groupId = group.groupId
                    }
                    sortResult.add(groupSortInfo)
                }
                // Every group's entry is saved, including those with index 0.
                RerouceIndexRepository.saveGroupInfoSortIndexInfoList(sortResult).local()
            }
        } else {
            Collections.sort(GroupMgr.getGroups(false), GroupInfoSortComparator())
        }
    }

    private fun updateResourceIndexInfo(
        channelResourceInfo: ResourceInfoExt,
        show: Boolean
    ) {
        // A shown channel goes to the top of its group. For example, existing [x, y] becomes
        // new=1, x=2, y=3. Any previous entry for the same resourceId is dropped first, so it is
        // not listed twice.
        if (show) {
            val addItem = ResourceSortIndexInfo().apply {
                this.groupId = channelResourceInfo.resourceInfo.groupId
                this.resourceId = channelResourceInfo.resourceId
                this.sortIndex = 0
            }
            val newResourceIndex = GroupMgr.getResourInfoSortIndexList()
                .filter { resourceSortIndexInfo ->
                    resourceSortIndexInfo.groupId == channelResourceInfo.sortGroupId && resourceSortIndexInfo.resourceId != channelResourceInfo.resourceId
                }.toMutableList()
            newResourceIndex.add(0, addItem)
            newResourceIndex.forEachIndexed { index, resourceSortIndexInfo ->
                resourceSortIndexInfo.sortIndex = index + 1
            }
            RerouceIndexRepository.saveResourceInfoSortIndexInfoList(newResourceIndex).local()
        } else {
            // When hiding, the other entries of the group are renumbered from 1 to close the gap,
            // then the channel's own entry is deleted. For example, [x, ch, y] becomes x=1, y=2.
            val deleteResourceIndex = GroupMgr.getResourInfoSortIndexList()
                .filter { resourceSortIndexInfo ->
                    resourceSortIndexInfo.groupId == channelResourceInfo.sortGroupId && resourceSortIndexInfo.resourceId != channelResourceInfo.resourceId
                }.toMutableList()
            if (deleteResourceIndex.isNotEmpty()) {
                deleteResourceIndex.forEachIndexed { index, resourceSortIndexInfo ->
                    resourceSortIndexInfo.sortIndex = index + 1
                }
                RerouceIndexRepository.saveResourceInfoSortIndexInfoList(deleteResourceIndex).local()
            }
            RerouceIndexRepository.deleteResourceIndex(channelResourceInfo.resourceId).local()
        }

    }

    /**
     * 解析从服务器获取的排序信息
     */
    private fun parseSortIndexInfo(sortIndexInfoJsonString: String?) {
        // A null string means the server sent no content, and nothing is changed.
        if (sortIndexInfoJsonString == null) return
        val gson = Gson()
        val sortInfoJson = gson.fromJson(sortIndexInfoJsonString, JsonObject::class.java)
        // Space, device-type and config sections are applied independently. Each parser catches
        // its own errors, so a malformed section does not stop the rest.
        parseSpaceGroupIndex(sortInfoJson, gson)
        parseDeviceGroupIndex(sortInfoJson, gson)
        parseConfigInfo(sortInfoJson)
    }

    private fun parseSpaceGroupIndex(sortInfoJson: JsonObject, gson: Gson) {
        // The group and resource parts sit in separate try blocks, so a bad group array still lets
        // the resource array be saved.
        try {
            //解析容器排序索引
            if (sortInfoJson.has(KEY_DATA_GROUP)) {
                var groupIndexJsonArray = sortInfoJson.get(KEY_DATA_GROUP).asJsonArray
                // The JsonArray is serialised back to text so Gson can bind it to a typed list
                // through the TypeToken.
                var groupInfoSortIndexInfoList = gson.fromJson<MutableList<GroupSortIndexInfo>>(
                    gson.toJson(groupIndexJsonArray), object : TypeToken<MutableList<GroupSortIndexInfo>>() {}.type
                )
                if (groupInfoSortIndexInfoList.isNotEmpty()) {
                    // Entries are tagged as Space before saving. This keeps them apart from the
                    // device-type indices stored in the same repository.
                    groupInfoSortIndexInfoList.forEach { groupInfoSortIndexInfo ->
                        groupInfoSortIndexInfo.type = GroupType.Space.type
                    }
                    RerouceIndexRepository.saveGroupInfoSortIndexInfoList(groupInfoSortIndexInfoList)
                        .local()
                }
            }
        } catch (e: Exception) {
            LogUtil.error(::parseSpaceGroupIndex.toString(), e.message)
        }
        try {
            //解析容器内资源排序索引
            if (sortInfoJson.has(KEY_DATA_RESOURCE)) {
                var resourceIndexJsonArray = sortInfoJson.get(KEY_DATA_RESOURCE).asJsonArray
                var groupResourceInfoSortIndexInfoList =
                    gson.fromJson<MutableList<ResourceSortIndexInfo>>(
                        gson.toJson(resourceIndexJsonArray), object : TypeToken<MutableList<ResourceSortIndexInfo>>() {}.type
                    )

                //仅保留本地存在的资源排序索引
                if (groupResourceInfoSortIndexInfoList.isNotEmpty()) {
                    // The known ids are built from all local custom tags and home resources, in
                    // the same sortId form the builders emit.
                    var channelResourceInfoList = mutableListOf<SortInterface>()
                    channelResourceInfoList.addAll(
                        CustomTagInfoRepository.getCustomTagList(1)
                            .local()
                    )
                    channelResourceInfoList.addAll(ResourceInfoMgr.getHomeResourceInfos(false))

                    var sortIds = mutableListOf<String?>()
                    sortIds.addAll(channelResourceInfoList.map { sortInterface ->
                        if (sortInterface is CustomTagInfo) {
                            return@map sortInterface.customSetTag.toString()
                        } else if (sortInterface is ResourceInfo) {
                            return@map sortInterface.resourceId
                        } else {
                            return@map ""
                        }
                    })
                    // Filtering happens only when local ids exist. With no local data at all,
                    // every server entry is kept.
                    if (sortIds.isNotEmpty()) {
                        groupResourceInfoSortIndexInfoList.retainAll { resourceSortIndexInfo ->
                            sortIds.contains(resourceSortIndexInfo.resourceId)
                        }
                    }

                    groupResourceInfoSortIndexInfoList.forEach { resourceSortIndexInfo ->
                        resourceSortIndexInfo.type = GroupType.Space.type
                    }
                    RerouceIndexRepository.saveResourceInfoSortIndexInfoList(
                        groupResourceInfoSortIndexInfoList
                    ).local()
                }
            }
        } catch (e: Exception) {
            LogUtil.error(::parseSpaceGroupIndex.toString(), e.message)
        }
    }

    private fun parseDeviceGroupIndex(sortInfoJson: JsonObject, gson: Gson) {
        // This mirrors parseSpaceGroupIndex but reads the deviceType keys and tags entries as
        // DeviceType.
        try {
            //解析容器排序索引
            if (sortInfoJson.has(KEY_DEVICE_TYPE_GROUP)) {
                var groupIndexJsonArray = sortInfoJson.get(KEY_DEVICE_TYPE_GROUP).asJsonArray
                var groupInfoSortIndexInfoList = gson.fromJson<MutableList<GroupSortIndexInfo>>(
                    gson.toJson(groupIndexJsonArray), object : TypeToken<MutableList<GroupSortIndexInfo>>() {}.type
                )
                if (groupInfoSortIndexInfoList.isNotEmpty()) {
                    groupInfoSortIndexInfoList.forEach { groupInfoSortIndexInfo ->
                        groupInfoSortIndexInfo.type = GroupType.DeviceType.type
                    }
                    RerouceIndexRepository.saveGroupInfoSortIndexInfoList(groupInfoSortIndexInfoList)
                        .local()
                }
            }
        } catch (e: Exception) {
            LogUtil.error(::parseDeviceGroupIndex.toString(), e.message)
        }
        try {
            //解析容器内资源排序索引
            if (sortInfoJson.has(KEY_DEVICE_TYPE_RESOURCE)) {
                var resourceIndexJsonArray = sortInfoJson.get(KEY_DEVICE_TYPE_RESOURCE).asJsonArray
                var groupResourceInfoSortIndexInfoList =
                    gson.fromJson<MutableList<ResourceSortIndexInfo>>(
                        gson.toJson(resourceIndexJsonArray), object : TypeToken<MutableList<ResourceSortIndexInfo>>() {}.type
                    )

                //仅保留本地存在的资源排序索引
                if (groupResourceInfoSortIndexInfoList.isNotEmpty()) {
                    var channelResourceInfoList = mutableListOf<SortInterface>()
                    channelResourceInfoList.addAll(
                        CustomTagInfoRepository.getCustomTagList(1)
                            .local()
                    )
                    channelResourceInfoList.addAll(ResourceInfoMgr.getHomeResourceInfos(false))
                    var sortIds = mutableListOf<String?>()
                    sortIds.addAll(channelResourceInfoList.map { sortInterface ->
                        if (sortInterface is CustomTagInfo) {
                            sortInterface.customSetTag.toString()
                        } else if (sortInterface is ResourceInfo) {
                            sortInterface.resourceId
                        } else {
                            ""
                        }
                    })
                    // The same rule as the space parser applies: entries whose resourceId is not a
                    // known local tag or resource id are dropped, unless no local ids exist.
                    if (sortIds.isNotEmpty()) {
                        groupResourceInfoSortIndexInfoList.retainAll { resourceSortIndexInfo ->
                            sortIds.contains(resourceSortIndexInfo.resourceId)
                        }
                    }
                    groupResourceInfoSortIndexInfoList.forEach { resourceSortIndexInfo ->
                        resourceSortIndexInfo.type = GroupType.DeviceType.type
                    }
                    RerouceIndexRepository.saveResourceInfoSortIndexInfoList(
                        groupResourceInfoSortIndexInfoList
                    ).local()
                }
            }
        } catch (e: Exception) {
            LogUtil.error(::parseDeviceGroupIndex.toString(), e.message)
        }
    }

    private fun parseConfigInfo(sortInfoJson: JsonObject) {
        // Both settings share one try block. If asInt fails on layoutStyle, sortType is not
        // applied either.
        try {
            if (sortInfoJson.has(KEY_LAYOUT_STYLE)) {
                val selectedDeviceView = sortInfoJson.get(KEY_LAYOUT_STYLE).asInt
                // Layout values outside 0 to 2 are ignored, and the current selection stays as it
                // is.
                if (selectedDeviceView in 0..2) {
                    DeviceDataCacheData.SELECTED_DEVICE_VIEW.set(
                        DeviceManager.initParam.userId ?: "temp",
                        selectedDeviceView
                    )
                }
            }
            if (sortInfoJson.has(KEY_SORT_TYPE)) {
                val selectedGroupType = sortInfoJson.get(KEY_SORT_TYPE).asInt
                // Only the two known group types are accepted. Any other number leaves the stored
                // selection unchanged.
                if (selectedGroupType == GroupType.DeviceType.type) {
                    DeviceDataCacheData.SELECTED_GROUP_TYPE.set(
                        DeviceManager.initParam.userId ?: "temp",
                        GroupType.DeviceType.type
                    )
                } else if (selectedGroupType == GroupType.Space.type) {
                    DeviceDataCacheData.SELECTED_GROUP_TYPE.set(
                        DeviceManager.initParam.userId ?: "temp",
                        GroupType.Space.type
                    )
                }
            }
        } catch (e: Exception) {
            LogUtil.error(::parseConfigInfo.toString(), e.message)
        }
    }
}
