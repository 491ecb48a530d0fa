package com.pritedor.step.money.water.sweat.now.tracker.uitl.anticheat.util;

import android.content.Context;
import android.os.Build;
import android.os.Debug;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * What the device shows of cheating tools: root, debugger, emulator, accessibility services.
 */
public class AntiCheatInfo {

    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static String getMessage(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("root", isRooted());
            jsonObject.put("debugger", Debug.isDebuggerConnected());
            jsonObject.put("emulator", isEmulator());
            jsonObject.put("accessibility", AccessAbilityProvider.getAccessAbilities(context).size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || String.valueOf(Build.MODEL).contains("Emulator") || String.valueOf(Build.HARDWARE).contains("goldfish");
    }
}
