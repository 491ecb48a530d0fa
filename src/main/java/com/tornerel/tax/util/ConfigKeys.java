package com.tornerel.tax.util;

/**
 * Keys of the server's sdk_config.
 */
public class ConfigKeys {
    public static final String RATIO = "ratio";
    public static final String ALLOW_SKIP = "allow_skip";
    public static final String APP_OPEN_RATIO = "app_open_ratio";
    public static final String APP_OPEN_ENABLED = "app_open_enabled";
    public static final String APP_OPEN_TYPE = "app_open_type";
    public static final String EXTRA_CONFIG = "extra_config";
}
