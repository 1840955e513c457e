package com.draneria.newapp;

import android.app.Application;
import android.content.Context;

import com.draneria.newapp.api.ApiService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds, before the first screen, the ApiService every repository reads and the WeChat api.
 */
public class MyApplication extends Application {

    /** The WeChat app id, the same one SubmitOrderAct pays with. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static MyApplication instance;
    private static ApiService apiService;

    public IWXAPI api;

    /**
     * The server every request goes to: system property newapp.server, ending in "/".
     */
    public static String getServerUrl() {
        return System.getProperty("newapp.server", "http://127.0.0.1:8765/");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        apiService = new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static IWXAPI getApi() {
        return instance.api;
    }

    public static ApiService getApiService() {
        return apiService;
    }
}
