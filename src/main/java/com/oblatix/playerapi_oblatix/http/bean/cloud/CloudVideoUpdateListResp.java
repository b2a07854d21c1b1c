package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.CloudFile;

import java.util.List;

/**
 * What changed in a day of a channel's cloud videos since the phone last asked: new videos, deleted
 * ones (all of them when allDelType is 1) and the hash of the delete list.
 */
public class CloudVideoUpdateListResp extends BaseRespV3 {

    public Videos videos;

    public static class Videos {
        public int allDelType;
        public List<CloudFile> videos;
        public List<CloudFile> deleteVideos;
        public String deleteVideosHash;
    }
}
