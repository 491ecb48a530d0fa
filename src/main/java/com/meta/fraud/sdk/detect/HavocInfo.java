package com.meta.fraud.sdk.detect;

/**
 * What InfoGenerator found of the Havoc ROM's build properties: kept once worked out.
 */
public final class HavocInfo {
    public static String info;
    public static boolean present;
}
