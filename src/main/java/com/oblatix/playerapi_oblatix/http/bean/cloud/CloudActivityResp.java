package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.CloudActivityInfo;

import java.util.Map;

/**
 * The cloud promotions of the cameras asked for, by camera id.
 */
public class CloudActivityResp extends BaseRespV3 {

    public Map<String, CloudActivityInfo> cloudActivityInfos;
}
