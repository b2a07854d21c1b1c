package com.oblatix.playcommon.define;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * The server's answer to a feature action sent to a device.
 */
public class FeatureActionPlayCommonResp extends BaseRespV3 {
}
