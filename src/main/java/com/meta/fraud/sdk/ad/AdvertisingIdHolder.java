package com.meta.fraud.sdk.ad;

public class AdvertisingIdHolder extends com.meta.fraud.sdk.f.AdvertisingIdHolder {
}
