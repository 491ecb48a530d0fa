/*
 * Gathers device, ROM, display, telephony, network, storage, battery, audio and
 * runtime-environment readings into maps of string keys to plain values, turns such maps into
 * JSON, and derives a per-call session ID. generateDeviceInfo, generateExtraInfo and
 * generateMaterInfo add keys to a map the caller passes in and return that same map, while
 * generateFPInfo builds and returns a new one. Costly detections are stored in static fields of
 * RomInfo, RootAndHookDetector and HavocInfo on first use, and later calls reuse them. Almost
 * every reading sits in its own try/catch, so a failed reading stores a default instead of
 * aborting the whole collection.
 */
package com.meta.fraud.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.app.meta.sdk.core.util.anticheat.util.UAUtil;
import com.lahm.library.VirtualApkCheckUtil;
import com.meta.fraud.sdk.device.BuildPropertiesUtil;
import com.meta.fraud.sdk.device.HardwareStatusUtil;
import com.meta.fraud.sdk.device.NetworkProxyInfo;
import com.meta.fraud.sdk.detect.AccessibilityInfo;
import com.meta.fraud.sdk.detect.FraudLog;
import com.meta.fraud.sdk.detect.HavocInfo;
import com.meta.fraud.sdk.detect.IpAddressUtil;
import com.meta.fraud.sdk.detect.RootAndHookDetector;
import com.meta.fraud.sdk.detect.WifiMacProvider;
import com.meta.fraud.sdk.env.AppScanCallback;
import com.meta.fraud.sdk.env.EmulatorCheckCallback;
import com.meta.fraud.sdk.env.SignatureCheckCallback;
import com.meta.fraud.sdk.env.VirtualAppCheckCallback;
import com.meta.fraud.sdk.env.VirtualEnvironmentDetector;
import com.meta.fraud.sdk.env.XposedCheckCallback;
import com.meta.fraud.sdk.ad.AdvertisingIdHolder;

import java.io.File;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static helpers and no instance state. The caches it fills are plain check-then-set on
 * other classes' static fields, so two threads making a first call at the same time may both run a
 * detection, and the later write is the one kept.
 */
public class InfoGenerator {

    /**
     * Copies each entry of a raw map into a new JSONObject and returns it. Keys must be Strings. A
     * put that throws is printed and skipped, so the other entries are still copied. Under
     * org.json a null value removes the key rather than storing it, so null-valued entries are
     * missing from the result.
     */
    public static JSONObject changeMapToJson(Map map) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map gives an empty JSONObject rather than null.
        if (map != null && map.size() > 0) {
            for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    jsonObject.put(key, map.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Writes Build identity fields, a detected ROM name and version, the user agent, and screen
     * width, height and density into deviceInfo, then returns the same map. deviceInfo must not be
     * null, because the first put would throw.
     */
    public static Map<String, Object> generateDeviceInfo(Context context, Map<String, Object> deviceInfo) {
        Map<String, Object> info = deviceInfo;
        info.put("make", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("product", Build.PRODUCT);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("device", Build.DEVICE);
        info.put("fingerprint", Build.FINGERPRINT);
        info.put("hardware", Build.HARDWARE);
        info.put("os_ver", Build.VERSION.RELEASE);
        info.put("os_ver_level", Build.VERSION.SDK_INT);
        // The ROM result is computed once per process and kept in RomInfo.cachedRomDetails. The
        // Build values it depends on do not change while the process runs, so reusing it is
        // enough.
        RomInfo.RomDetails romDetails = RomInfo.cachedRomDetails;
        if (romDetails == null) {
            // Detect the ROM once from brand and manufacturer, then cache it
            romDetails = new RomInfo.RomDetails();
            String brand;
            // The brand is lowercased before matching. A null or empty brand, or any throwable,
            // turns it into "unknown".
            try {
                if (!TextUtils.isEmpty(Build.BRAND)) {
                    brand = Build.BRAND.toLowerCase();
                } else {
                    brand = "unknown";
                }
            } catch (Throwable e) {
                brand = "unknown";
            }
            // The manufacturer goes through the same handling. Its "unknown" default is set before
            // the try, so the empty catch still leaves a usable value.
            String manufacturer = "unknown";
            try {
                String buildManufacturer = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(buildManufacturer)) {
                    manufacturer = buildManufacturer.toLowerCase();
                }
            } catch (Throwable e) {
            }
            // The checks run in a fixed order and the first matching RomInfo list wins, so
            // reordering the branches can change the result for devices that match more than one
            // list. In each branch the list's first element becomes romName, and the version is
            // read from a brand-specific system property.
            if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_HUAWEI)) {
                romDetails.romName = RomInfo.ROM_HUAWEI[0];
                String emuiVersion = RomInfo.getRomVersion("ro.build.version.emui");
                // The version is the text after the first underscore. A value such as "abc_9.1"
                // gives "9.1", and a value with no underscore is kept whole.
                String[] parts = emuiVersion.split("_");
                romDetails.romVersion = parts.length > 1 ? parts[1] : emuiVersion;
            } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_VIVO)) {
                romDetails.romName = RomInfo.ROM_VIVO[0];
                romDetails.romVersion = RomInfo.getRomVersion("ro.vivo.os.build.display.id");
            } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_XIAOMI)) {
                romDetails.romName = RomInfo.ROM_XIAOMI[0];
                romDetails.romVersion = RomInfo.getRomVersion("ro.build.version.incremental");
            } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_OPPO)) {
                romDetails.romName = RomInfo.ROM_OPPO[0];
                romDetails.romVersion = RomInfo.getRomVersion("ro.build.version.opporom");
            } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_LEECO)) {
                romDetails.romName = RomInfo.ROM_LEECO[0];
                romDetails.romVersion = RomInfo.getRomVersion("ro.letv.release.version");
            } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_360)) {
                romDetails.romName = RomInfo.ROM_360[0];
                romDetails.romVersion = RomInfo.getRomVersion("ro.build.uiversion");
            } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_ZTE)) {
                romDetails.romName = RomInfo.ROM_ZTE[0];
                romDetails.romVersion = RomInfo.getRomVersion("ro.build.MiFavor_version");
            } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_ONEPLUS)) {
                romDetails.romName = RomInfo.ROM_ONEPLUS[0];
                romDetails.romVersion = RomInfo.getRomVersion("ro.rom.version");
            } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_NUBIA)) {
                romDetails.romName = RomInfo.ROM_NUBIA[0];
                romDetails.romVersion = RomInfo.getRomVersion("ro.build.rom.id");
            } else {
                // Brands with no specific version property land here. romName starts as the
                // lowercased manufacturer and is replaced by the first element of the first
                // matching list. The version lookup is given no property name.
                String romName = manufacturer;
                if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_COOLPAD)) {
                    romName = RomInfo.ROM_COOLPAD[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_LG)) {
                    romName = RomInfo.ROM_LG[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_GOOGLE)) {
                    romName = RomInfo.ROM_GOOGLE[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_SAMSUNG)) {
                    romName = RomInfo.ROM_SAMSUNG[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_MEIZU)) {
                    romName = RomInfo.ROM_MEIZU[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_LENOVO)) {
                    romName = RomInfo.ROM_LENOVO[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_SMARTISAN)) {
                    romName = RomInfo.ROM_SMARTISAN[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_HTC)) {
                    romName = RomInfo.ROM_HTC[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_SONY)) {
                    romName = RomInfo.ROM_SONY[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_GIONEE)) {
                    romName = RomInfo.ROM_GIONEE[0];
                } else if (RomInfo.isRom(brand, manufacturer, RomInfo.ROM_MOTOROLA)) {
                    romName = RomInfo.ROM_MOTOROLA[0];
                }
                romDetails.romName = romName;
                romDetails.romVersion = RomInfo.getRomVersion("");
            }
            // The result is stored before the puts below, so every later call, from any caller,
            // gets the same name and version.
            RomInfo.cachedRomDetails = romDetails;
        }
        info.put("rom_name", romDetails.romName);
        info.put("rom_version", romDetails.romVersion);
        info.put("ua", UAUtil.getUa(context));
        // Width and height each come from their own query of the default display. Either one falls
        // back to 0 if the window service or display cannot be read.
        int width = 0;
        try {
            DisplayMetrics display = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(display);
            width = display.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        info.put("width", width);
        int height = 0;
        try {
            DisplayMetrics display = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(display);
            height = display.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        info.put("height", height);
        // -1 marks a density that could not be read. Here failures are swallowed silently, unlike
        // the width and height steps, which print them.
        int dpi = -1;
        try {
            dpi = context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
        } catch (Error e) {
        }
        info.put("dpi", dpi);
        return info;
    }

    /**
     * Lists accessibility services as a JSON array string under "accessability", adding to the
     * given map and returning it. That key spelling is what is stored, so anything reading the map
     * must use it as is.
     */
    public static Map<String, Object> generateExtraInfo(Context context, Map<String, Object> info) {
        Map<String, Object> extraInfo = info;
        HashMap accessibilityServices = AccessibilityInfo.getAccessibilityServices(context);
        JSONArray array = new JSONArray();
        // Each entry of the service map becomes {"id": key, "pkg": value}. Keys must be Strings.
        // putOpt leaves out "pkg" when the value is null, and an entry that fails is skipped while
        // the rest are still added.
        for (Iterator iterator = accessibilityServices.keySet().iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            try {
                JSONObject app = new JSONObject();
                app.put("id", key);
                app.putOpt("pkg", accessibilityServices.get(key));
                array.put(app);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
        extraInfo.put("accessability", array.toString());
        return extraInfo;
    }

    /**
     * Builds a new map of fingerprint fields. context must not be null: only the "ip" step checks
     * for it, and the steps after it use context without a check.
     */
    public static Map<String, Object> generateFPInfo(Context context) {
        Map<String, Object> info = new HashMap<>();

        info.put("os", "Android");
        info.put("api_level", BuildPropertiesUtil.getSdkVersion());
        info.put("release_ver", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        info.put("product", Build.PRODUCT);
        info.put("brand", Build.BRAND);
        info.put("sn", BuildPropertiesUtil.getSerial());
        info.put("display", BuildPropertiesUtil.getDisplay());
        info.put("device_host", Build.HOST);
        info.put("device_name", Build.DEVICE);
        info.put("hardware", BuildPropertiesUtil.getHardware());
        info.put("rom_tags", Build.TAGS);

        // Each SIM and radio field asks TelephonyManager separately. A missing service or a
        // permission failure leaves that one field at its default ("" or 0) and does not affect
        // the others. A null returned by the API is stored as null.
        String simCountry = "";
        try {
            simCountry = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        info.put("sim_iso", simCountry);

        String simOperator = "";
        try {
            simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        info.put("sim_carrier", simOperator);

        String simOpeName = "";
        try {
            simOpeName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        info.put("sim_operator", simOpeName);

        int phoneType = 0;
        try {
            phoneType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        info.put("phone_type", phoneType);

        int radioType = 0;
        try {
            radioType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        info.put("radio_type", radioType);

        // A null cell location makes toString throw, which is caught, and a permission failure is
        // caught the same way. Both leave "".
        String cellLocation = "";
        try {
            cellLocation = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation().toString();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        info.put("cell_location", cellLocation);

        String svn = "";
        try {
            svn = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceSoftwareVersion();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        info.put("svn", svn);

        // On Wi-Fi the address comes from IpAddressUtil. On mobile or Ethernet it comes from the
        // network interfaces. Any other type, no connection, a null context or an exception gives
        // "".
        String str_ip = "0.0.0.0";
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                NetworkInfo info1 = connectivityManager.getActiveNetworkInfo();
                if (info1 != null && info1.isConnected()) {
                    if (info1.getType() == ConnectivityManager.TYPE_WIFI) {
                        str_ip = IpAddressUtil.getIpAddress(context);
                    } else {
                        if (info1.getType() == ConnectivityManager.TYPE_MOBILE || info1.getType() == ConnectivityManager.TYPE_ETHERNET) {
                            try {
                                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                                    NetworkInterface networkInterface = en.nextElement();
                                    for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                        InetAddress inetAddress = enumIpAddr.nextElement();
                                        if (!(inetAddress instanceof Inet6Address) && !"127.0.0.1".equals(inetAddress.getHostAddress())) {
                                            str_ip = inetAddress.getHostAddress();
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } catch (Error error) {
                                error.printStackTrace();
                            }
                        } else {
                            str_ip = "";
                        }
                    }
                } else {
                    str_ip = "";
                }
            } catch (Exception ex) {
                str_ip = "";
            } catch (Error error) {
                str_ip = "";
            }
        } else {
            str_ip = "";
        }
        info.put("ip", str_ip);


        // Filled only when the active network is Wi-Fi, and "" in every other case, so it differs
        // from "ip" only when the device is on mobile or Ethernet.
        String wifi_ip = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info1 = connectivityManager.getActiveNetworkInfo();
            if (info1 != null && info1.isConnected()) {
                if (info1.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifi_ip = IpAddressUtil.getIpAddress(context);
                } else {
                    wifi_ip = "";
                }
            } else {
                wifi_ip = "";
            }
        } catch (Exception ex) {
            wifi_ip = "";
        } catch (Error error) {
            wifi_ip = "";
        }
        info.put("wifi_ip", wifi_ip);


        String macAddress = WifiMacProvider.getWifiMac(context);
        info.put("wifi_mac", macAddress);


        // SSID, BSSID, gateway and netmask are read only while Wi-Fi is enabled. Android returns a
        // UTF-8 SSID wrapped in double quotes, and it is stored that way.
        String wifi_ssid = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                wifi_ssid = wifiManager.getConnectionInfo().getSSID();
            } else {
                wifi_ssid = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        info.put("wifi_ssid", wifi_ssid);


        String wifi_bssid = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                wifi_bssid = wifiManager.getConnectionInfo().getBSSID();
            } else {
                wifi_bssid = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        info.put("wifi_bssid", wifi_bssid);


        String wifi_gateway = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                // DhcpInfo gives the gateway as an int, and NetworkProxyInfo.formatIpv4 turns it
                // into text. The netmask below is handled the same way.
                wifi_gateway = NetworkProxyInfo.formatIpv4(wifiManager.getDhcpInfo().gateway);
            } else {
                wifi_gateway = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        info.put("wifi_gateway", wifi_gateway);


        String wifi_netmask = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                wifi_netmask = NetworkProxyInfo.formatIpv4(wifiManager.getDhcpInfo().netmask);
            } else {
                wifi_netmask = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        info.put("wifi_netmask",wifi_netmask);


        // Proxy host and port, DNS server and the local VPN address all come from
        // NetworkProxyInfo, with no local handling of failures.
        info.put("proxy_ip", NetworkProxyInfo.getProxyHost(context));
        info.put("proxy_port", NetworkProxyInfo.getProxyPort(context));
        info.put("dns_addr",NetworkProxyInfo.getDnsServer(context));
        info.put("vpn_ip",NetworkProxyInfo.getLocalIp(context));


        String cell_ip = "0.0.0.0";
        ConnectivityManager connectivityManager1 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info1 = connectivityManager1.getActiveNetworkInfo();
            if (info1 != null && info1.isConnected()) {
                if (info1.getType() == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                            NetworkInterface networkinterface = en.nextElement();
                            for (Enumeration<InetAddress> enumIpAddr = networkinterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                if (!(inetAddress instanceof Inet6Address) && !"127.0.0.1".equals(inetAddress.getHostAddress())) {
                                    cell_ip = inetAddress.getHostAddress();
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (Error error) {
                        error.printStackTrace();
                    }
                } else {
                    cell_ip = "";
                }
            } else {
                cell_ip = "";
            }
        } catch (Exception ex) {
            cell_ip = "";
        } catch (Error error) {
            cell_ip = "";
        }
        info.put("cell_ip",cell_ip);
        
        
        // Stores the active network's ConnectivityManager type constant. With no active network,
        // getActiveNetworkInfo returns null, the NullPointerException is caught, and -1 is kept.
        int networkType = -1;
        ConnectivityManager connectivityManager3 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            networkType = connectivityManager3.getActiveNetworkInfo().getType();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        info.put("network_type",networkType);


        String temp = "00000000-0000-0000-0000-000000000000";
        // A value equal to temp is stored as ""; any other value of
        // AdvertisingIdHolder.advertisingId, null included, is stored as it stands when this runs.
        info.put("gaid", temp.equals(AdvertisingIdHolder.advertisingId) ? "" : AdvertisingIdHolder.advertisingId);
        
        info.put("current_ts",System.currentTimeMillis());
        info.put("up_time",SystemClock.elapsedRealtime());
        // Boot time is wall-clock time minus elapsedRealtime, which counts deep sleep. For
        // example, 1,000,000 ms now minus 300,000 ms elapsed gives 700,000. The two
        // currentTimeMillis calls are separate, so current_ts and boot_ts can be a few ms apart.
        // active_time uses uptimeMillis, which leaves deep sleep out.
        info.put("boot_ts",System.currentTimeMillis() - SystemClock.elapsedRealtime());
        info.put("active_time",SystemClock.uptimeMillis());
        // Root is coded as 2 for rooted and 1 for not rooted here, while generateMaterInfo stores
        // a boolean under the same "root" key.
        int root = RootAndHookDetector.isRooted() ? 2 : 1;
        info.put("root",root);
        String hardversion = RootAndHookDetector.getSystemProperty("ro.build.hardware.version");
        // The second property is read only when the first is empty or null.
        if(TextUtils.isEmpty(hardversion)){
            hardversion = RootAndHookDetector.getSystemProperty("ro.vivo.hardware.version");
        }
        info.put("hardware_ver", hardversion);
        // Free space on external storage in KiB: -2 when storage is not mounted, -1 when the read
        // throws. The block counts are cast to long before multiplying: 1,000,000 blocks × 4,096
        // bytes is 4,096,000,000 bytes, more than an int holds, and dividing by 1,024 gives
        // 4,000,000 KiB.
        long availSpace = -1;
        try{
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File external = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(external.getPath());
                availSpace = (long)stat.getAvailableBlocks() * (long)stat.getBlockSize() / 1024;
            } else {
                availSpace = -2L;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }catch (Error error){
            error.printStackTrace();
        }
        info.put("avail_space", availSpace);

        // Total space uses the same formula with the block count in place of available blocks, and
        // the same -2 and -1 codes.
        long totalSpace = -1;
        try{
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File external = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(external.getPath());
                totalSpace = (long)stat.getBlockCount() * (long)stat.getBlockSize() / 1024;
            } else {
                totalSpace = -2L;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }catch (Error error){
            error.printStackTrace();
        }
        info.put("total_space", totalSpace);
        
        
        // The default ringtone URI is stored percent-encoded by Uri.encode. It is "" when no
        // ringtone is set or the lookup fails.
        String ring = "";
        try {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context,RingtoneManager.TYPE_RINGTONE);
            if(uri != null){
                ring = Uri.encode(uri.toString());
            }else {
                ring = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        info.put("ring", ring);      

        int charging = 0;
        int statuscharging = -1;
        boolean isCharging = false;
        try {
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // its last intent without leaving a receiver registered.
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            statuscharging = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // EXTRA_PLUGGED of 0 means running on battery, which gives charging 1. Any other
            // value, including the -1 used when the extra is missing, gives 2. A null intent
            // throws and leaves 0.
            isCharging = statuscharging != 0L;
            charging = isCharging ? 2 : 1;
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        info.put("charging", charging);
        
        
        info.put("bt_connected",HardwareStatusUtil.getBluetoothState());
        info.put("bt_name",HardwareStatusUtil.getBluetoothName());
        info.put("wired_headset",HardwareStatusUtil.getHeadsetState(context));
        
        
        // Stores the raw EXTRA_LEVEL without dividing by EXTRA_SCALE, so it is a percentage only
        // when the scale is 100. -1 means it could not be read.
        int batteryLevel = -1;
        try {
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        info.put("battery_level",batteryLevel);
      
        
        info.put("save_status",HardwareStatusUtil.getPowerSaveState(context));
        info.put("dark_mode",HardwareStatusUtil.getNightMode(context));
        // Screen width and height are queried again here and stored under "w" and "h", with 0 when
        // the read fails.
        int w = 0;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
          
            w = dm.widthPixels;
        } catch (Exception e) {
           e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        info.put("w",w);


        int h = 0;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

            h = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        info.put("h",h);
        
        info.put("audio_input",HardwareStatusUtil.getAudioInputs(context));
        info.put("audio_output",HardwareStatusUtil.getAudioOutputs(context));
        
        // This is the music stream's volume index, not a percentage, and its range depends on the
        // device's maximum. -1 means it could not be read.
        int audio = -1;
        try {
            audio = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        info.put("vol",audio);
        
        
        float text_size = 1.0f;
        try {
            // The font scale defaults to 1.0 both when the setting is missing and when the read
            // throws.
            text_size = Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        info.put("text_size",text_size);
        info.put("lang",HardwareStatusUtil.getInputLocale(context));
        
        
        int brightness = 0;
        try{
            // getInt without a default throws SettingNotFoundException when the value is absent.
            // That is caught and brightness stays 0.
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        }catch (Exception e){
         e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
        info.put("brightness", brightness);
        return info;
    }

    /**
     * Adds VPN, proxy, root, emulator, virtual-app, Xposed, hook, Havoc and ADB-debug flags to the
     * given map and returns it. The emulator, virtual-app, Xposed and Havoc results are cached in
     * static fields after the first call.
     */
    public static Map<String, Object> generateMaterInfo(Context context, Map<String, Object> info) {
        boolean isVpn = false;
        try {
            // The VPN flag is true while the VPN network is connected or still connecting. No VPN
            // network info leaves it false.
            NetworkInfo vpnInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN);
            if (vpnInfo != null) {
                isVpn = vpnInfo.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        info.put("vpn",isVpn);


        // Reads the JVM-wide HTTP proxy properties. A missing or empty port becomes -1, and a port
        // that is not a number is logged and also leaves -1.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        int port = -1;
        try {
            port = Integer.parseInt((proxyPort == null || TextUtils.isEmpty(proxyPort)) ? "-1" : proxyPort);
        } catch (Exception e) {
            FraudLog.log("DeviceCheckUtil", "the port is error");
        } catch (Error e) {
            FraudLog.log("DeviceCheckUtil", "the port is error");
        }
        boolean proxyFlag = false;
        // The flag is true only when a host is set and the port parsed. For example, a host with
        // port "8080" gives true, while the same host with port "abc" gives false.
        if (!TextUtils.isEmpty(proxyHost) && port != -1) {
            proxyFlag = true;
        }
        info.put("proxy",proxyFlag);


        info.put("root", RootAndHookDetector.isRooted());


        // The Boolean is null until the first call and set once after that. The OR stops at the
        // first true, so the library emulator check runs only when VirtualEnvironmentDetector
        // finds nothing. An exception leaves false, and that false is cached too, so it holds for
        // the rest of the process.
        if (RootAndHookDetector.emulatorCache == null) {
            boolean isEmulate = false;
            try {
                isEmulate = VirtualEnvironmentDetector.isVirtualEnvironment(context)
                        || com.lahm.library.EasyProtectorLib.checkIsRunningInEmulator(context, new EmulatorCheckCallback());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
           RootAndHookDetector.emulatorCache = isEmulate;
        }
        info.put("et", RootAndHookDetector.emulatorCache);


        // Four virtual-app checks run in order and stop at the first true. The last one uses a
        // socket name built from this app's package name. As with the emulator flag, a failure
        // caches false.
        if (RootAndHookDetector.virtualCache == null) {
            boolean isExists = false;
            try {
                isExists = VirtualApkCheckUtil.getSingleInstance().checkByMultiApkPackageName(new XposedCheckCallback())
                        || VirtualApkCheckUtil.getSingleInstance().checkByOriginApkPackageName(context, new VirtualAppCheckCallback())
                        || VirtualApkCheckUtil.getSingleInstance().checkByPrivateFilePath(context, new AppScanCallback())
                        || VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket("ss_" + context.getPackageName(), new SignatureCheckCallback());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            RootAndHookDetector.virtualCache = isExists;
        }
        info.put("vt", RootAndHookDetector.virtualCache);



        if (RootAndHookDetector.xposedCache == null) {
            boolean flag = false;
            // The exception is thrown only to capture the current call stack. Its message is not
            // used.
            try {
                // Thrown only to inspect the current call stack for the Xposed bridge
                throw new Exception("gg");
            } catch (Exception exception) {
                StackTraceElement[] stackTrace = exception.getStackTrace();
                int length = stackTrace.length;
                boolean inStack = false;

                // Any stack frame whose class name contains XposedBridge sets the flag straight
                // away.
                for (int i = 0; i < length; ++i) {
                    StackTraceElement stack = stackTrace[i];
                    if (stack.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                        inStack = true;
                        break;
                    }
                }

                if (inStack) {
                    flag = true;
                } else {
                    // With no such frame, the check tries to load and instantiate XposedHelpers
                    // through the system class loader. ClassNotFoundException means absent and
                    // leaves false. InstantiationException or IllegalAccessException means the
                    // class exists and sets true.
                    try {
                        ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers").newInstance();
                        try {
                            // This runs only if XposedHelpers was created. Success sets true, and
                            // a missing class leaves false. An InstantiationException or
                            // IllegalAccessException here is caught by the outer catches, which
                            // also set true.
                            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge").newInstance();
                            flag = true;
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                        flag = true;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        flag = true;
                    } catch (ClassNotFoundException e) {
                    }
                }
            }
            RootAndHookDetector.xposedCache = flag;
        }
        info.put("xposed", RootAndHookDetector.xposedCache);



        // The hook check is not cached here and runs on every call.
        info.put("hooked", RootAndHookDetector.isHooked(context));



        final String HAVOC = "Havoc";
        // The cache is keyed on HavocInfo.info being non-empty. When none of the properties are
        // set, info stays "", so the six reads and both log lines happen again on every call.
        if (TextUtils.isEmpty(HavocInfo.info)) {
            String buildDate = RootAndHookDetector.getSystemProperty("ro.havoc.build.date");
            String variant = RootAndHookDetector.getSystemProperty("ro.havoc.build.variant");
            String buildVersion = RootAndHookDetector.getSystemProperty("ro.havoc.build.version");
            String fingerprint = RootAndHookDetector.getSystemProperty("ro.havoc.fingerprint");
            String releaseType = RootAndHookDetector.getSystemProperty("ro.havoc.releasetype");
            String version = RootAndHookDetector.getSystemProperty("ro.havoc.version");
            String log = "havoc: , date: " + buildDate + ", variant: " + variant + ", buildVersion: " + buildVersion
                    + ", fingerprint: " + fingerprint + ", releaseType: " + releaseType + ", havocVersion: " + version;
            String[] havocArray = {buildDate, variant, buildVersion, fingerprint, releaseType, version};
            FraudLog.log(HAVOC, log);
            String havocInfo = "";
            // Non-empty values are joined, each followed by a comma. For example, "a", "", "b"
            // gives "a,b,". present is true when at least one property is set.
            for (int i = 0, len = havocArray.length; i < len; i++) {
                String h = havocArray[i];
                if (!TextUtils.isEmpty(h)) {
                    havocInfo += h + ",";
                }
            }
            HavocInfo.present = (!TextUtils.isEmpty(havocInfo));
            FraudLog.log(HAVOC, "has: " + HavocInfo.present);
            HavocInfo.info = havocInfo;
        }
        info.put("havoc", HavocInfo.present);
        info.put("adb_debug", RootAndHookDetector.isAdbDebugEnabled(context));
        return info;
    }




    /**
     * Returns a 32-character lowercase hex MD5 of the Android ID, package name and current time
     * joined by "-". Because the time is included, calls in different milliseconds give different
     * IDs. If the ID read fails, androidId stays "". If it returns null, the text "null" is
     * hashed. getBytes uses the platform's default charset. If MD5 is unavailable, "" is returned.
     */
    public static String generateSessionId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        String sessionId = "";
        String tmp = androidId + "-" + context.getPackageName() + "-" + System.currentTimeMillis();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(tmp.getBytes());
            byte[] resultByte = messageDigest.digest();
            StringBuilder sb = new StringBuilder(resultByte.length * 2);
            for (byte aResultByte : resultByte) {
                // Each byte becomes two hex digits, high nibble first, so leading zeros are kept:
                // 0x0a gives "0" then "a". Masking before the unsigned shift stops sign extension,
                // so byte -1 gives 0xf0 >>> 4 = 0xf, which is "f", rather than a negative value.
                sb.append(Integer.toHexString((0xf0 & aResultByte) >>> 4));
                sb.append(Integer.toHexString(0x0f & aResultByte));
            }
            sessionId = sb.toString().toLowerCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sessionId;
    }
}
