/*
 * Reads a channel's battery list from PlayDeviceApi and passes it to
 * PlayerDeviceBatteryLocalDataSource.save before returning it. A later local read for the same
 * serial and channel therefore sees this answer. Network SDK errors are converted to
 * PlayerApiException.
 */
package com.videogo.playerapi.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.playerapi_oblatix.PlayApiConvert;
import com.oblatix.playerapi_oblatix.http.api.v3.PlayDeviceApi;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.data.device.PlayerDeviceBatteryDataSource;
import com.videogo.playerapi.model.v3.device.DeviceBatteryInfo;

import java.util.List;

/**
 * Remote side of PlayerDeviceBatteryDataSource: the batteries as the server reads them from the
 * device; each answer is kept for the local side.
 */
public class PlayerDeviceBatteryRemoteDataSource extends BaseDataSource implements PlayerDeviceBatteryDataSource {

    public PlayerDeviceBatteryRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public List<DeviceBatteryInfo> getDeviceBatteryInfo(String devSerial, int channelNo, String supportExt)
            throws PlayerApiException {
        try {
            List<DeviceBatteryInfo> infos = RetrofitFactory.getRetrofit().create(PlayDeviceApi.class)
                    .getDeviceBatteryInfo(devSerial, channelNo, supportExt).execute().batteryInfos;
            // Saved before returning. A null list in the answer is not saved, so the cache keeps
            // the older list.
            PlayerDeviceBatteryLocalDataSource.save(devSerial, channelNo, infos);
            return infos;
        } catch (VideoGoNetSDKException e) {
            // Nothing is cached when the request fails, so the local side keeps whatever an
            // earlier call stored.
            throw PlayApiConvert.INSTANCE.toPlayerApiException(e);
        }
    }
}
