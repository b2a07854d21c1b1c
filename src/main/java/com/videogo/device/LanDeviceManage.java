/*
 * Keeps an in-memory registry of devices found or entered on the local network, shared through one
 * lazily created instance. addDevice and addDeviceManual wrap each LanDeviceInfo in a device
 * object and store both in parallel lists. updateDevice later takes a login result for a serial
 * already added and rebuilds that device's camera entries from its channel counts. Lookups by
 * serial first check two ArrayMap caches and fall back to scanning the lists, so paths that remove
 * or replace entries also drop the matching cache keys. clear empties all five collections
 * together.
 */
package com.videogo.device;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.camera.CameraInfo;
import com.oblatix.devicemgr.model.filter.DeviceConnectionInfo;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.devicemgr.model.filter.DeviceUpgradeInfo;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.camera.EZCameraInfoExt;
import com.videogo.common.ActivityStack;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogosdk.R;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地设备管理，管理本地设备的添加，管理
 */
public class LanDeviceManage {
    public static LanDeviceManage lanDeviceManage;

    /**
     * Device wrappers in display order: manual adds go to index 0 and discovered ones to the end,
     * kept in step with lanDeviceInfoList by addDevice.
     */
    public List<EZDeviceInfoExt> deviceInfoExList = new ArrayList<EZDeviceInfoExt>();
    public List<EZCameraInfoExt> cameraInfoExList = new ArrayList<EZCameraInfoExt>();

    /**
     * Raw LAN records, at most one per serial number as addDevice keeps them, in the same order as
     * deviceInfoExList.
     */
    public List<LanDeviceInfo> lanDeviceInfoList = new ArrayList<LanDeviceInfo>();

    /**
     * Cache keyed by serial and channel number joined as a string, so serial "ABC" with channel 1
     * gives "ABC1"; filled lazily by getLanCamera, while deviceInfoExArrayMap below is keyed by
     * serial alone and filled by getLanDevice.
     */
    public ArrayMap<String,EZCameraInfoExt> cameraInfoArrayMap = new ArrayMap<String,EZCameraInfoExt>();
    public ArrayMap<String,EZDeviceInfoExt> deviceInfoExArrayMap = new ArrayMap<String,EZDeviceInfoExt>();
    
    public static LanDeviceManage getInstance(){
        if(null == lanDeviceManage){
            lanDeviceManage = new LanDeviceManage();
        }
        return lanDeviceManage;
    }

    /**
     * Description 添加本地设备
     */
    public void addDevice(LanDeviceInfo deviceInfo){
        addDevice(deviceInfo, false);
    }

    /**
     * Description 手动添加的本地设备
     */
    public void addDeviceManual(LanDeviceInfo deviceInfo){
        addDevice(deviceInfo, true);
    }
    
    
    /**
     * Empties the caches along with the lists so no lookup can return an entry for a device that
     * has been dropped.
     */
    public void clear(){
        deviceInfoExList.clear();
        lanDeviceInfoList.clear();
        cameraInfoExList.clear();
        cameraInfoArrayMap.clear();
        deviceInfoExArrayMap.clear();
    }
    
    /**
     * Returns the live list itself rather than a new one, so changes made through it show up in
     * later lookups.
     */
    public List<EZCameraInfoExt> getCameraList(){
        return cameraInfoExList;
    }
    
    public List<EZDeviceInfoExt> getDeviceList(){
        return deviceInfoExList;
    }
    /**
     * Description 获取本地摄像头
     * @param deviceSerial 设备序列号
     * @param cameraId 通道号
     */
    public EZCameraInfoExt getLanCamera(String deviceSerial, int cameraId){
        if(TextUtils.isEmpty(deviceSerial)){
            return null;
        }
        // A cache hit returns the camera with the name and quality settings already applied on its
        // first lookup, so they are not applied a second time.
        EZCameraInfoExt camerInfoEx = cameraInfoArrayMap.get(deviceSerial+cameraId);
        if(camerInfoEx != null){
            return camerInfoEx;
        }else{
            // No break here: if several cameras share this serial and channel, the last one in the
            // list is used.
            for(EZCameraInfoExt camera:cameraInfoExList){
                if(deviceSerial.equals(camera.getDeviceSerial())){
                    if(cameraId == camera.getChannelNo()){
                        camerInfoEx = camera;
                    }
                }
            }
            if(camerInfoEx != null){
                EZDeviceInfoExt device = getLanDevice(deviceSerial);
                if(null != device){
                    int byIPChanNum = device.getDeviceInfoEx().getLandevice().getByChanNum();
                    int byChanNum = device.getDeviceInfoEx().getLandevice().getByIPChanNum();
                    // When the two channel counts of the device add up to more than one, "@" and
                    // the serial are appended, so a camera named "Cam 1" on serial "XYZ" becomes
                    // "Cam 1@XYZ"; otherwise the wrapper's name is written back unchanged.
                    if(byIPChanNum + byChanNum > 1){
                        //多通道名称格式
                        camerInfoEx.getCameraInfo().setCameraName(camerInfoEx.getCameraName() +"@"+ camerInfoEx.getDeviceSerial());
                    }else{
                        camerInfoEx.getCameraInfo().setCameraName(camerInfoEx.getCameraName());
                    }
                }else{
                    camerInfoEx.getCameraInfo().setCameraName(camerInfoEx.getCameraName());
                }

                // Fixes the current level at 2 and offers two choices below: level 0 on stream
                // type 2 and level 2 on stream type 1.
                camerInfoEx.getCameraInfo().setVideoLevel(2);

                RealmList<com.oblatix.devicemgr.model.filter.VideoQualityInfo> videoQualityInfos = new RealmList<com.oblatix.devicemgr.model.filter.VideoQualityInfo>();
                Context context = ActivityStack.getInstance().getTopContext();
                String fluency = context.getString(R.string.fluency_definition);
                String fluency1 = context.getString(R.string.fluency_definition);
                com.oblatix.devicemgr.model.filter.VideoQualityInfo item = new com.oblatix.devicemgr.model.filter.VideoQualityInfo();
                item.setVideoLevel(0);
                item.setStreamType(2);
                com.oblatix.devicemgr.model.filter.VideoQualityInfo item1 = new com.oblatix.devicemgr.model.filter.VideoQualityInfo();
                item1.setVideoLevel(2);
                item1.setStreamType(1);
                videoQualityInfos.add(item);
                videoQualityInfos.add(item1);
                camerInfoEx.getCameraInfo().setVideoQualityInfos(videoQualityInfos);

                // Only a found camera is cached; a miss returns null below and scans the list
                // again on the next call.
                cameraInfoArrayMap.put(deviceSerial+cameraId, (EZCameraInfoExt) camerInfoEx);

                return camerInfoEx;
            }

            return null;
        }
    }
    
    /**
     * Description 获取设备下的全部摄像头
     */
    public List<EZCameraInfoExt> getLanCameras(String deviceSerial){
        // Builds a new list on each call; it is empty when no camera has this serial, and null is
        // returned only for an empty serial.
        if(TextUtils.isEmpty(deviceSerial)){
            return null;
        }
        List<EZCameraInfoExt> cameraList = new ArrayList<EZCameraInfoExt>();
        for(EZCameraInfoExt camera:cameraInfoExList){
            if(deviceSerial.equals(camera.getDeviceSerial())){
                cameraList.add(camera);
            }
        }
        return cameraList;
    }
    
    public EZDeviceInfoExt getLanDevice(String deviceSerial){
        if(TextUtils.isEmpty(deviceSerial)){
            return null;
        }

        EZDeviceInfoExt deviceInfoEx = deviceInfoExArrayMap.get(deviceSerial);
        if(deviceInfoEx != null){
            return deviceInfoEx;
        }else{

            // Entries without a LAN record are skipped, and the first serial match wins.
            for (EZDeviceInfoExt deviceInfo : deviceInfoExList) {
                if (null != deviceInfo.getDeviceInfoEx().getLandevice() && deviceSerial.equals(deviceInfo.getDeviceInfoEx().getLandevice().getSzSerialNO())) {
                    deviceInfoEx = deviceInfo;
                    break;
                }
            }

            // The result is stored even when null, but a null value reads the same as a missing
            // key, so a miss scans again on each call.
            deviceInfoExArrayMap.put(deviceSerial,deviceInfoEx);

            return deviceInfoEx;
        }
    }
    
    public LanDeviceInfo getLanDeviceByMac(String macString){
        if(TextUtils.isEmpty(macString)){
            return null;
        }
        LanDeviceInfo deviceInfo = null;
        for (LanDeviceInfo ldInfo : lanDeviceInfoList) {
            // Compares MAC strings exactly, with case and separators as stored; the first match is
            // returned, or null if none.
            if (ldInfo.getSzMAC().equals(macString)) {
                deviceInfo = ldInfo;
                break;
            }
        }
        return deviceInfo;
    }
    
    public List<LanDeviceInfo> getLandeviceList(){
        return lanDeviceInfoList;
    }
    /**
     * 去除字符串末尾的字母A-Z（转为大写后）
     */
    public String removelastABC(String source){
        // Upper-cases the input, then strips trailing letters A-Z one at a time, so "12ab" becomes
        // "12AB" and then "12". The length check still lets one more pass run on a single
        // remaining character, so "AB" ends as an empty string, while "A1" stays "A1". Empty or
        // null input comes back unchanged.
        if(TextUtils.isEmpty(source)){
            return source;
        }
        String target = source.toUpperCase();
        boolean isMatches = true;
        while(isMatches){
            if(target.length() < 2){
                isMatches = false;
            }
            String lastChar = target.substring(target.length()-1);
            String abcStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            if(abcStr.contains(lastChar)){
                target = target.substring(0, target.length()-1);
            }else{
                isMatches = false;
            }
        }

        return target;
    }
    
    /**
     * Description 更新设备
     * @param strDeviceInfo 设备登陆返回的信息
     * @param iUserID 登陆userID
     */
    public LanDeviceInfo updateDevice(NET_DVR_DEVICEINFO_V30 strDeviceInfo,int iUserID){
        // Serial from the login result with surrounding whitespace trimmed; it must equal a serial
        // stored by addDevice, or the method returns null without touching any camera.
        String serial = new String(strDeviceInfo.sSerialNumber).trim();
        LanDeviceInfo deviceInfo = null;
        //更新设备信息
        for (EZDeviceInfoExt deviceInfoEx : deviceInfoExList) {
            LanDeviceInfo landevice = deviceInfoEx.getDeviceInfoEx().getLandevice();
            if (serial.equals(landevice.getSzSerialNO())) {
                deviceInfo = landevice;
                // Stores the login data and user id on the existing record, which keeps its place
                // in every list.
                deviceInfo.updateLoginData(strDeviceInfo, iUserID);
                break;
            }
        }
        if (deviceInfo == null) {
            return null;
        }
        //清除摄像头缓存
        int arrayListSize = cameraInfoExList.size();
        // Decrementing j and the size after a removal re-checks the element that slid into slot j,
        // so adjacent cameras of the same serial are all removed.
        for(int j=0;j<arrayListSize;j++){
            if(serial.equals(cameraInfoExList.get(j).getDeviceSerial())){
                cameraInfoExList.remove(j);
                j--;
                arrayListSize--;
            }
        }
        // Walks the map backwards so removeAt does not shift entries that have not been checked
        // yet.
        for (int k = cameraInfoArrayMap.size() - 1; k >= 0; k--) {
            if (serial.equals(cameraInfoArrayMap.valueAt(k).getDeviceSerial())) {
                cameraInfoArrayMap.removeAt(k);
            }
        }
        
        //更新摄像头信息
        int startChannelNo = 0;
        int hiChanNum = strDeviceInfo.byChanNum;
        startChannelNo = strDeviceInfo.byStartChan;
        // One camera per analog channel, numbered from byStartChan: 4 channels starting at 1 give
        // numbers 1 to 4. With exactly one such channel the camera is named after the serial;
        // otherwise the name comes from the lan_camera_name string with the channel number.
        for (int i=0;i<hiChanNum;i++) {
            int channelNo = startChannelNo + i;
            CameraInfo cameraInfo = new CameraInfo(deviceInfo.getSzSerialNO(), channelNo);
            //多通道名称格式
            if(hiChanNum == 1){
                String cameraName = serial;
                cameraInfo.setCameraName(cameraName);
            }else{
                String cameraName = ActivityStack.getInstance().getTopContext().getString(R.string.lan_camera_name, String.valueOf(channelNo));
                cameraInfo.setCameraName(cameraName);
            }

            EZCameraInfoExt item = new EZCameraInfoExt(cameraInfo);
            cameraInfoExList.add(item);
        }
        // Then byIPChanNum minus byChanNum more cameras, numbered from byStartDChan and always
        // named by channel number; byIPChanNum 8 and byChanNum 4 add 4, and a difference of zero
        // or less adds none.
        for (int i=0;i<strDeviceInfo.byIPChanNum - strDeviceInfo.byChanNum;i++) {
            CameraInfo cameraInfo = new CameraInfo(deviceInfo.getSzSerialNO(), strDeviceInfo.byStartDChan + i);
            //多通道名称格式
            String cameraName = ActivityStack.getInstance().getTopContext().getString(R.string.lan_camera_name, String.valueOf(strDeviceInfo.byStartDChan + i));
            cameraInfo.setCameraName(cameraName);
            EZCameraInfoExt item = new EZCameraInfoExt(cameraInfo);
            cameraInfoExList.add(item);
        }
        
        return deviceInfo;
    }
    
    /**
     * insert true (manual add) replaces any device with the same serial and puts the new one
     * first; insert false keeps an existing one and returns early, otherwise appending. No cameras
     * are created here; they appear only after updateDevice.
     */
    private void addDevice(LanDeviceInfo deviceInfo,boolean insert) {

        if(insert){
            // Drops the cached wrapper so getLanDevice cannot keep returning the one being
            // replaced.
            deviceInfoExArrayMap.remove(deviceInfo.getSzSerialNO());
            for(EZDeviceInfoExt deviceInfoEx:deviceInfoExList){
                if(deviceInfoEx.getDeviceInfoEx().getLandevice().getSzSerialNO().equals(deviceInfo.getSzSerialNO())){
                    // Breaking right after the removal stops the for-each over a list it has just
                    // changed, which would otherwise throw ConcurrentModificationException.
                    deviceInfoExList.remove(deviceInfoEx);
                    break;
                }
            }
            
            for(LanDeviceInfo deviceInfo1:lanDeviceInfoList){
                if(deviceInfo1.getSzSerialNO().equals(deviceInfo.getSzSerialNO())){
                    lanDeviceInfoList.remove(deviceInfo1);
                    break;
                }
            }
        }else{
            //已有相同序列号的设备则不重复添加
            for (EZDeviceInfoExt deviceInfoEx : deviceInfoExList) {
                if (deviceInfoEx.getDeviceInfoEx().getLandevice().getSzSerialNO().equals(deviceInfo.getSzSerialNO())) {
                    return;
                }
            }
        }
       
        if(insert){
            lanDeviceInfoList.add(0, deviceInfo);
        }else{
            lanDeviceInfoList.add(deviceInfo);
        }

        //转化为设备对象
        DeviceInfo h5DeviceInfo = new DeviceInfo();
        h5DeviceInfo.setName(deviceInfo.getSzSerialNO());
        h5DeviceInfo.setDeviceSerial(deviceInfo.getSzSerialNO());
        h5DeviceInfo.setDeviceType(deviceInfo.getSzDevDesc());
        h5DeviceInfo.setStatus(1);
        h5DeviceInfo.setVersion(deviceInfo.getSzDeviceSoftwareVersion());

        EZDeviceInfoExt deviceInfoEx = new EZDeviceInfoExt(h5DeviceInfo);
        deviceInfoEx.getDeviceInfoEx().setLandevice(deviceInfo);
        deviceInfoEx.getDeviceInfoEx().setDeviceAbility(new DeviceAbility());
        deviceInfoEx.setStatusInfo(new DeviceStatusInfo());
        deviceInfoEx.setConnectionInfo(new DeviceConnectionInfo());
        deviceInfoEx.setUpgradeInfo(new DeviceUpgradeInfo());
        if(insert){
            deviceInfoExList.add(0, deviceInfoEx);
        }else{
            deviceInfoExList.add(deviceInfoEx);
        }
        
    }
}
