package com.tornerel.tax.core;

/**
 * The ad SDK's settings: app key and secret, ad unit and request timeout (ms).
 */
public class AdConfig {
    public String appKey = "";
    public String appSecret = "";
    public String adUnitId = "";
    public int timeout = 10000;

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getTimeout() {
        return timeout;
    }
}
