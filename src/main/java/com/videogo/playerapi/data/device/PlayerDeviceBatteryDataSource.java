/*
 * Declares the single battery query for a device serial and channel, with a supportExt string
 * passed through, and names both a local and a remote implementation class, unlike the remote-only
 * playback interface.
 */
package com.videogo.playerapi.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.playerapi.PlayerApiException;
import com.videogo.playerapi.data.device.impl.PlayerDeviceBatteryLocalDataSource;
import com.videogo.playerapi.data.device.impl.PlayerDeviceBatteryRemoteDataSource;
import com.videogo.playerapi.model.v3.device.DeviceBatteryInfo;

import java.util.List;

@DataSource(local = PlayerDeviceBatteryLocalDataSource.class, remote = PlayerDeviceBatteryRemoteDataSource.class)
public interface PlayerDeviceBatteryDataSource {

  @Method List<DeviceBatteryInfo> getDeviceBatteryInfo(String devSerial, int channelNo, String supportExt)
      throws PlayerApiException;
}
