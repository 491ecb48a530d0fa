package com.tornerel.tax.core;

/**
 * Holds the SDK's current AdConfig.
 */
public class SdkConfigHolder {
    public static AdConfig config = new AdConfig();

    public static AdConfig get() {
        return config;
    }
}
