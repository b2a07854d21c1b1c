/*
 * Declares the device and group operations that the DataSource annotation binds to
 * DeviceLocalDataSource and DeviceRemoteDataSource. Methods marked MethodType.WRITE change stored
 * or server state, and the plain Method ones read. Several names are overloaded only by parameter
 * list, so changing one signature can shift which overload an existing call resolves to.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.DeviceLocalDataSource;
import com.oblatix.devicemgr.data.datasource.impl.DeviceRemoteDataSource;
import com.oblatix.devicemgr.http.bean.CreateGroupInfoBody;
import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.oblatix.devicemgr.model.CountDown;
import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.DeviceInfoExt;
import com.oblatix.devicemgr.model.filter.DeviceFilter;
import com.oblatix.devicemgr.model.group.GroupInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfoType;
import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;

import java.util.List;

/**
 * The account's devices and groups: the server's calls, and what the local store keeps of them.
 */
@DataSource(local = DeviceLocalDataSource.class, remote = DeviceRemoteDataSource.class)
public interface DeviceDataSource {

    @Method(MethodType.WRITE)
    void auditionReq(String deviceSerial, int channelNo, String productIdInfo, String siteInfo) throws Exception;

    @Method
    List<CountDown> countDowm(List<String> deviceSerials) throws Exception;

    @Method(MethodType.WRITE)
    void deleteDevice(String deviceSerial, boolean reset, boolean ttsDelete) throws Exception;

    @Method(MethodType.WRITE)
    void deleteSubDevice(String superDeviceName, String deviceSerial, boolean reset, boolean ttsDelete) throws Exception;

    /**
     * Reads from an offset with any number of DeviceFilter values and answers three things in one
     * RespV3Result: the DeviceInfo items, their ResourceInfoExt entries and the raw
     * DeviceListResp.
     */
    @Method
    RespV3Result<List<DeviceInfo>, List<ResourceInfoExt>, DeviceListResp> getDeviceInfo(int offset, DeviceFilter... filters) throws Exception;

    @Method
    List<GroupInfo> getGroupList() throws Exception;

    @Method
    int getMessagePushInterval(String deviceSerial, int localIndex, int resourceType) throws Exception;

    @Method(MethodType.WRITE)
    void getResourceFilter(String deviceSerials, List<String> resourceId) throws Exception;

    /**
     * Overload by device serial: in the local store every resource of that device gets the group
     * id, and nothing else changes.
     */
    @Method(MethodType.WRITE)
    void moveGroup(String deviceSerial, int groupId) throws Exception;

    @Method(MethodType.WRITE)
    GroupInfo quickSaveGroup(String resourceId, String deviceSerials) throws Exception;

    @Method(MethodType.WRITE)
    void removeGroup(int groupId) throws Exception;

    @Method(MethodType.WRITE)
    GroupInfo saveGroupWithMultiResources(CreateGroupInfoBody body) throws Exception;

    /**
     * groupName is an Object, and the local store renames the group only when it is a String.
     * modifyCustomSetTags is a comma-separated list of tag numbers.
     */
    @Method(MethodType.WRITE)
    void smartTagSetting(int groupId, String modifyCustomSetTags, Object groupName) throws Exception;

    @Method(MethodType.WRITE)
    void stopWhistle(String deviceSerial) throws Exception;

    @Method(MethodType.WRITE)
    void switchStatus(String productIdInfo, int localIndex, int resourceType, int enable) throws Exception;

    @Method(MethodType.WRITE)
    void updateDeviceMirror(String deviceSerial, int leftRight, String upDown) throws Exception;

    @Method(MethodType.WRITE)
    void updateGroupName(int groupId, String groupName) throws Exception;

    @Method(MethodType.WRITE)
    void upgradeDevice(String deviceSerial, int version) throws Exception;

    /**
     * Overload by two group ids: the local store moves the first group's resources and tags into
     * selectedGroup and deletes the first group's row.
     */
    @Method(MethodType.WRITE)
    void moveGroup(int groupId, int selectedGroup) throws Exception;

    @Method(MethodType.WRITE)
    GroupInfo quickSaveGroup(int customTagId, String groupName) throws Exception;

    @Method
    GroupInfo getGroupInfo(int groupId) throws Exception;

    @Method
    DeviceListResp getDeviceInfoListResp();

    /**
     * Stores the QOS, PRODUCT_INFO, CUSTOM_TAG and STATUS sections of a list answer; a null
     * section leaves what is stored untouched.
     */
    @Method(MethodType.WRITE)
    void saveDeviceInfoFilter(DeviceListResp deviceListResp);

    @Method
    List<DeviceInfo> getDeviceInfo(ResourceInfoType... type);

    @Method
    DeviceInfo getDeviceInfo(String deviceSerial, DeviceFilter... filters) throws Exception;

    /**
     * Paired with clearDeleteDevice: this one flags every stored device as deleted, and the other
     * removes the devices still flagged, together with their resources and sort indexes.
     */
    @Method(MethodType.WRITE)
    void setAllDeviceDelete();

    @Method
    List<DeviceInfo> getDeviceInfoNoDelete();

    @Method(MethodType.WRITE)
    void clearDeleteDevice();

    @Method(MethodType.WRITE)
    void saveDeviceInfo(DeviceInfo deviceInfo);

    @Method(MethodType.WRITE)
    void saveDeviceInfo(List<DeviceInfo> deviceInfo);

    @Method(MethodType.WRITE)
    void saveDeviceInfoExt(List<DeviceInfoExt> deviceInfoExt);

    /**
     * Replaces the stored groups: stored groups whose id is missing from the list are deleted, and
     * the listed ones are written.
     */
    @Method(MethodType.WRITE)
    void saveGroupList(List<GroupInfo> groupList) throws Exception;

    @Method(MethodType.WRITE)
    void saveGroupInfo(GroupInfo groupInfo) throws Exception;

    @Method(MethodType.WRITE)
    void saveGroupInfo(List<GroupInfo> groupList);
}
