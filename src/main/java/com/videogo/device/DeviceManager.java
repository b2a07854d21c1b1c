/*
 * Builds EZDeviceInfoExt views of devices from the local store. It keeps one DeviceInfoExt per
 * serial across calls, so the product id and password set on that entry persist for as long as the
 * singleton lives. getDeviceInfoExById joins the device, its first resource, its status (a blank
 * one when none is stored) and that cached entry. getCameraListByDeviceSerial filters one device's
 * shown camera resources. The play camera list is a plain holder that the live view sets and
 * reads.
 */
package com.videogo.device;

import com.oblatix.devicemgr.data.datasource.DeviceRepository;
import com.oblatix.devicemgr.data.datasource.DeviceResourceInfoRepository;
import com.oblatix.devicemgr.data.datasource.ProductInfoRepository;
import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.DeviceInfoExt;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.ProductInfo;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.videogo.camera.EZCameraInfoExt;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens' view of the account's devices: each device as the local store holds it (device,
 * its first resource, status, product), with the extra data the screens set on it kept here.
 */
public class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();
    /**
     * A cache keyed by serial; entries are added but never removed here, and it is only touched
     * inside the synchronized getDeviceInfoExById.
     */
    private final Map<String, DeviceInfoExt> mDeviceInfoExs = new HashMap<>();
    /** The cameras the live view pages through. */
    private List<EZCameraInfoExt> playCameraList = new ArrayList<>();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public List<EZCameraInfoExt> getPlayCameraList() {
        return playCameraList;
    }

    public void setPlayCameraList(List<EZCameraInfoExt> playCameraList) {
        this.playCameraList = playCameraList;
    }

    /** The shown cameras (video channels) of a device in the local store, online as the device is. */
    public List<EZCameraInfoExt> getCameraListByDeviceSerial(String deviceSerial, boolean online) {
        List<EZCameraInfoExt> cameras = new ArrayList<>();
        for (ResourceInfo resource : DeviceResourceInfoRepository.getAllResourceInfos().local()) {
            // deviceSerial must not be null, since equals is called on it.
            if (deviceSerial.equals(resource.getDeviceSerial()) && resource.isCamera() && resource.getIsShow() == 1) {
                // Each call makes new camera objects, so the online flag set here is not shared
                // with lists returned earlier.
                EZCameraInfoExt camera = new EZCameraInfoExt(new CameraInfo(resource));
                camera.setOnline(online);
                cameras.add(camera);
            }
        }
        return cameras;
    }

    /** The device with this serial, null when the local store has none. */
    public synchronized EZDeviceInfoExt getDeviceInfoExById(String deviceSerial) {
        if (deviceSerial == null) {
            return null;
        }
        try {
            DeviceInfo deviceInfo = DeviceRepository.getDeviceInfo(deviceSerial).local();
            if (deviceInfo == null) {
                return null;
            }
            ResourceInfo resourceInfo = null;
            // Takes the first resource in store order with this serial; for a device with several
            // channels, that is whichever channel is listed first.
            for (ResourceInfo resource : DeviceResourceInfoRepository.getAllResourceInfos().local()) {
                if (deviceSerial.equals(resource.getDeviceSerial())) {
                    resourceInfo = resource;
                    break;
                }
            }
            DeviceStatusInfo statusInfo = DeviceRepository.getDeviceStatusInfo(deviceSerial).local();
            if (statusInfo == null) {
                // A missing status becomes an empty one for this serial, so the view always has a
                // status object.
                statusInfo = new DeviceStatusInfo(deviceSerial);
            }
            DeviceInfoExt deviceInfoEx = mDeviceInfoExs.get(deviceSerial);
            if (deviceInfoEx == null) {
                // The product is looked up by resource id; with no resource or no stored product,
                // the product id is null.
                ProductInfo productInfo = resourceInfo == null ? null
                        : ProductInfoRepository.getProductInfo(resourceInfo.getResourceId()).local();
                deviceInfoEx = new DeviceInfoExt(productInfo == null ? null : productInfo.getProductId());
                // The password is read once, when the entry is made; while the entry stays cached,
                // later changes to the stored password are not picked up.
                deviceInfoEx.setPassword(DevPwdUtil.getPassword(LocalInfo.getInstance().getContext(), deviceSerial));
                mDeviceInfoExs.put(deviceSerial, deviceInfoEx);
            }
            return new EZDeviceInfoExt(deviceInfo, resourceInfo, statusInfo, deviceInfoEx);
        } catch (Exception e) {
            // Any failure reading the store gives null, the same result as a missing device.
            return null;
        }
    }
}
