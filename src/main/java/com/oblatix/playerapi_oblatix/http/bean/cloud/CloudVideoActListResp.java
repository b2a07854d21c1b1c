/*
 * Response bean that adds a list of cloud video files to the common v3 fields.
 */
package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.CloudFile;

import java.util.List;

/**
 * A list of cloud videos.
 */
public class CloudVideoActListResp extends BaseRespV3 {

    public List<CloudFile> videos;
}
