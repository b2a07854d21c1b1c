/*
 * Declares the device screens as route paths, each formed by prefixing GROUP onto a name, together
 * with annotated navigation methods that bind one path to a set of extra keys and optional launch
 * settings. A caller invokes a method, and each argument travels under the key named in its Extra
 * annotation. Several methods share one path and differ only by their extras, a request code or a
 * flag, so the screen receives a different set of keys depending on the variant called. All paths
 * depend on GROUP, so editing it moves every route at once. Unlike every other member,
 * getDeviceService returns a service object and launches no screen.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;
import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.DeviceService;

/**
 * description： xrouter 跳转 device 定义接口
 */
public interface DeviceNavigator {
    //设备服务
    String GROUP = "/device/";
    /**
     * The only path bound to a method with a return value, getDeviceService, instead of a void
     * screen launch.
     */
    String _DeviceService = GROUP + "DeviceService";
    /**
     * Concatenation gives "/device/AirDetectorSettingActivity". Other constants follow the same
     * pattern, except _C3A_SENSITIVITY.
     */
    String _AirDetectorSettingActivity = GROUP + "AirDetectorSettingActivity";//空气监测器设置页面

    /**
     * Reached only through toCameraGroupActivity, which always launches with request code 115.
     */
    String _CameraGroupActivity = GROUP + "CameraGroupActivity";

    /**
     * Here EXTRA_FLAG carries an int. toStorageActivity and toDetectionAndBellCallRecordActivity
     * send the same key as a boolean, so each receiving screen must read the type its own route
     * puts in.
     */
    String _QRCodeCardActivity = GROUP + "QRCodeCardActivity"; // 二维码卡片页（设备信息）

    String _ShowSignalStrengthActivity = GROUP + "ShowSignalStrengthActivity"; //信号强度

    String _CateBatteryManagerActivity = GROUP + "CateBatteryManagerActivity"; //电池管理

    /**
     * Resolves to "/device/c3a/sensitivity". It does not repeat the activity-name form used by the
     * other paths, so the target screen must register this exact string.
     */
    String _C3A_SENSITIVITY = GROUP + "c3a/sensitivity"; // 灵敏度，静态字符串，可以添加requestCode跳转startActivityForResult

    String _DeviceSmsDecryptActivity = GROUP + "DeviceSmsDecryptActivity"; // 短信解密界面

    /**
     * Backs three methods: one with no extras, one with device ID, channel number and source, and
     * one that sends the same extras with request code 0x1003.
     */
    String _CloudManageActivity = GROUP + "CloudManageActivity"; // 云存储管理界面

    /**
     * The single route sends a boolean under EXTRA_IS_FROM_ADD_DEVICE alongside the device ID.
     */
    String _InputPINActivity = GROUP + "InputPINActivity"; // 输入校验码界面

    String _DeviceTransfterActivity = GROUP + "DeviceTransfterActivity"; // 设备转让

    /**
     * Two variants target this path with different key sets: either a detector Parcelable plus
     * "bindCameraList", or a device ID string plus EXTRA_CAMERA_LIST.
     */
    String _DetectorBindCameraActivity = GROUP + "DetectorBindCameraActivity"; // 探测器绑定设备界面

    /**
     * The route sends a channel number with the device ID, so both identify the shared device.
     */
    String _SharedDeviceSettingActivity = GROUP + "SharedDeviceSettingActivity"; // 分享设备设置界面

    /**
     * Used plainly and with request code 1002. Both variants pass only the device ID.
     */
    String _ChangeSafeModePasswordActivity = GROUP + "ChangeSafeModePasswordActivity"; // 更改心性设防密码界面

    String _DeviceLeaveMessageActivity = GROUP + "DeviceLeaveMessageActivity"; // 设备留言

    String _OperatorSettingActivity = GROUP + "OperatorSettingActivity"; // 视讯薄

    /**
     * Its only route always carries request code 1001, so every launch through this interface uses
     * that code.
     */
    String _DeviceDefenceWarningToneActivity = GROUP + "DeviceDefenceWarningToneActivity"; // 告警声音提示界面

    String _GraphicSettingActivity = GROUP + "GraphicSettingActivity"; // 图像参数设置界面

    String _MultiChannelDetailActivity = GROUP + "MultiChannelDetailActivity"; // 多通道信息界面

    String _DeviceOfflineTipsActivity = GROUP + "DeviceOfflineTipsActivity";

    String _LineConnectgIntroduceActivity = GROUP + "LineConnectgIntroduceActivity";

    /**
     * Two variants exist: with EXTRA_CHANNEL_NO and without it. The second leaves the channel
     * extra absent.
     */
    String _DetectionAlertActivity = GROUP + "DetectionAlertActivity";

    /**
     * Its route sends one boolean under "com.oblatix.tvDEVICE_SHARE_PUSH_INNER_FLAG". That string
     * has no dot after "tv", and the receiving screen must read the key exactly as written.
     */
    String _ShareReceiveListActivity = GROUP + "ShareReceiveListActivity";

    String _BasestationDetailActivity = GROUP + "BasestationDetailActivity";

    /**
     * Its route uses request code 0x2 and passes only plain "probe_*" and "a1_device_series" keys,
     * with no com.oblatix.tv prefix.
     */
    String _AddProbeActivity = GROUP + "AddProbeActivity";

    String _LanDevicePrepareActivity = GROUP + "LanDevicePrepareActivity";

    /**
     * The route sends its deviceId parameter under EXTRA_DETECTOR_ID, not EXTRA_DEVICE_ID. It also
     * sends a flag, a channel number and a cat-eye user ID.
     */
    String _DetectionAndBellCallRecordActivity = GROUP + "DetectionAndBellCallRecordActivity";

    /**
     * The variant with a channel number has no request code. The device-ID-only variant uses
     * 0x1004, which is 4100.
     */
    String _DeviceSettingActivity = GROUP + "DeviceSettingActivity";

    /**
     * The second variant adds a boolean under the unprefixed key "IS_W2S". Calls through the first
     * variant leave it unset.
     */
    String _CameraSettingActivity = GROUP + "CameraSettingActivity";

    /**
     * EXTRA_FORMAT_FROM carries a boolean here, passed with the device ID.
     */
    String _DeviceStorageActivity = GROUP + "DeviceStorageActivity";

    /**
     * Reached plainly or with Intent.FLAG_ACTIVITY_CLEAR_TOP. If an instance of the target
     * activity is already in the task, Android closes the activities above it and delivers the
     * intent to that instance.
     */
    String _NonVideoDeviceInfoActivity = GROUP + "NonVideoDeviceInfoActivity";

    /**
     * The wifi configuration travels as a single Parcelable under EXTRA_DEVICECONFIGPRAMA, so its
     * type must be one the receiving screen can unmarshal.
     */
    String _RouterConfigWifiActivity = GROUP + "RouterConfigWifiActivity"; // 配置路由基站wifi页面

    /**
     * Its route passes no extras, so the screen gets only what the router adds on its own.
     */
    String _ShareReceiveActivity = GROUP + "ShareReceiveActivity";

    String _ConfigDeviceNameActivity = GROUP + "ConfigDeviceNameActivity";

    /**
     * Four variants all use request code 10086 and unprefixed keys. Java picks one by parameter
     * types. For example, (String, boolean, boolean) sends no ShowStepHead, and (int, boolean)
     * sends CustomSetTag and goMainTab only.
     */
    String _ChooseSpaceActivity = GROUP + "ChooseSpaceActivity"; // 配置监测点

    String _ModifyDeviceNameActivity = GROUP + "ModifyDeviceNameActivity"; // 修改设备名页面

    /**
     * toStorageActivity reuses EXTRA_FLAG as a boolean meaning local storage when true.
     */
    String _StorageActivity = GROUP + "StorageActivity"; // 云存储和本地存储折线图

    /**
     * The single route uses request code 0x20, which is 32.
     */
    String _StorageStateActivity = GROUP + "StorageStateActivity"; // 存储设置界面

    //空气监测器设置页面
    @Route(path = _AirDetectorSettingActivity)
    void toAirDetectorSettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //二维码页面
    @Route(path = _QRCodeCardActivity)
    void toQRCodeCardActivity(@Extra("com.oblatix.tv.EXTRA_CAMERA_ID") String cameraId, @Extra("com.oblatix.tv.EXTRA_FLAG") int flag);

    //信号强度
    @Route(path = _ShowSignalStrengthActivity)
    void toShowSignalStrengthActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //电量管理
    @Route(path = _CateBatteryManagerActivity)
    void toCateBatteryManagerActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    // C3A 设备灵敏度设置
    @Route(path = _C3A_SENSITIVITY)
    void toC3aAlarmSensitivitySettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //短信解密界面
    @Route(path = _DeviceSmsDecryptActivity)
    void toDeviceSmsDecryptActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //云存储管理界面
    @Route(path = _CloudManageActivity)
    void toCloudManageActivity();

    /**
     * Same path as the no-argument variant above. This one supplies the device ID, channel number
     * and source, which that call leaves absent.
     */
    @Route(path = _CloudManageActivity)
    void toCloudManageActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                               @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo,
                               @Extra("com.oblatix.tv.EXTRA_CLOUD_FROM") int from);

    /**
     * Identical extras to the previous variant. The only difference is request code 0x1003, which
     * is 4099.
     */
    @Route(path = _CloudManageActivity, requestCode = 0x1003)
    void toCloudManageActivityForResult(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                        @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo,
                                        @Extra("com.oblatix.tv.EXTRA_CLOUD_FROM") int from);

    //设备校验码输入界面
    @Route(path = _InputPINActivity)
    void toInputPINActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                            @Extra("com.oblatix.tv.EXTRA_IS_FROM_ADD_DEVICE") boolean isFromAdd);

    //设备转让
    @Route(path = _DeviceTransfterActivity)
    void toDeviceTransfterActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //探测器绑定界面
    @Route(path = _DetectorBindCameraActivity)
    void toDetectorBindCameraActivity(@Extra("com.oblatix.tv.EXTRA_DETECTOR_INFO") Parcelable detectorInfo,
                                      @Extra("bindCameraList") Parcelable camera);

    /**
     * A caller with only a device ID uses this variant. The receiving screen then finds
     * EXTRA_DEVICE_ID and EXTRA_CAMERA_LIST instead of EXTRA_DETECTOR_INFO and "bindCameraList".
     */
    @Route(path = _DetectorBindCameraActivity)
    void toDetectorBindCameraActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                      @Extra("com.oblatix.tv.EXTRA_CAMERA_LIST") Parcelable camera);
    //分享设备设置
    @Route(path = _SharedDeviceSettingActivity)
    void toSharedDeviceSettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                       @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo);

    //更改心性设防密码
    @Route(path = _ChangeSafeModePasswordActivity)
    void toChangeSafeModePasswordActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    /**
     * Same path and extra as the plain variant, but carries request code 1002.
     */
    @Route(path = _ChangeSafeModePasswordActivity, requestCode = 1002)
    void toChangeSafeModePasswordActivityRequestCode(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //设备留言界面
    @Route(path = _DeviceLeaveMessageActivity)
    void toDeviceLeaveMessageActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                      @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo,
                                      @Extra("com.oblatix.tv.EXTRA_INTERACTIVE_MODE") int interactiveMode);

    //设置视讯薄
    @Route(path = _OperatorSettingActivity)
    void toOperatorSettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //预警声音提示音配置
    @Route(path = _DeviceDefenceWarningToneActivity, requestCode = 1001)
    void toDeviceDefenceWarningToneActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //图像参数信息
    @Route(path = _GraphicSettingActivity)
    void toGraphicSettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //多通道信息界面
    @Route(path = _MultiChannelDetailActivity)
    void toMultiChannelDetailActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //设备不在线提示界面
    @Route(path = _DeviceOfflineTipsActivity)
    void toDeviceOfflineTipsActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //有线连接说明界面
    @Route(path = _LineConnectgIntroduceActivity)
    void toLineConnectgIntroduceActivity();

    //监测项配置界面
    @Route(path = _DetectionAlertActivity)
    void toDetectionAlertActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo);


    /**
     * Omits the channel number, so EXTRA_CHANNEL_NO is not sent.
     */
    @Route(path = _DetectionAlertActivity)
    void toDetectionAlertActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //应答设备界面
    @Route(path = _DetectionAndBellCallRecordActivity)
    void toDetectionAndBellCallRecordActivity(@Extra("com.oblatix.tv.EXTRA_FLAG") boolean flag,
                                              @Extra("com.oblatix.tv.EXTRA_DETECTOR_ID") String deviceId,
                                              @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo,
                                              @Extra("com.oblatix.tvEXTRA_CAT_EYE_USER_ID") String catEyeUserId);

    //分享接收列表页
    @Route(path = _ShareReceiveListActivity)
    void toShareReceiveListActivity(@Extra("com.oblatix.tvDEVICE_SHARE_PUSH_INNER_FLAG") boolean flag);

    //基站详情页
    @Route(path = _BasestationDetailActivity)
    void toBasestationDetailActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //监测项界面
    @Route(path = _AddProbeActivity, requestCode = 0x2)
    void toAddProbeActivity(@Extra("probe_series")String probeSeries,
                            @Extra("probe_very_code")String probeVeryCode,
                            @Extra("probe_ex")String probeEx,
                            @Extra("probe_type")String probeType,
                            @Extra("a1_device_series")String a1DeviceSeries);

    //局域网配置wifi
    @Route(path = _LanDevicePrepareActivity)
    void toLanDevicePrepareActivity();

    //设备设置界面
    @Route(path = _DeviceSettingActivity)
    void toDeviceSettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo);

    //设备设置界面
    @Route(path = _DeviceSettingActivity, requestCode = 0x1004)
    void toDeviceSettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //摄像机设置界面
    @Route(path = _CameraSettingActivity)
    void toCameraSettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo);

    //摄像机设置界面
    @Route(path = _CameraSettingActivity)
    void toCameraSettingActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.oblatix.tv.EXTRA_CHANNEL_NO") int channelNo, @Extra("IS_W2S") boolean isW2s);

    //存储管理界面
    @Route(path = _DeviceStorageActivity)
    void toDeviceStorageActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.oblatix.tv.EXTRA_FORMAT_FROM") boolean isFormat);

    //到非设备
    @Route(path = _NonVideoDeviceInfoActivity)
    void toNonVideoDeviceInfoActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //非设备信息界面
    @Route(flags = Intent.FLAG_ACTIVITY_CLEAR_TOP, path = _NonVideoDeviceInfoActivity)
    void toNonVideoDeviceInfoActivityClearTop(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //配置网关连接wifi
    @Route(path = _RouterConfigWifiActivity)
    void toRouterConfigWifiActivity(@Extra("com.oblatix.tv.EXTRA_DEVICECONFIGPRAMA") Parcelable configPrama);

    //分享接收页
    @Route(path = _ShareReceiveActivity)
    void toShareReceiveActivity();

    /**
     * Request code 115 is unique to this route in this interface.
     */
    @Route(path = _CameraGroupActivity, requestCode = 115)
    void toCameraGroupActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //配置设备名界面
    @Route(path = _ConfigDeviceNameActivity)
    void toConfigDeviceNameActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //选择监测点
    @Route(path = _ChooseSpaceActivity, requestCode = 10086)
    void toChooseSpaceActivity(@Extra("deviceName") String deviceName, @Extra("resourceIds") String resourceIds, @Extra("goMainTab") boolean isGoMainTab, @Extra("multiResource") boolean multiResource, @Extra("ShowStepHead") boolean isShowStepHead);

    /**
     * Three-argument form: sends resourceIds, goMainTab and multiResource, with no deviceName or
     * ShowStepHead.
     */
    @Route(path = _ChooseSpaceActivity, requestCode = 10086)
    void toChooseSpaceActivity(@Extra("resourceIds") String resourceIds, @Extra("goMainTab") boolean isGoMainTab, @Extra("multiResource") boolean multiResource);

    /**
     * Adds ShowStepHead to the three-argument form but still sends no deviceName.
     */
    @Route(path = _ChooseSpaceActivity, requestCode = 10086)
    void toChooseSpaceActivity(@Extra("resourceIds") String resourceIds, @Extra("goMainTab") boolean isGoMainTab, @Extra("multiResource") boolean multiResource, @Extra("ShowStepHead") boolean isShowStepHead);

    /**
     * Sends CustomSetTag as an int with goMainTab and no resourceIds. The receiving screen must
     * handle a missing resource list.
     */
    @Route(path = _ChooseSpaceActivity, requestCode = 10086)
    void toChooseSpaceActivity(@Extra("CustomSetTag") int type, @Extra("goMainTab") boolean isGoMainTab);

    //存储状态界面
    @Route(path = _StorageStateActivity, requestCode = 0x20)
    void toStorageStateActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId);

    //本地和云存储折线图界面
    @Route(path = _StorageActivity)
    void toStorageActivity(@Extra("com.oblatix.tv.EXTRA_DEVICE_ID") String deviceId, @Extra("com.oblatix.tv.EXTRA_FLAG") boolean isLocal);

    //设备服务
    @Route(path = _DeviceService)
    DeviceService getDeviceService();
}
