package com.oblatix.playerapi_oblatix.http.bean.record;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * A page of a device's recordings (records) or AI labels (label): Base64 text of zlib data.
 */
public class DeviceRecordResp extends BaseRespV3 {

    public boolean isFinished;
    public String label;
    public String records;
}
