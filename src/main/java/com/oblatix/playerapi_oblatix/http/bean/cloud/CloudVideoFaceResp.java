package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.CloudFace;

import java.util.List;

/**
 * The faces detected in a day of a channel's cloud videos.
 */
public class CloudVideoFaceResp extends BaseRespV3 {

    public List<CloudFace> detectList;
}
