package com.drarotec.sdk_oversea.internal.network.helper.env.check;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.text.TextUtils;

import com.lahm.library.EasyProtectorLib;
import com.lahm.library.VirtualApkCheckUtil;
import com.meta.fraud.sdk.detect.RootAndHookDetector;
import com.meta.fraud.sdk.env.VirtualEnvironmentDetector;

/**
 * The device checks whose answers go with the Aegis device info: each reads the device as it is.
 */
public class EnvChecker {

    public static boolean isVpnConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isProxyEnabled() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port);
    }

    public static boolean isHooked(Context context) {
        return RootAndHookDetector.isHooked(context);
    }

    public static boolean isRooted() {
        return RootAndHookDetector.isRooted();
    }

    public static boolean isXposedInstalled() {
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (Exception | Error e) {
            return false;
        }
    }

    public static boolean isEmulator(Context context) {
        try {
            return VirtualEnvironmentDetector.isVirtualEnvironment(context)
                    || EasyProtectorLib.checkIsRunningInEmulator(context, null);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isVirtualApp(Context context) {
        try {
            return VirtualApkCheckUtil.getSingleInstance().checkByOriginApkPackageName(context, null)
                    || VirtualApkCheckUtil.getSingleInstance().checkByPrivateFilePath(context, null);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isAdbEnabled(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Exception | Error e) {
            return false;
        }
    }
}
