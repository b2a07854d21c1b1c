/*
 * Static helpers for a device list response. They copy out the devices, wrap the resources, drop
 * duplicate resource rows and write resources through a database session.
 */
package com.oblatix.devicemgr.util;

import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.oblatix.devicemgr.model.DeviceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfo;
import com.oblatix.devicemgr.model.resource.ResourceInfoExt;
import com.oblatix.ezdatasource.db.DbSession;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Utils {

    private Utils() {
    }

    public static List<DeviceInfo> analyzeDeviceListResp(DeviceListResp resp) {
        // A null list gives a new empty list. Otherwise the result is a new list, so adding to it
        // or removing from it leaves resp.deviceInfos as it was.
        return resp.deviceInfos == null ? new ArrayList<>() : new ArrayList<>(resp.deviceInfos);
    }

    public static List<ResourceInfoExt> analyzeResourceInfoResp(DeviceListResp resp) {
        List<ResourceInfoExt> list = new ArrayList<>();
        if (resp.resourceInfos != null) {
            // Each row is wrapped without any filtering; filterResourceInfo is the step that
            // removes null and duplicate rows.
            for (ResourceInfo resourceInfo : resp.resourceInfos) {
                list.add(new ResourceInfoExt(resourceInfo));
            }
        }
        return list;
    }

    /** Drops empty rows and keeps one row per resource id. */
    public static List<ResourceInfo> filterResourceInfo(List<ResourceInfo> list) {
        // LinkedHashMap keeps first-seen order, and putIfAbsent keeps the first row for each id:
        // rows A, B, A give [the first A, B]. Null rows and rows with a null id are skipped.
        Map<String, ResourceInfo> byId = new LinkedHashMap<>();
        if (list != null) {
            for (ResourceInfo resourceInfo : list) {
                if (resourceInfo != null && resourceInfo.getResourceId() != null) {
                    byId.putIfAbsent(resourceInfo.getResourceId(), resourceInfo);
                }
            }
        }
        return new ArrayList<>(byId.values());
    }

    public static void saveResourceInfoExt(DbSession session, List<ResourceInfoExt> list) {
        List<ResourceInfo> resourceInfos = new ArrayList<>();
        for (ResourceInfoExt ext : list) {
            // Only the wrapped ResourceInfo rows are passed to the dao; the ext's channel info is
            // not written.
            resourceInfos.add(ext.getResourceInfo());
        }
        session.dao(ResourceInfo.class).insertOrUpdate(resourceInfos);
    }
}
