package com.drarotec.sdk_oversea.internal.core;

import java.util.UUID;

/**
 * The SM id used while no SM id is stored: made once per process.
 */
public class SmIdProvider {
    public static String defaultSmId;

    public static synchronized String getDefaultSmId() {
        if (defaultSmId == null) {
            defaultSmId = UUID.randomUUID().toString().replace("-", "");
        }
        return defaultSmId;
    }
}
