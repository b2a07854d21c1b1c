package com.videogo.baseplay.data;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.liveplay.LivePlayApi;
import com.videogo.playerbus.model.nearby.NearByDeviceData;

import java.util.ArrayList;

/** The cameras near the user, as the server knows them: those the user selected and their group. */
public class NearByDeviceManager {

    public static final NearByDeviceManager INSTANCE = new NearByDeviceManager();

    /** The selected nearby cameras, null when the user selected none. */
    public ArrayList<NearByDeviceData> getSelectedNearByDeviceList() throws VideoGoNetSDKException {
        LivePlayApi.NearByResp resp = api().getNearByDevices().execute();
        return resp.selected == null || resp.selected.isEmpty() ? null : new ArrayList<>(resp.selected);
    }

    /** The group that holds the cameras near the user. */
    public int getGroupId() throws VideoGoNetSDKException {
        return api().getNearByDevices().execute().groupId;
    }

    private static LivePlayApi api() {
        return RetrofitFactory.getRetrofit().create(LivePlayApi.class);
    }
}
