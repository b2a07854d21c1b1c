package com.oblatix.playerapi_oblatix.http.bean.device;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Whether the account may run high-risk operations on a device.
 */
public class HighRiskResp extends BaseRespV3 {

    public boolean permission;
}
