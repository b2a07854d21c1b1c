package com.oblatix.devicemgr.http.bean;

import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.ProductInfo;
import com.oblatix.devicemgr.model.filter.CustomTagInfo;
import com.oblatix.devicemgr.model.filter.DeviceStatusInfo;
import com.oblatix.devicemgr.model.filter.QosInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

/**
 * A page of the account's devices and their resources, with the sections (DeviceFilter) asked for;
 * meta.moreInfo names the sections the server could not give.
 */
public class DeviceListResp extends BaseRespV3 {

    public Page page;
    public List<DeviceInfo> deviceInfos;
    public List<ResourceInfo> resourceInfos;
    public List<QosInfo> QOS;
    public List<ProductInfo> PRODUCT_INFO;
    public List<CustomTagInfo> CUSTOM_TAG;
    public List<DeviceStatusInfo> STATUS;

    public static class Page {
        public int offset;
        public int limit;
        public boolean hasNext;
    }
}
