/*
 * Builds one shared HTTP stack and hands out a Retrofit proxy of NetApi. The private constructor
 * sets up an OkHttp client with 60-second connect, read and write timeouts, a LogInterceptor and
 * direct connections that bypass any system proxy. On top of it sits a Retrofit instance that
 * parses JSON with Gson and returns RxJava 2 Observables. getNetApi creates the proxy on first
 * use. setBaseUrl replaces the Retrofit instance and drops the cached proxy, so the next getNetApi
 * call targets the new host.
 */
package com.dallafen.drmtx.net;

import com.dl.common.net.LogInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetClient {

    private static String BASE_URL = "https://console.example/";
    public  static boolean isPublish = true;

    public final     static String USERAGREEMENT_URL = "http://portal.example/#/";//软件用途及免责声明用户协议

    public           static String REPORT_URL = "https://reports.example/#/printPhone?";//报告

    public           static String HOWTOSETTLEMENT_URL = "http://guide.example/jiesuanyemian/jiesuan.html";//结算说明

    public final static String PRIVACYPOLICY_URL = "http://portal.example/#/";//隐私协议
    /**
     * 注销协议地址
     */
    public static final String LOGOUT_URL = "https://console.example/CancellationAgreement.html";
    public static final String SERVICE = "jhservice";

    private static NetClient mNetClient;
    private Retrofit retrofit;

    private NetApi mNetApi;
    private OkHttpClient okHttpClient;

    private NetApi mInnerMonitorApi;
    private NetApi mMonitorApi;
    private NetApi mLoginApi;

    /**
     * Lazy singleton; synchronized so that two threads calling at once cannot each build a client.
     */
    public static synchronized NetClient getInstance() {
        if (mNetClient == null) {
            mNetClient = new NetClient();
        }
        return mNetClient;
    }

    private NetClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .proxy(Proxy.NO_PROXY)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public NetApi getNetApi() {
        if (mNetApi == null) {
            mNetApi = retrofit.create(NetApi.class);
        }
        return mNetApi;
    }


    /** The monitoring and login calls of the older screens go to the same server. */
    public NetApi getMonitorApi() {
        // Returns the same cached proxy as getNetApi, so after setBaseUrl it must be fetched
        // again.
        return getNetApi();
    }

    public NetApi getLoginApi() {
        return getNetApi();
    }

    /**
     * Keeps the existing OkHttp client and ignores null or empty input. Proxies fetched earlier
     * keep the old base URL. Retrofit throws IllegalArgumentException for a malformed URL or for
     * one whose path does not end in /.
     */
    public void setBaseUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        mNetApi = null;
    }

}
