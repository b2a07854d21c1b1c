/*
 * Declares the commands the player can send to a device. Each one reports a failure by throwing
 * PlayerApiException, so callers must handle errors command by command.
 */
package com.videogo.playerapi.present.device;

import com.oblatix.playcommon.define.FeatureActionPlayCommonResp;
import com.videogo.playerapi.PlayerApiException;

/**
 * Commands that the player sends to a device through the server.
 */
public interface IDeviceControlRemote {

    void babyControl(String sn, int channelNo, int babyCareMode, String relatedDeviceSerial1, String relatedDeviceSerial2,
                     int controlType, String controlIndex, String type, String sign) throws PlayerApiException;

    /**
     * PtzControlManager calls this with a command name such as UP or ZOOMIN, the action start or
     * stop, and a reqCode that goes up by one for each command.
     */
    void ptzControl(String deviceSerial, int channelNo, String command, String action, int speed, String token, long reqCode)
            throws PlayerApiException;

    void ptzControlNew(String sn, int channelNo, String command, String action, int speed, String sign, long reqCode,
                       int startDirectionValue, int stopDirectionValue) throws PlayerApiException;

    /**
     * The only command here that returns the server's answer.
     */
    FeatureActionPlayCommonResp setAction(String serial, String feature, String action, String ext, String sign,
                                          Object command) throws PlayerApiException;

    void setMicroscope(String serial, double pantilt, int ptzMode, int cameraId, int testMode) throws PlayerApiException;

    void switchStatus(String sn, int enable, int status, int cameraId) throws PlayerApiException;
}
