/*
 * Reply of DeviceApi.getGroupList, carrying the account's groups in groups.
 */
package com.oblatix.devicemgr.http.bean;

import com.oblatix.devicemgr.model.group.GroupInfo;
import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

public class GroupListResp extends BaseRespV3 {

    public List<GroupInfo> groups;
}
