package com.videogo.cameralist;

import com.oblatix.devicemgr.data.datasource.StatusInfoRepository;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;

/** Refreshes what the app keeps of a device's cameras. */
public final class CameraMgtCtrl {

    /** The refresh failed for a reason of the app's own. */
    private static final int REFRESH_FAILED = 1;

    private CameraMgtCtrl() {
    }

    /** Reads the device's status from the server and keeps it locally. Runs on the calling thread. */
    public static void refreshDeviceStatus(String deviceSerial) throws VideoGoNetSDKException, ExtraException {
        DeviceStatusInfo statusInfo;
        try {
            statusInfo = StatusInfoRepository.getStatusInfo(deviceSerial).remote();
        } catch (VideoGoNetSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new ExtraException(String.valueOf(e.getMessage()), REFRESH_FAILED);
        }
        if (statusInfo != null) {
            statusInfo.setDeviceSerial(deviceSerial);
            statusInfo.save();
        }
    }
}
