package com.ellazo.lib.fhr.data;

/**
 * The open-API credentials and the SDK token the device authorisation returns. The values here are
 * placeholders: no key is shipped, so the vendor's check refuses the decoder.
 */
public class SdkInfo {
    public static String API_KEY = "YOUR_API_KEY";
    public static String API_SECRET = "YOUR_API_SECRET";
    public static String MY_SDK_TOKEN = "";

    private String sdkToken;
    private String devModel;

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public String getDevModel() {
        return devModel;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }
}
