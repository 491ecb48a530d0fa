// Stand-in for EasyProtector's VirtualApkCheckUtil (com.lahm.library), which the registry does not serve: tells
// whether the app runs cloned inside a virtual-app container (or with a hooking framework loaded).
package com.lahm.library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.LocalServerSocket;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VirtualApkCheckUtil {
    private static final VirtualApkCheckUtil singleInstance = new VirtualApkCheckUtil();
    private static final String[] INJECTED_LIBRARY_MARKS = {
            "XposedBridge", "com.lody.virtual", "io.va.exposed", "libriru", "substrate", "frida"
    };

    private LocalServerSocket localServerSocket;

    private VirtualApkCheckUtil() {
    }

    public static VirtualApkCheckUtil getSingleInstance() {
        return singleInstance;
    }

    // The app's private data directory must belong to the app itself, not to a host app.
    public boolean checkByPrivateFilePath(Context context, VirtualCheckCallback callback) {
        String path = context.getFilesDir().getAbsolutePath();
        Matcher matcher = Pattern.compile("^/data/(?:data|user/\\d+)/([^/]+)/").matcher(path);
        boolean suspect = matcher.find() && !context.getPackageName().equals(matcher.group(1));
        return report(suspect, callback);
    }

    // A cloned app shows up as a second installed package with the same name.
    public boolean checkByOriginApkPackageName(Context context, VirtualCheckCallback callback) {
        int count = 0;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (context.getPackageName().equals(info.packageName)) {
                count++;
            }
        }
        return report(count > 1, callback);
    }

    // The process maps name the libraries of virtual-app containers and hooking frameworks.
    public boolean checkByMultiApkPackageName(VirtualCheckCallback callback) {
        boolean suspect = false;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while (!suspect && (line = reader.readLine()) != null) {
                for (String mark : INJECTED_LIBRARY_MARKS) {
                    if (line.contains(mark)) {
                        suspect = true;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }
        return report(suspect, callback);
    }

    // Only one process may hold a local socket of this name: when it is taken, another copy of the app runs.
    public synchronized boolean checkByCreateLocalServerSocket(String uniqueMsg, VirtualCheckCallback callback) {
        if (localServerSocket != null) {
            return false;
        }
        try {
            localServerSocket = new LocalServerSocket(uniqueMsg);
            return false;
        } catch (IOException e) {
            return report(true, callback);
        }
    }

    private static boolean report(boolean suspect, VirtualCheckCallback callback) {
        if (suspect && callback != null) {
            callback.findSuspect();
        }
        return suspect;
    }
}
