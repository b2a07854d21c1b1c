package com.videogo.xrouter.service;

/**
 * The device module's service, looked up through DeviceNavigator.getDeviceService(); no module
 * provides one here.
 */
public interface DeviceService {
}
