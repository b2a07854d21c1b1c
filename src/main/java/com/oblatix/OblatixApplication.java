package com.oblatix;

import android.app.Application;
import android.text.TextUtils;

import com.oblatix.cache.CacheDataInstance;
import com.oblatix.devicemgr.DeviceManager;
import com.oblatix.devicemgr.model.filter.DeviceFilter;
import com.videogo.common.ActivityStack;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.util.LocalInfo;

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
        // issue 4: the local database, the cache and the device layer's parameters
        Realm.init(this);
        CacheDataInstance.INSTANCE.init(this);
        DeviceManager.initParam = new DeviceManager.InitParam() {
            @Override
            public String getUserId() {
                String userId = LocalInfo.Z.C();
                return TextUtils.isEmpty(userId) ? null : userId;
            }

            @Override
            public Retrofit getDeviceRetrofit() {
                return RetrofitFactory.d();
            }

            @Override
            public DeviceFilter[] getAllFilters() {
                return DeviceFilter.values();
            }
        };
    }
}
