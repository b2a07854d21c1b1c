/*
 * Declares panorama calls keyed by a camera id string, except the upload, which takes a device
 * serial and a file. Every call throws PlayerApiException on failure.
 */
package com.videogo.playerapi.present.play;

import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.model.v3.play.PlayPanoramicInfo;
import com.videogo.playerapi.model.v3.play.PlayPicInfo;

import java.io.File;

/**
 * The panorama of a PTZ camera: its picture, operations on it and marked positions.
 */
public interface IPanormicRemote {

    /**
     * The collecting field of the result tells whether a new panorama is being collected.
     */
    PlayPanoramicInfo getPanoramicInfo(String cameraId) throws PlayerApiException;

    void operatePanoramic(String method, String cameraId, String operation) throws PlayerApiException;

    void markCoordinate(String method, String cameraId, String reference, String target, int couldIntelligence)
            throws PlayerApiException;

    void collectPanoramicPic(String cameraId) throws PlayerApiException;

    PlayPicInfo uploadPanoramicPic(String deviceSerial, File file) throws PlayerApiException;
}
