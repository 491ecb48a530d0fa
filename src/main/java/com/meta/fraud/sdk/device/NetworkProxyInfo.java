/*
 * Reads network details from ConnectivityManager: the default proxy host and port, an IPv4 address
 * of the active network while a VPN is connected, and the first IPv4 DNS server. Each of these
 * methods returns an empty string rather than null when the data is absent or a call fails inside
 * its try. formatIpv4 separately renders a packed integer address as dotted text.
 */
package com.meta.fraud.sdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class NetworkProxyInfo {
    /**
     * Returns the host of the system default proxy, or an empty string when none is set or the
     * lookup fails.
     */
    public static String getProxyHost(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager.getDefaultProxy() != null) {
                return connectivityManager.getDefaultProxy().getHost();
            }
            return "";
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the default proxy port as text, e.g. 8080 becomes "8080", or an empty string when
     * there is no proxy.
     */
    public static String getProxyPort(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager.getDefaultProxy() != null) {
                return String.valueOf(connectivityManager.getDefaultProxy().getPort());
            }
            return "";
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getLocalIp(Context context) {
        // The service lookup sits outside the try, so a failure here propagates to the caller
        // instead of giving an empty string.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        try {
            // 17 is ConnectivityManager.TYPE_VPN
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(17);
            // The VPN state only gates the lookup; the addresses come from the active network's
            // link properties. A link with only IPv6 addresses gives an empty string.
            if (networkInfo != null && networkInfo.isConnected()) {
                for (LinkAddress localLinkAddress : connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork()).getLinkAddresses()) {
                    if (localLinkAddress.getAddress() instanceof Inet4Address) {
                        return localLinkAddress.getAddress().getHostAddress();
                    }
                }
            }
        } catch (Exception | Error e) {
        }
        return "";
    }

    public static String getDnsServer(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        try {
            // Any failure, including missing link properties for the active network, falls to the
            // catch and gives an empty string.
            for (InetAddress next : connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork()).getDnsServers()) {
                if (next instanceof Inet4Address) {
                    return next.getHostAddress();
                }
            }
            return "";
        } catch (Exception | Error e) {
            return "";
        }
    }

    /**
     * Takes the low byte as the first octet, so the little-endian value 0x0100A8C0 becomes
     * 192.168.0.1. Bits above the lowest 32 are ignored.
     */
    public static String formatIpv4(long j) {
        return String.valueOf((int) (255 & j)) + "." + ((int) ((j >> 8) & 255)) + "." + ((int) ((j >> 16) & 255)) + "." + ((int) ((j >> 24) & 255));
    }
}
