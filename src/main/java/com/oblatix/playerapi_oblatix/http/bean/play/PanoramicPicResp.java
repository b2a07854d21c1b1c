package com.oblatix.playerapi_oblatix.http.bean.play;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.v3.play.PlayPicInfo;

/**
 * Where an uploaded panorama picture is kept.
 */
public class PanoramicPicResp extends BaseRespV3 {

    public PlayPicInfo picInfo;
}
