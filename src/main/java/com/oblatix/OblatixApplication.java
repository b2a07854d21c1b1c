package com.oblatix;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.cache.CacheDataInstance;
import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.model.filter.DeviceFilter;
import com.oblatix.playerapi_oblatix.present.cloud.CloudDataRemoteOblatix;
import com.oblatix.playerapi_oblatix.present.device.DeviceControlOblatix;
import com.oblatix.playerapi_oblatix.present.device.RecordDataRemoteOblatix;
import com.oblatix.playerapi_oblatix.present.play.PanoramicOblatix;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playerapi.PlayApiInfo;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.service.ReactNativeServiceImpl;

import io.realm.Realm;
import retrofit2.Retrofit;

/**
 * Creates the pieces that the whole app shares, once, before any screen opens.
 */
public class OblatixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalInfo.init(this);
        ActivityStack.init(this);
        // the local database, the cache and the device layer's parameters
        Realm.init(this);
        CacheDataInstance.INSTANCE.init(this);
        // the React Native module's service
        XRouter.getRouter().addService(ServiceNavigator._ReactNativeService, new ReactNativeServiceImpl());
        DeviceManager.initParam = new DeviceManager.InitParam() {
            @Override
            public String getUserId() {
                String userId = LocalInfo.getInstance().getUserId();
                return TextUtils.isEmpty(userId) ? null : userId;
            }

            @Override
            public Retrofit getDeviceRetrofit() {
                return RetrofitFactory.getRetrofit();
            }

            @Override
            public DeviceFilter[] getAllFilters() {
                return DeviceFilter.values();
            }
        };
        // the remotes of the player API
        PlayApiManager.INSTANCE.init(() -> new PlayApiInfo(new CloudDataRemoteOblatix(), new RecordDataRemoteOblatix(),
                new DeviceControlOblatix(), new PanoramicOblatix()));
        // the module services (the robot module's, when the app has it)
        ARouter.init(this);
    }
}
