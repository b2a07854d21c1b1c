/*
 * Maps the category strings that devices report to enum constants, and decides from a category
 * whether a device counts as a camera.
 */
package com.videogo.device;

import android.text.TextUtils;

public enum YSDeviceCategory {
    IPC("IPC"),
    Detector("Detector"),
    DVR("DVR"),
    AlarmBox("AlarmBox"),
    VideoBox("VideoBox"),
    NVR("NVR"),
    DVRWifi("DVRWifi"),
    Router("Router"), // 路由器
    RouterW3("RouterW3"), // 路由器，用于判断是否是W3路由器
    RouterW5("RouterW5"), // 路由器
    RouterW5C("RouterW5C"),
    Socket("Socket"),
    DoorLock("DoorLock"),
    BatteryCamera("BatteryCamera"),
    CatEye("CatEye"),
    ChildRobot("ChildRobot"),
    AirDetector("AirDetector"),
    ICurtain("ICurtain"),
    PhoneDetector("PhoneDetector"),
    /**
     * Several constants carry a string that differs from their name, such as "BDoorBell",
     * "IGateWay", "DBChime" and "Wireless Doorbell" with a space; getCategory matches these
     * strings, not the constant names.
     */
    DoorBell("BDoorBell"),
    IGateway("IGateWay"),
    SecurityLamp("SecurityLamp"),
    Chime("DBChime"),
    Switch("Switch"),
    Watch("Watch"),
    Sport("Sport"), // 智能健身设备
    UnKnown("UnKnown"),
    WirelessDoorbell("Wireless Doorbell"),
    VideoLock("VideoLock");
    
    public String category;
    
    YSDeviceCategory(String category){

        this.category = category;
    }
    
    
    /***
     * checkDeviceIsCamera:判断是否是ipc类设备<br/>
     * @param deviceSubType 设备子类型，类别未知时使用
     * @param category
     * @return  true:是ipc类设备/false:不是ipc类设备
     */
    public static boolean checkDeviceIsCamera(int deviceSubType, YSDeviceCategory category){
        //判断是否是ipc
        boolean isIPC = false;
        // For UnKnown the subtype decides: below 1, such as 0, counts as a camera, and 1 or more
        // does not. Of the known categories only IPC and BatteryCamera count.
        if (category == YSDeviceCategory.UnKnown){
            if(deviceSubType < 1){
                isIPC = true;
            }
        } else {
            switch (category) {
                case IPC:
                    isIPC = true;
                    break;
                case BatteryCamera:
                    isIPC = true;
                    break;
                default:
                    break;
            }
        }
        return  isIPC;
    }
    
    /**
     * getCategory:返回设备类型<br>
     * @param category
     * @return
     */
    public static  YSDeviceCategory getCategory(String category){
        // The match below is exact and case-sensitive, so "ipc" or "DoorBell" fall back to
        // UnKnown, as do null and empty input.
        if(TextUtils.isEmpty(category)){
            return UnKnown;
        }
        YSDeviceCategory[] values = values();
        for(YSDeviceCategory mCategory : values){
            if(category.equals(mCategory.category)){
                return mCategory;
            }
        }
        return UnKnown;
    }
    
}
