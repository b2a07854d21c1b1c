/*
 * Declares four GET requests relative to the base address from RetrofitFactory, with
 * {deviceSerial} filled from the argument. Each answer extends BaseRespV3, so EzvizCall throws
 * when meta.code is not 200.
 */
package com.videogo.liveplay;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.EzvizCall;
import com.videogo.play.component.base.item.OperationInfo;
import com.videogo.playerbus.model.nearby.NearByDeviceData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** The server's answers for the live play page and the multi-camera grid. */
public interface LivePlayApi {

    /**
     * YsLiveOperationHelper calls this for each device it has not cached, or when forced.
     */
    @GET("v3/liveplay/{deviceSerial}/operations")
    EzvizCall<OperationsResp> getOperations(@Path("deviceSerial") String deviceSerial);

    @GET("v3/nvr/{deviceSerial}/collect")
    EzvizCall<NvrCollectResp> getNvrCollect(@Path("deviceSerial") String deviceSerial);

    @GET("v3/nearby/devices")
    EzvizCall<NearByResp> getNearByDevices();

    @GET("v3/multiplay/blacklist")
    EzvizCall<BlackListResp> getBlackList();

    /**
     * Lists absent from the JSON stay null; YsLiveOperationHelper turns both into empty lists.
     */
    class OperationsResp extends BaseRespV3 {
        public List<OperationInfo> operations;
        public List<OperationInfo> presets;
    }

    class NvrCollectResp extends BaseRespV3 {
        public List<Integer> channels;
    }

    class NearByResp extends BaseRespV3 {
        public int groupId;
        public List<NearByDeviceData> selected;
    }

    class BlackListResp extends BaseRespV3 {
        public List<String> deviceSerials;
    }
}
