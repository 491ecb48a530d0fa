// Stand-in for Satori's OpenUDID client (com.satori.sdk.io.event.openudid), which the registry does not serve:
// the device's open UDID, taken from ANDROID_ID (or made at random when there is none) and kept in preferences.
package com.satori.sdk.io.event.openudid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;

public class OpenUDIDClient {

    public static synchronized String getOpenUDID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        String openUDID = prefs.getString("openudid", null);
        if (openUDID == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
                openUDID = new BigInteger(64, new SecureRandom()).toString(16);
            } else {
                openUDID = androidId;
            }
            prefs.edit().putString("openudid", openUDID).apply();
        }
        return openUDID;
    }
}
