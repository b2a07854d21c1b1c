package com.oblatix.playcommon.eventbus.cloud;

/** Posted on EventBus when a device's cloud storage service changed. */
public class DeviceCloudInfoChangedEvent {
}
