/*
 * Response bean whose panoramicInfo PanoramicOblatix.getPanoramicInfo hands back to its caller.
 */
package com.oblatix.playerapi_oblatix.http.bean.play;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.v3.play.PlayPanoramicInfo;

/**
 * A camera's panorama.
 */
public class PanoramicInfoResp extends BaseRespV3 {

    public PlayPanoramicInfo panoramicInfo;
}
