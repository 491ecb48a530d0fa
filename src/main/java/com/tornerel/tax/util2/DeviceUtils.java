package com.tornerel.tax.util2;

import android.content.Context;
import android.os.Build;

import com.tornerel.tax.util.DeviceUtil;

import java.util.Locale;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return DeviceUtil.getAndroidId(context);
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }
}
