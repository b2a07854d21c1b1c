/*
 * Declares the panorama operations for the ezdatasource library. Its @DataSource annotation names
 * PanoramicRemoteDataSource as the remote side and names no local side. Each operation is marked
 * with @Method, and failures surface as PlayerApiException.
 */
package com.videogo.playerapi.data.play;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.data.play.impl.PanoramicRemoteDataSource;
import com.videogo.playerapi.model.v3.play.PlayPanoramicInfo;
import com.videogo.playerapi.model.v3.play.PlayPicInfo;

import java.io.File;

/**
 * Data source of a PTZ camera's panorama: its picture, operations on it and marked positions.
 */
@DataSource(remote = PanoramicRemoteDataSource.class)
public interface PanoramicDataSource {

    @Method PlayPanoramicInfo getPanoramicInfo(String cameraId) throws PlayerApiException;

    @Method void operatePanoramic(String method, String cameraId, String operation) throws PlayerApiException;

    @Method void markCoordinate(String method, String cameraId, String reference, String target, int couldIntelligence)
            throws PlayerApiException;

    @Method void collectPanoramicPic(String cameraId) throws PlayerApiException;

    /**
     * Unlike the other operations, this one takes a device serial rather than a camera id, and it
     * answers the uploaded picture's info.
     */
    @Method PlayPicInfo uploadPanoramicPic(String deviceSerial, File file) throws PlayerApiException;
}
