package com.meta.fraud.sdk.detect;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public final class WifiMacProvider {

    /**
     * The MAC address of the wlan0 interface, "" when it can't be read.
     */
    public static String getWifiMac(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return "";
    }
}
