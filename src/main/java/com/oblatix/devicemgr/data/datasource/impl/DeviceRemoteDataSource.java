/*
 * Network-backed device data source: each method sends one request through a Retrofit-built API
 * interface, runs it with execute() and uses the typed response directly. Methods that change
 * state on the server then mirror the change into local storage through the repositories' local()
 * calls. The network call always comes first, so if it throws, the local store is left untouched.
 * The device-list reads turn the response into DeviceInfo and ResourceInfoExt models via Utils.
 * They throw DeviceManagerException(1) when the response's meta.moreInfo names a requested filter
 * that the caller treats as strict. Both API interfaces are created once in the constructor and
 * shared by every method.
 */
package com.oblatix.devicemgr.data.datasource.impl;

import android.text.TextUtils;

import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.ResourceInfoMgr;
import com.oblatix.devicemgr.data.datasource.CustomTagInfoRepository;
import com.oblatix.devicemgr.data.datasource.DeviceDataSource;
import com.oblatix.devicemgr.data.datasource.DeviceRepository;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.data.datasource.RerouceIndexRepository;
import com.oblatix.devicemgr.data.datasource.RespV3Result;
import com.oblatix.devicemgr.data.datasource.SwitchStatusInfoRepository;
import com.oblatix.devicemgr.error.DeviceManagerException;
import com.oblatix.devicemgr.http.api.DeviceApi;
import com.oblatix.devicemgr.http.api.DeviceFilterApi;
import com.oblatix.devicemgr.http.bean.CountDownListResp;
import com.oblatix.devicemgr.http.bean.CreateGroupInfoBody;
import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.oblatix.devicemgr.http.bean.GroupListResp;
import com.oblatix.devicemgr.http.bean.MessagePushIntervalResponse;
import com.oblatix.devicemgr.http.bean.QuickSaveGroupResp;
import com.oblatix.devicemgr.http.bean.SmartLampTagSettingQoBody;
import com.oblatix.devicemgr.model.CountDown;
import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.DeviceInfoExt;
import com.oblatix.devicemgr.model.ResourceSortIndexInfo;
import com.oblatix.devicemgr.model.filter.CustomTagInfo;
import com.oblatix.devicemgr.model.filter.DeviceFilter;
import com.oblatix.devicemgr.model.filter.SwitchStatusInfo;
import com.oblatix.devicemgr.model.group.GroupInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfoType;
import com.oblatix.devicemgr.sort.CreateTimeSortComparator;
import com.oblatix.devicemgr.sort.SortInterface;
import com.oblatix.devicemgr.util.Utils;
import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceRemoteDataSource extends BaseDataSource implements DeviceDataSource {
    /**
     * API for the resource-filter endpoint; assigned in the constructor and used only by
     * getResourceFilter.
     */
    public DeviceFilterApi deviceFilterApi;
    /**
     * Main device API used by every other network call here.
     */
    public DeviceApi deviceApiV3;

    public DeviceRemoteDataSource(BaseRepository baseRepository) {
        super(baseRepository);
        // Both APIs come from the same Retrofit instance held by DeviceManager.initParam, so
        // initParam must be set before this class is constructed, or this line throws a
        // NullPointerException.
        deviceApiV3 = DeviceManager.initParam.getDeviceRetrofit().create(DeviceApi.class);
        deviceFilterApi = DeviceManager.initParam.getDeviceRetrofit().create(DeviceFilterApi.class);
    }

    @Override
    public void auditionReq(String deviceSerial, int channelNo, String productIdInfo, String siteInfo) throws Exception {
        deviceApiV3.auditionReq(deviceSerial, channelNo, productIdInfo, siteInfo).execute();
    }

    @Override
    public List<CountDown> countDowm(List<String> deviceSerials) throws Exception {
        // The serial list is sent as one comma-joined string, e.g. ["A1","B2"] becomes "A1,B2"; an
        // empty list becomes "".
        CountDownListResp countDownListResp = deviceApiV3.countDowm(TextUtils.join(",", deviceSerials)).execute();
        return countDownListResp.countDownVos;
    }

    @Override
    public void deleteDevice(String deviceSerial, boolean reset, boolean ttsDelete) throws Exception {
        // The server delete runs first; the local copy is removed only if execute() returns
        // without throwing, so a failed request keeps the device cached.
        deviceApiV3.deleteDevice(deviceSerial, reset, ttsDelete).execute();
        //同步地删除设备的本地数据
        DeviceRepository.deleteDevice(deviceSerial, reset, ttsDelete).local();
    }

    @Override
    public void deleteSubDevice(String superDeviceName, String deviceSerial, boolean reset, boolean ttsDelete) throws Exception {
        deviceApiV3.deleteSubDevice(superDeviceName, deviceSerial, reset, ttsDelete).execute();
        //同步地删除设备的本地数据
        DeviceRepository.deleteSubDevice(superDeviceName, deviceSerial, reset, ttsDelete).local();
    }

    @Override
    public RespV3Result<List<DeviceInfo>, List<ResourceInfoExt>, DeviceListResp> getDeviceInfo(int offset, DeviceFilter... filters) throws Exception {

        // Only offset and the joined filter string vary between calls; the other two arguments are
        // fixed.
        DeviceListResp deviceListResp = deviceApiV3.getDevice(-1, 30, offset, DeviceFilter.getFilterString(filters)).execute();
        // When moreInfo is present, the names of requested filters that appear in it and whose
        // getKey() is true are collected. For example, with filters A and B both in moreInfo and
        // only B keyed, the buffer becomes "B,". A non-empty buffer aborts the call with that text
        // as the exception content. Otherwise parsing continues.
        if (deviceListResp.meta.moreInfo != null) {
            StringBuilder stringBuffer = new StringBuilder();
            for (DeviceFilter filter : filters) {
                if (deviceListResp.meta.moreInfo.containsKey(filter.name())) {
                    if (filter.getKey()) {
                        stringBuffer.append(filter.name()).append(",");
                    }
                }
            }
            if (!stringBuffer.toString().isEmpty()) {
                LogUtil.debug("DeviceManagerException", stringBuffer.toString());
                DeviceManagerException exception = new DeviceManagerException(1);
                exception.setContent(stringBuffer.toString());
                throw exception;
            }
        }
        // The same response is parsed twice, into devices and into resources, and the raw response
        // is returned alongside for callers that need its meta.
        List<DeviceInfo> deviceInfos = Utils.analyzeDeviceListResp(deviceListResp);
        List<ResourceInfoExt> resourceInfoExts = Utils.analyzeResourceInfoResp(deviceListResp);
        RespV3Result<List<DeviceInfo>, List<ResourceInfoExt>, DeviceListResp> result = new RespV3Result<>(deviceInfos, resourceInfoExts, deviceListResp);
        return result;
    }

    @Override
    public List<GroupInfo> getGroupList() throws Exception {
        GroupListResp resp = deviceApiV3.getGroupList().execute();
        // The group list is cached locally only when present; otherwise null is returned, so
        // callers must handle null.
        if (resp != null && resp.groups != null) {
            DeviceRepository.saveGroupList(resp.groups).local();
            return resp.groups;
        }
        return null;
    }

    @Override
    public int getMessagePushInterval(String deviceSerial, int localIndex, int resourceType) throws Exception {
        MessagePushIntervalResponse response = deviceApiV3.getMessagePushInterval(deviceSerial, localIndex, resourceType).execute();
        return response.getValue();
    }

    @Override
    public void getResourceFilter(String deviceSerials, List<String> resourceId) throws Exception {
        // Resource ids are comma-joined the same way as in countDowm.
        DeviceListResp deviceListResp = deviceFilterApi.getResourceFilter(deviceSerials, TextUtils.join(",", resourceId)).execute();
        // 如果返回了该过滤字段且该字段不是弱过滤，则返回错误
        DeviceFilter filter = DeviceFilter.valueOf(deviceSerials);
        if (filter != null && deviceListResp.meta.moreInfo != null && deviceListResp.meta.moreInfo.containsKey(filter.name())) {
            if (!filter.getWeak()) {
                throw new DeviceManagerException(1);
            }
        }
        // The whole response is handed to the local repository, which stores the filter data.
        if (deviceListResp != null) {
            DeviceRepository.saveDeviceInfoFilter(deviceListResp).local();
        }
    }

    @Override
    public void moveGroup(String deviceSerial, int groupId) throws Exception {
        deviceApiV3.moveGroup(deviceSerial, groupId).execute();
        //本地网络都需更新
        DeviceRepository.moveGroup(deviceSerial, groupId).local();

        // After the move, the stored sort index keyed by this serial is deleted.
        RerouceIndexRepository.deleteResourceIndex(deviceSerial).local();
    }

    @Override
    public GroupInfo quickSaveGroup(String resourceId, String deviceSerials) throws Exception {
        // The server-created group is saved locally, and its new id is then written onto the
        // resource. This assumes the response carries a non-null groupInfo.
        QuickSaveGroupResp group = deviceApiV3.quickSaveGroup(resourceId, deviceSerials).execute();
        DeviceRepository.saveGroupInfo(group.groupInfo).local();
        //在这里更新下设备的分组信息
        DeviceResourceInfoRepository.updateResourceGroupId(resourceId, group.groupInfo.getGroupId()).local();
        return group.groupInfo;
    }

    @Override
    public void removeGroup(int groupId) throws Exception {
        deviceApiV3.removeGroup(groupId).execute();
    }

    @Override
    public GroupInfo saveGroupWithMultiResources(CreateGroupInfoBody body) throws Exception {
        // The group is created on the server and cached locally. Then every selected custom tag
        // and home resource is gathered into one list and ordered by CreateTimeSortComparator.
        // Each item gets the position i + 1 in the new group, so three items get indices 1, 2 and
        // 3. Finally both the resources and the tags are moved to the new group id.
        QuickSaveGroupResp group = deviceApiV3.createGroupByMultiResources(body).execute();
        DeviceRepository.saveGroupInfo(group.groupInfo).local();
        List<SortInterface> resourceInfoSortList = new ArrayList<>();
        List<CustomTagInfo> tagList = CustomTagInfoRepository.getCustomTagList(1).local();
        for (CustomTagInfo customTagInfo : tagList) {
            // Only locally known tags whose customSetTag appears in the request body are included;
            // ids in the body with no local tag are skipped.
            if (body.getCustomSetTags().contains(customTagInfo.getCustomSetTag())) {
                resourceInfoSortList.add(customTagInfo);
            }

        }
        List<ResourceInfo> allResourceInfos = ResourceInfoMgr.getHomeResourceInfos(false);
        for (ResourceInfo resourceInfo : allResourceInfos) {
            // Resources are matched by resourceId against the home resource list.
            if (body.getResourceIds().contains(resourceInfo.getResourceId())) {
                resourceInfoSortList.add(resourceInfo);
            }
        }
        Collections.sort(resourceInfoSortList, new CreateTimeSortComparator());
        List<ResourceSortIndexInfo> resourceSortIndexInfos = new ArrayList<>();
        for (int i = 0; i < resourceInfoSortList.size(); i++) {
            SortInterface sortItem = resourceInfoSortList.get(i);
            ResourceSortIndexInfo resourceSortIndexInfo = new ResourceSortIndexInfo(sortItem.getSortId(), group.groupInfo.getGroupId(), i + 1);
            resourceSortIndexInfos.add(resourceSortIndexInfo);

        }
        // The sort indices are saved before the group ids are updated.
        RerouceIndexRepository.saveResourceInfoSortIndexInfoList(resourceSortIndexInfos).local();
        //在这里更新下设备的分组信息
        DeviceResourceInfoRepository.updateResourcesGroupId(body.getResourceIds(), group.groupInfo.getGroupId()).local();
        CustomTagInfoRepository.updateResourcesGroupId(body.getCustomSetTags(), group.groupInfo.getGroupId()).local();
        return group.groupInfo;
    }

    @Override
    public void smartTagSetting(int groupId, String modifyCustomSetTags, Object groupName) throws Exception {
        // The tags and the new name travel in one request body, and the same values are then
        // applied locally.
        SmartLampTagSettingQoBody body = new SmartLampTagSettingQoBody(modifyCustomSetTags, groupName);
        deviceApiV3.smartTagSetting(groupId, body).execute();
        DeviceRepository.smartTagSetting(groupId, modifyCustomSetTags, groupName).local();
    }

    @Override
    public void stopWhistle(String deviceSerial) throws Exception {
        deviceApiV3.stopWhistle(deviceSerial).execute();
    }

    @Override
    public void switchStatus(String productIdInfo, int localIndex, int resourceType, int enable) throws Exception {
        deviceApiV3.switchStatus(productIdInfo, localIndex, resourceType, enable).execute();
        // Only productIdInfo, localIndex and enable are kept locally; resourceType is sent to the
        // server but not stored.
        SwitchStatusInfoRepository.saveSwitchStatusInfo(new SwitchStatusInfo(productIdInfo, localIndex, enable)).local();
    }

    @Override
    public void updateDeviceMirror(String deviceSerial, int leftRight, String upDown) throws Exception {
        deviceApiV3.updateDeviceMirror(deviceSerial, leftRight, upDown).execute();
    }

    @Override
    public void updateGroupName(int groupId, String groupName) throws Exception {
        deviceApiV3.updateGroupName(groupId, groupName).execute();
    }

    @Override
    public void upgradeDevice(String deviceSerial, int version) throws Exception {
        deviceApiV3.upgradeDevice(deviceSerial, version).execute();
    }

    @Override
    public void moveGroup(int groupId, int selectedGroup) throws Exception {
        deviceApiV3.moveGroup(groupId, selectedGroup).execute();
        DeviceRepository.moveGroup(groupId, selectedGroup).local();

        // The sort index is keyed by the group id as a string, e.g. 12 becomes "12".
        RerouceIndexRepository.deleteResourceIndex(String.valueOf(groupId)).local();
    }

    @Override
    public GroupInfo quickSaveGroup(int customTagId, String groupName) throws Exception {
        // Same flow as the resource-based quickSaveGroup, but the new group id is written onto the
        // custom tag instead of a resource.
        QuickSaveGroupResp group = deviceApiV3.quickSaveGroup(customTagId, groupName).execute();
        DeviceRepository.saveGroupInfo(group.groupInfo).local();
        //在这里更新下设备的分组信息
        CustomTagInfoRepository.updateResourceGroupId(customTagId, group.groupInfo.getGroupId()).local();
        return group.groupInfo;
    }


    @Override
    @Unimplemented
    public GroupInfo getGroupInfo(int groupId) throws Exception {
        return null;
    }

    @Override
    @Unimplemented
    public DeviceListResp getDeviceInfoListResp() {
        return null;
    }

    @Override
    @Unimplemented
    public void saveDeviceInfoFilter(DeviceListResp deviceListResp) {
    }

    @Override
    @Unimplemented
    public List<DeviceInfo> getDeviceInfo(ResourceInfoType... type) {
        return null;
    }

    @Override
    public DeviceInfo getDeviceInfo(String deviceSerial, DeviceFilter... filters) throws Exception {
        // The request always asks for every filter from initParam. The filters passed in are used
        // only to check moreInfo, and any of them that appears there and is not weak causes
        // DeviceManagerException(1).
        DeviceListResp deviceListResp = deviceApiV3.getDeviceResources(deviceSerial, DeviceFilter.getFilterString(DeviceManager.initParam.getAllFilters())).execute();
        if (deviceListResp.meta.moreInfo != null) {
            for (DeviceFilter filter : filters) {
                if (deviceListResp.meta.moreInfo.containsKey(filter.name())) {
                    if (!filter.getWeak()) {
                        throw new DeviceManagerException(1);
                    }
                }
            }
        }
        List<DeviceInfo> deviceInfos = Utils.analyzeDeviceListResp(deviceListResp);
        Utils.analyzeResourceInfoResp(deviceListResp);
        // The serial is matched case-insensitively, so "ab12" finds "AB12". Null is returned when
        // the response holds no matching device.
        if (deviceInfos != null && deviceInfos.size() > 0) {
            for (int i = 0; i < deviceInfos.size(); i++) {
                if (deviceInfos.get(i).getDeviceSerial().equalsIgnoreCase(deviceSerial)) {
                    return deviceInfos.get(i);
                }
            }
        }
        return null;
    }

    @Override
    @Unimplemented
    public void setAllDeviceDelete() {

    }

    @Override
    @Unimplemented
    public List<DeviceInfo> getDeviceInfoNoDelete() {
        return null;
    }

    @Override
    @Unimplemented
    public void clearDeleteDevice() {

    }

    @Override
    @Unimplemented
    public void saveDeviceInfo(DeviceInfo deviceInfo) {

    }

    @Override
    @Unimplemented
    public void saveDeviceInfo(List<DeviceInfo> deviceInfo) {

    }

    @Override
    @Unimplemented
    public void saveDeviceInfoExt(List<DeviceInfoExt> deviceInfoExt) {

    }

    @Override
    public void saveGroupList(List<GroupInfo> groupList) throws Exception {

    }

    @Override
    public void saveGroupInfo(GroupInfo groupInfo) throws Exception {

    }

    @Override
    public void saveGroupInfo(List<GroupInfo> groupList) {

    }


}
