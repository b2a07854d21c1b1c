package com.oblatix.playerapi_oblatix.http.bean.record;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * A day's recordings on a device (baseDay): Base64 text of zlib data, and how many it found.
 */
public class DeviceRecordV3Resp extends BaseRespV3 {

    private String baseDay;
    private boolean isFinished;
    private String data;
    private int searchCount;

    public String getBaseDay() {
        return baseDay;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public String getData() {
        return data;
    }

    public int getSearchCount() {
        return searchCount;
    }
}
