package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.ItemVideoDay;

import java.util.List;

/**
 * The days of a channel's cloud videos.
 */
public class HasVideoDaysResp extends BaseRespV3 {

    public List<ItemVideoDay> videoDays;
}
