/*
 * Signs and sends two form POST calls to an open API, then hands the parsed results to a
 * ResultCallBack. Each call builds its URL from the shared static HOST and gets a fresh timestamp
 * and signature from genSign. It then passes the signing fields and the form fields to
 * HttpUtils.postForm as separate maps. The HTTP callback either forwards the exception to onFail
 * or parses the body with fastjson before calling onSuccess. openDebug must run before a request
 * for that request to use the development host.
 */
package com.ellazo.lib.fhr.dts;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dlc.lib.common.utils.ShaUtil;
import com.ellazo.lib.fhr.data.BaseResp;
import com.ellazo.lib.fhr.data.SdkInfo;
import com.ellazo.lib.fhr.data.SignInfo;
import com.ellazo.lib.fhr.util.HttpUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 开放接口
 */
public class DtsManager {

    /**
     * Static and mutable: openDebug rewrites it for the single instance and every later request,
     * and nothing here switches it back.
     */
    private static String HOST = "https://openapi.vendor.example";

    /**
     * Holder idiom: INSTANCE is built when Holder is first initialised, which happens on the first
     * get() call, and class initialisation guarantees it is created once.
     */
    public static class Holder {
        private static final DtsManager INSTANCE = new DtsManager();

        private Holder() {}
    }

    public static DtsManager get() {
        return Holder.INSTANCE;
    }

    private SignInfo genSign(String apiKey, String secret) {
        // Seconds since the epoch, not milliseconds, so 1234567 ms gives ts 1234; the same ts is
        // sent beside the sign so the two match.
        long ts = Calendar.getInstance().getTimeInMillis() / 1000;
        // The hash input is plain string concatenation in the order ts, apiKey, secret with no
        // separators, so for ts 1234 it begins with "1234" followed directly by the key.
        String sgin = ShaUtil.getSHA256Str(ts + apiKey + secret);
        SignInfo signInfo = new SignInfo();
        signInfo.setSign(sgin);
        signInfo.setTs(ts);
        return signInfo;
    }

    /** 切换为 开发环境/测试 */
    public void openDebug() {
        HOST = "https://openapi-dev.vendor.example";
    }

    /**
     * 校验SDKToken 是否有效
     * @param sdkToken SDK token
     * @param callBack 回调
     */
    public void checkAuth(String sdkToken, ResultCallBack<Boolean> callBack) {
        // HOST is read at call time, so any earlier openDebug applies.
        String url = HOST + "/open/dts/existSdkToken";
        SignInfo sign = genSign(SdkInfo.API_KEY, SdkInfo.API_SECRET);
        HashMap<String,String> params = new HashMap<>();
        params.put("apiKey", SdkInfo.API_KEY);
        // Sent as a decimal string, the same value that was hashed into sign.
        params.put("ts", ""+sign.getTs());
        params.put("sign", sign.getSign());
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("sdkToken", sdkToken);
        // postForm receives the form fields as the second argument and the signing fields as the
        // third.
        HttpUtils.postForm(url, bodyParams, params, new HttpUtils.Callback() {
            @Override
            public void onFailure(Exception e) {
                callBack.onFail(e);
            }

            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    // An empty or null body returns without touching callBack, so neither
                    // onSuccess nor onFail fires for it.
                    return;
                }
                // The answer depends only on whether the body parses to a non-null BaseResp; none
                // of its fields are read here.
                BaseResp baseResp = JSON.parseObject(result, BaseResp.class);
                if (baseResp != null) {
                    callBack.onSuccess(true);
                }else
                    callBack.onSuccess(false);
            }
        });
    }

    /**
     * 设备接入授权
     * @param devNo 设备号
     * @param callBack 回调
     */
    public void sdkFhrAuth(String devNo, ResultCallBack<SdkInfo> callBack) {
        String url = HOST + "/open/dts/sdkFhrAuth";
        SignInfo sign = genSign(SdkInfo.API_KEY, SdkInfo.API_SECRET);
        HashMap<String,String> params = new HashMap<>();
        params.put("apiKey", SdkInfo.API_KEY);
        params.put("ts", ""+sign.getTs());
        params.put("sign", sign.getSign());
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("devNo", devNo);
        HttpUtils.postForm(url, bodyParams, params, new HttpUtils.Callback() {
            @Override
            public void onFailure(Exception e) {
                callBack.onFail(e);
            }

            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The anonymous TypeReference subclass carries the full generic type, so fastjson
                // builds data as SdkInfo instead of a generic map.
                BaseResp<SdkInfo> baseResp = JSON.parseObject(result, new TypeReference<BaseResp<SdkInfo>>() {});
                if (baseResp == null) {
                    // A null parse result is still reported through onSuccess, with null, so
                    // callers must null-check there; getData may also yield null.
                    callBack.onSuccess(null);
                    return;
                }
                callBack.onSuccess(baseResp.getData());
            }
        });
    }
}
