package com.meta.fraud.sdk.f;

/**
 * The Google advertising id, once DeviceIdFetcher got it ("" before).
 */
public class AdvertisingIdHolder {
    public static volatile String advertisingId = "";
}
