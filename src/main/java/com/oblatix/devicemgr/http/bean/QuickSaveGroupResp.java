/*
 * Reply of the group-creating calls, with the created group in groupInfo.
 */
package com.oblatix.devicemgr.http.bean;

import com.oblatix.devicemgr.model.group.GroupInfo;
import com.videogo.http.bean.v3.BaseRespV3;

public class QuickSaveGroupResp extends BaseRespV3 {

    public GroupInfo groupInfo;
}
