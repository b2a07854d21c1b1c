/*
 * Response bean adding one private advertising record, readable only through its getter.
 */
package com.oblatix.playerapi_oblatix.model.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerdata.model.cloud.CloudAdvertisingInfo;

/**
 * The offer of an advertising space.
 */
public class CloudAdvertisingResp extends BaseRespV3 {

    private CloudAdvertisingInfo advertising;

    /**
     * Null until the response's advertising field has been filled.
     */
    public CloudAdvertisingInfo getAdvertising() {
        return advertising;
    }
}
