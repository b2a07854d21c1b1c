/*
 * Builds a PlayDeviceApi client from RetrofitFactory's shared Retrofit for every call, runs the
 * permission request with execute, and answers the permission field of the reply.
 */
package com.videogo.playerapi.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.playerapi_oblatix.PlayApiConvert;
import com.oblatix.playerapi_oblatix.http.api.v3.PlayDeviceApi;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playerapi.PlayerApiException;

/**
 * Asks the server whether the account may run high-risk operations on a device.
 */
public class HighRiskRemoteDataSource extends BaseDataSource {

    public HighRiskRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    public Boolean HighRiskPermission(String deviceSerial) throws PlayerApiException {
        try {
            return RetrofitFactory.getRetrofit().create(PlayDeviceApi.class).getHighRiskPermission(deviceSerial).execute().permission;
        } catch (VideoGoNetSDKException e) {
            // Only VideoGoNetSDKException is converted through PlayApiConvert, so callers catch
            // PlayerApiException; unchecked exceptions pass through unchanged.
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }
}
