/*
 * Collects device and environment signals: ABIs, Android ID, network operator, SIM count,
 * Bluetooth name, signing-certificate hashes and light sensors, plus root, emulator, debugging,
 * mock-location and proxy checks. Many results are stored in public static fields that start null
 * or 0 and are filled on the first call. Later calls return that first answer even if the device
 * state changes, and nothing guards against two threads making the first call at once. Some checks
 * pass to the classes in core.util.check; others probe the file system, Settings and
 * PackageManager directly. Getters that need a permission return -2 or "-2" when it is not
 * granted.
 */
package com.tornerel.tax.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.tornerel.tax.core.util.check.DebugCheck;
import com.tornerel.tax.core.util.check.DeveloperOptionsCheck;
import com.tornerel.tax.core.util.check.EmulatorCheck;
import com.tornerel.tax.core.util.check.RootBinaryCheck;
import com.tornerel.tax.core.util.check.RootCheck;
import com.tornerel.tax.util2.AppInfoUtils;
import com.tornerel.tax.util2.SharedStore;
import com.tornerel.tax.util2.TextUtil;

import java.io.File;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Device Info
 */
public class DeviceUtil {

    public static final String TAG = "DeviceUtil";
    public static final String SHA1_ALGORITHM = "SHA1";
    public static final String SHA256_ALGORITHM = "SHA256";
    public static final String EMPTY = "";
    /**
     * Keyed by algorithm name. An empty list is cached too, so a failed lookup is not retried.
     */
    public static HashMap<String, ArrayList<String>> signatureCache = new HashMap();
    /**
     * Null until the first getSupportedAbis call; each ABI is followed by a comma.
     */
    public static String supportedAbis;
    /**
     * 0 means not cached yet, so only a positive install time is ever reused.
     */
    public static long firstInstallTimeCache;
    public static String androidId;
    /**
     * These Boolean caches use null for "not computed yet"; once set they are never reset.
     */
    public static Boolean rooted;
    public static Boolean debugFlag;
    public static String operatorInfo;
    public static Boolean emulatorDetected;
    public static Boolean developerOptionsEnabled;
    public static Boolean hasSensors;

    public static String getSupportedAbis() {
        if (supportedAbis == null) {
            // For {"arm64-v8a", "armeabi-v7a"} the loop builds "arm64-v8a,armeabi-v7a," with a
            // trailing comma.
            String[] abis = Build.SUPPORTED_ABIS;
            StringBuilder builder = new StringBuilder();
            for (String abi : abis) {
                builder.append(abi).append(',');
            }
            supportedAbis = builder.toString();
        }
        return supportedAbis;
    }

    public static List<String> getPathDirs() {
        try {
            // When PATH is unset, getenv returns null and split throws; that is caught and an
            // empty list is returned. The list from Arrays.asList cannot change size.
            return Arrays.asList(System.getenv("PATH").split(":"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<String>();
    }

    public static String getAndroidId(Context context) {
        // Only a non-empty ID is cached, so a null or empty result is fetched again on the next
        // call; every fetch also logs the ID.
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            Log.d(TAG, "Android id is " + androidId);
        }
        return androidId;
    }

    /**
     * 获取root状态
     */
    public static boolean isRooted() {
        if (rooted == null) {
            // hasSuInPath runs only when hasSuBinary finds nothing, and the combined answer is
            // then fixed for the life of the process.
            rooted = hasSuBinary() || hasSuInPath();
        }
        return rooted;
    }

    /**
     * 获取首次安装时间
     *
     * @param context 应用程序上下文对象
     * @return 首次安装时间(ms)
     */
    public static long getFirstInstallTime(Context context) {
        if (context == null)
            return 0;
        try {
            // The cache is checked only after the null-context test, so a null context returns 0
            // even when a time is cached.
            if (firstInstallTimeCache > 0)
                return firstInstallTimeCache;
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            if (pm == null)
                return 0;
            // firstInstallTime is filled whatever flag is given; any exception below ends in the 0
            // at the end.
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
            if (pi == null) {
                return 0;
            }
            // The assignment stores the time in the cache and returns it in one step.
            return firstInstallTimeCache = pi.firstInstallTime;
        } catch (Exception e) {
        }
        return 0;
    }

    public static boolean hasSuInPath() {
        try {
            List<String> dirs = getPathDirs();
            // The file name tested in each PATH directory comes from TextUtil.decode.
            String su = TextUtil.decode(new byte[]{});
            for (int i = 0; i < dirs.size(); i++) {
                StringBuilder pathSu = new StringBuilder();
                String path = dirs.get(i);
                pathSu.append(path);
                File f = new File(pathSu.toString(), su);
                // Every candidate path is printed to standard output, once per PATH entry, until a
                // match is found.
                System.out.println("f.getAbsolutePath(): " + f.getAbsolutePath());
                // The file must exist and be executable; any exception during the walk gives
                // false.
                if (f.exists() && f.canExecute()) {
                    return true;
                }
            }
        } catch (Exception | Error e) {
        }
        return false;
    }

    public static boolean hasRootManagement() {
        return RootCheck.check();
    }

    public static String getOperatorInfo(Context context) {
        if (operatorInfo == null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The numeric operator code is joined to the operator name with no separator. The
            // result is cached even if it is empty, and a null TelephonyManager throws to the
            // caller.
            operatorInfo = telephonyManager.getNetworkOperator() + telephonyManager.getNetworkOperatorName();
        }
        return operatorInfo;
    }

    public static int getSimCount(Context context) {
        // Without READ_PHONE_STATE the method returns -2 instead of a count, so -2 cannot be
        // confused with a real number of subscriptions.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
        } else {
            return -2;
        }
    }

    public static String getSha1Signature(Context context) {
        ArrayList<String> sigList = getSignatureHashes(context, SHA1_ALGORITHM);
        // Returns the first signing hash from the SHA1 list, or EMPTY when the lookup gave null or
        // no signatures.
        if (sigList == null || sigList.size() == 0) {
            return EMPTY;
        }
        return sigList.get(0);
    }

    public static String getBluetoothName(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // "-2" is returned both for a missing permission and for a device with no adapter, so
            // callers cannot tell the two apart.
            return adapter != null ? adapter.getName() : "-2";
        } else {
            return "-2";
        }
    }

    public static boolean hasActiveInterface() {
        ArrayList<String> interfaceNames = new ArrayList<String>();

        try {
            // getNetworkInterfaces can return null; Collections.list then throws, and the catch
            // leaves the name list empty.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {
                if (intf.isUp()) {
                    interfaceNames.add(intf.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result depends only on whether a name equal to EMPTY was collected from the
        // interfaces that are up.
        if (interfaceNames.contains(EMPTY) || interfaceNames.contains(EMPTY)) {
            return true;
        }
        return false;
    }

    public static boolean isEmulator() {
        if (emulatorDetected == null) {
            emulatorDetected = EmulatorCheck.check();
        }
        return emulatorDetected;

    }

    public static boolean isAdbEnabled(Context context) {
        // Reads ADB_ENABLED with a default of 0; this is the same test isUsbDebugging makes.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    public static boolean hasRootTraces() {
        // True if any of the three RootBinaryCheck tests succeeds; they run in order and stop at
        // the first true.
        return RootBinaryCheck.hasSuFile() || RootBinaryCheck.hasTestKeys() || RootBinaryCheck.hasDangerousProps();
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Returns null when the lookup fails, for example for an unknown package;
            // getSignatureHashes then fails inside its own try.
            return packageInfo.signatures;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Unlike AppInfoUtil.isAppInstalled, a disabled package still counts as installed here;
     * exceptions other than NameNotFoundException propagate.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasSuBinary() {
        String[] paths = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            String su = TextUtil.decode(new byte[]{});
            // The bound 5 matches the length of paths; adding a directory to the array also needs
            // this bound changed.
            for (int i = 0; i < 5; i++) {
                File f = new File(paths[i] + su);
                if (f.exists() && f.canExecute()) {
                    return true;
                }
            }
        } catch (Exception | Error e) {
        }
        return false;
    }

    /**
     * The context is not read; the first call stores false in debugFlag, and later calls return
     * that cached value.
     */
    public static boolean isDebugFlagSet(Context context) {

        if (debugFlag == null) {
            debugFlag = false;
        }
        return debugFlag;
    }

    public static JSONArray getStoredArray(Context ctx) {
        String pref = SharedStore.getInstance().getString(ctx, SharedStore.KEY_LIST);
        JSONArray inputArray = new JSONArray();
        if (!TextUtils.isEmpty(pref)) {
            // The stored preference is split on ';', so "a;b;" gives ["a", "b"] because split
            // drops trailing empty parts; an empty or missing preference gives null rather than an
            // empty array.
            String[] accArray = pref.split(";");
            if (accArray != null) {
                for (int i = 0; i < accArray.length; i++) {
                    inputArray.put(accArray[i]);
                }
            }
            return inputArray;
        } else {
            return null;
        }
    }


    /**
     * Returns null for a null context, algorithm or package name. Otherwise it gives one hash per
     * signing signature, and the list is cached per algorithm. A null signature array makes the
     * loop throw; that is caught, and an empty list is cached.
     */
    public static ArrayList<String> getSignatureHashes(final Context context, final String algorithm) {

        if (context == null || algorithm == null)
            return null;

        String packageName = context.getPackageName();
        if (packageName == null)
            return null;

        if (signatureCache.get(algorithm) != null)
            return signatureCache.get(algorithm);//缓存

        final ArrayList<String> signatureList = new ArrayList<String>();//组装的签名信息
        try {
            Signature[] signatures = getSignatures(context, packageName);
            for (Signature sig : signatures) {
                // EMPTY, SHA1 and SHA256 are passed to computeHash; any other algorithm name gives
                // "error!" for each signature.
                final String hexHash = EMPTY.equals(algorithm)
                        ? computeHash(sig, EMPTY)
                        : SHA1_ALGORITHM.equals(algorithm)
                        ? computeHash(sig, SHA1_ALGORITHM)
                        : SHA256_ALGORITHM.equals(algorithm)
                        ? computeHash(sig, SHA256_ALGORITHM)
                        : "error!";

                signatureList.add(hexHash);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        signatureCache.put(algorithm, signatureList);
        return signatureList;
    }

    /**
     * Hashes the certificate bytes and formats them as colon-separated upper-case hex pairs. An
     * algorithm name MessageDigest does not know throws, is caught and gives "error!".
     */
    public static String computeHash(final Signature signature, final String algorithm) {
        final byte[] signatureBytes = signature.toByteArray();
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                final byte[] digest = messageDigest.digest(signatureBytes);
                final StringBuilder hash = new StringBuilder();
                for (byte aDigest : digest) {
                    // OR with 256 forces three hex digits, so a leading zero survives: 0x0A
                    // becomes 0x10A, "10a", then "0a" after substring(1, 3), then "0A".
                    hash.append(Integer.toHexString(255 & aDigest | 256).substring(1, 3).toUpperCase());
                    hash.append(":");

                }
                // Removes the final colon, so two bytes 0x0A and 0xFF give "0A:FF".
                return hash.substring(0, hash.length() - 1).toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "error!";
    }

    public static boolean hasSensor(final Context context) {
        if (hasSensors == null) {
            final SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Only light sensors are counted, and the answer is cached; a null SensorManager
            // throws to the caller.
            List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_LIGHT);
            hasSensors = (sensors != null && sensors.size() > 0);
        }

        return hasSensors;
    }

    public static boolean isCompromised(Context context) {
        // True if ADB is on, the app is debuggable, or any root trace is found; the checks stop at
        // the first true.
        return isAdbEnabled(context) || isDebuggable(context) || hasRootTraces();
    }

    public static boolean isDebuggable(Context context) {
        // FLAG_DEBUGGABLE is set from the app's own manifest or build, not from device settings.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    //  Developer options enabled
    public static boolean isDeveloperOptions(Context context) {

        if (developerOptionsEnabled == null) {
            // DeveloperOptionsCheck runs once; its answer is kept even if the setting is changed
            // later.
            developerOptionsEnabled = DeveloperOptionsCheck.check(context);
        }

        return developerOptionsEnabled;
    }

    public static boolean isUsbDebugging(Context context) {

        return Settings.Secure.getInt(
                context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    public static boolean isMockOrDebug(Context context) {
        // Combines the mock-location app-op with the cached debugFlag from isDebugFlagSet.
        return isMockLocationEnabled(context) || isDebugFlagSet(context);
    }

    public static boolean isDebugEnv(Context context) {
        return DebugCheck.check(context);
    }

    public static boolean isMockLocationEnabled(Context context) {
        AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        boolean isMockLocation = false;
        try {
            // Checks whether the mock-location app-op is allowed for this process's uid and
            // package name. Any exception, including a null AppOpsManager, leaves false.
            isMockLocation = (opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION,
                    android.os.Process.myUid(), AppInfoUtils.getPackageName(context)) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception | Error ex) {
        }
        return isMockLocation;

    }

    public static boolean isProxySet(Context ctx) {
        // Only the JVM proxy system properties are read; the context is not used.
        String host = System.getProperty("http.proxyHost");
        // The port defaults to "-1", and a non-numeric port throws NumberFormatException to the
        // caller. A host with port "8080" gives true; a host with no port gives false.
        int port = Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
        if (!TextUtils.isEmpty(host) && (port != -1)) {
            return true;
        }
        return false;
    }
}
