package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.CloudFile;

import java.util.List;

/**
 * The cloud videos that a delete could not remove.
 */
public class DeleteCloudFileResp extends BaseRespV3 {

    public List<CloudFile> fails;
}
