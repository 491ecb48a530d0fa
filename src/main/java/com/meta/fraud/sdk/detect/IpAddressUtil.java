package com.meta.fraud.sdk.detect;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.meta.fraud.sdk.device.NetworkProxyInfo;

public final class IpAddressUtil {

    /**
     * The Wi-Fi IPv4 address, "" when unknown.
     */
    public static String getIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            return ip == 0 ? "" : NetworkProxyInfo.formatIpv4(ip);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "";
        }
    }
}
