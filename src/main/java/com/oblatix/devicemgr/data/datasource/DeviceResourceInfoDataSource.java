/*
 * Declares the resource and camera operations, which the DataSource annotation binds to
 * DeviceResourceInfoLocalDataSource alone, so none of them has a server side. Reads and
 * MethodType.WRITE changes are mixed, and many names are overloaded, so calls are told apart only
 * by their parameter types.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.data.datasource.impl.DeviceResourceInfoLocalDataSource;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.camera.CameraInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.devicemgr.model.resource.ResourceInfoType;
import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;

import java.util.List;

/**
 * The local store of the account's resources (devices, channels, sub-devices) and cameras.
 */
@DataSource(local = DeviceResourceInfoLocalDataSource.class)
public interface DeviceResourceInfoDataSource {

    @Method(MethodType.WRITE)
    void deleteResourceInfo(String resourceId);

    @Method
    List<ResourceInfo> getAllResourceInfos(ResourceInfoType... types);

    /**
     * No-argument form. The String overload narrows the list to one device, and the (String, int)
     * overload answers a single CameraInfo.
     */
    @Method
    List<CameraInfo> getCameraInfo();

    @Method
    List<CameraInfo> getCameraInfoIgnoreSignal(String deviceSerial);

    @Method
    List<CameraInfo> getCameraInfos(int groupId, boolean isNormal);

    @Method
    ResourceInfo getDeviceResourceInfo(String deviceSerial);

    /**
     * getResourceInfo has three forms: by serial and local index; by serial, channel id and
     * resource identifier; and by resource id alone.
     */
    @Method
    ResourceInfo getResourceInfo(String deviceSerial, String localIndex);

    /**
     * Here the String is a device serial, but in the two-argument form it is a local index, so
     * switching between these overloads changes what the text passed means.
     */
    @Method
    List<ResourceInfo> getResourceInfos(String deviceSerial);

    @Method
    List<ResourceInfo> getResourceInfosWithGroup(int groupId);

    @Method
    List<ResourceInfo> getSubResourceInfos(String superDeviceSerial);

    @Method(MethodType.WRITE)
    void saveCameraInfo(List<CameraInfo> cameraInfoList);

    @Method(MethodType.WRITE)
    void saveResourceInfo(List<ResourceInfo> resourceInfos);

    @Method(MethodType.WRITE)
    void saveResourceInfoExt(List<ResourceInfoExt> resourceInfoExt);

    /**
     * Single-serial form of updateResourcesGroupId, which takes a list of serials and one group
     * id.
     */
    @Method(MethodType.WRITE)
    void updateResourceGroupId(String deviceSerial, int groupId);

    @Method(MethodType.WRITE)
    void updateResourceName(String deviceSerial, String standardName);

    @Method(MethodType.WRITE)
    void updateResourcesGroupId(List<String> deviceSerial, int groupId);

    /**
     * Same serial as the one-argument getDeviceResourceInfo, plus the filtrate flag.
     */
    @Method
    ResourceInfo getDeviceResourceInfo(String deviceSerial, boolean filtrate);

    @Method(MethodType.WRITE)
    void saveResourceInfo(ResourceInfo resourceInfo);

    @Method(MethodType.WRITE)
    void saveCameraInfoExt(List<CameraInfoExt> cameraInfoExtList);

    @Method
    List<CameraInfo> getCameraInfo(String deviceSerial);

    @Method
    ResourceInfo getResourceInfo(String deviceSerial, String channelId, String resourceIdentifier);

    @Method(MethodType.WRITE)
    void saveCameraInfo(CameraInfo cameraInfo);

    @Method
    List<ResourceInfo> getResourceInfos(String localIndex, boolean filtrate);

    @Method
    CameraInfo getCameraInfo(String deviceSerial, int localIndex);

    @Method
    ResourceInfo getResourceInfo(String resourceId);

    @Method
    List<ResourceInfo> getResourceInfos(int tagId);
}
