package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.CloudRuleInfo;

/**
 * The filter rule of a channel's cloud service.
 */
public class CloudFilterRuleResp extends BaseRespV3 {

    private CloudRuleInfo filterRule;

    public CloudRuleInfo getFilterRule() {
        return filterRule;
    }
}
