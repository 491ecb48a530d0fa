package com.tornerel.tax.util2.sdk;

import java.util.UUID;

/**
 * The id of this SDK instance: made once per process.
 */
public class SdkIdProvider {
    public static String sdkId;

    public static synchronized String getSdkId() {
        if (sdkId == null) {
            sdkId = UUID.randomUUID().toString();
        }
        return sdkId;
    }
}
