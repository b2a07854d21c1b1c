package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.CloudActivateInfo;

/**
 * The answer to activating a camera's cloud promotion.
 */
public class CloudActivateResp extends BaseRespV3 {

    public CloudActivateInfo activateInfo;
}
