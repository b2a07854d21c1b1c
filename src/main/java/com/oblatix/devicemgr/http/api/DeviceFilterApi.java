package com.oblatix.devicemgr.http.api;

import com.oblatix.devicemgr.http.bean.DeviceListResp;
import com.videogo.http.core.adapter.call.EzvizCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * One section (DeviceFilter) of the device list, for the given resources.
 */
public interface DeviceFilterApi {

    @GET("v3/userdevices/filter")
    EzvizCall<DeviceListResp> getResourceFilter(@Query("filter") String filter, @Query("resourceIds") String resourceIds);
}
