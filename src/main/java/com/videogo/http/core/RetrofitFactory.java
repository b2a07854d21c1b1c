package com.videogo.http.core;

import com.videogo.http.core.adapter.call.EzvizCallAdapterFactory;
import com.videogo.util.LocalInfo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit, on the server address that LocalInfo holds. Its interfaces may return
 * EzvizCall, RxJava 2's Observable or Retrofit's Call, with Gson bodies.
 */
public final class RetrofitFactory {

    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    private RetrofitFactory() {
    }

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = LocalInfo.getInstance().getServerAddress();
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            sBaseUrl = baseUrl;
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(new EzvizCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
