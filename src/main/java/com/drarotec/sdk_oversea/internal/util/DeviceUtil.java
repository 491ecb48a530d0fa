package com.drarotec.sdk_oversea.internal.util;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

public class DeviceUtil {

    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId == null ? "" : androidId;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getLanguage(Context context) {
        Locale locale;
        try {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } catch (Exception | Error e) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
