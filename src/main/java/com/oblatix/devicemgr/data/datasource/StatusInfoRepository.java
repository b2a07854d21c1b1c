/*
 * Builds a remote-only request that reads one device's status from the server. It calls
 * getDeviceResources with the STATUS filter, passed by its enum name.
 */
package com.oblatix.devicemgr.data.datasource;

import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.http.api.DeviceApi;
import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.oblatix.devicemgr.model.filter.DeviceFilter;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;

/**
 * Repository of a device's status (remote only: the device list keeps it locally).
 */
public class StatusInfoRepository extends BaseRepository {

    public static DataRequest<DeviceStatusInfo, Exception> getStatusInfo(final String deviceSerial) {
        return new BaseDataRequest<DeviceStatusInfo, Exception>() {
            @Override
            public DeviceStatusInfo remote() throws Exception {
                DeviceListResp resp = DeviceManager.initParam.getDeviceRetrofit().create(DeviceApi.class)
                        .getDeviceResources(deviceSerial, DeviceFilter.STATUS.name()).execute();
                // Only the first entry of the answer's STATUS list is used; a missing or empty
                // list answers null instead of throwing.
                return resp.STATUS == null || resp.STATUS.isEmpty() ? null : resp.STATUS.get(0);
            }
        };
    }
}
