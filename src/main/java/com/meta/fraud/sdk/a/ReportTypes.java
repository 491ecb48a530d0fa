package com.meta.fraud.sdk.a;

/**
 * The kinds of report the SDK sends; each is the path of its endpoint under the report url.
 */
public final class ReportTypes {
    public static final String MASTER_INFO = "master";
    public static final String DEVICE_INFO = "device";
    public static final String EXTRA_INFO = "extra";
    public static final String FP_INFO = "fp";
}
