package com.oblatix.playerapi_oblatix.http.bean.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playerapi.model.cloud.CloudLabel;

import java.util.List;

/**
 * The AI labels of a day of a channel's cloud videos.
 */
public class CloudVideoLabelResp extends BaseRespV3 {

    public Label label;

    public static class Label {
        public List<CloudLabel> labelDetail;
    }
}
