/*
 * Identifies a camera by device serial and channel number; toString joins them, so serial AB with
 * channel 2 gives AB-2.
 */
package com.videogo.play.component.base.item;

/** A camera: a device's channel. */
public class GeneralCameraInfo {

    public final String mDeviceSerial;
    public final int mChannelNo;

    public GeneralCameraInfo(String deviceSerial, int channelNo) {
        mDeviceSerial = deviceSerial;
        mChannelNo = channelNo;
    }

    public boolean isSameCamera(GeneralCameraInfo other) {
        // A null other never matches, and mDeviceSerial must be non-null or equals throws.
        return other != null && mChannelNo == other.mChannelNo && mDeviceSerial.equals(other.mDeviceSerial);
    }

    @Override
    public String toString() {
        return mDeviceSerial + "-" + mChannelNo;
    }
}
