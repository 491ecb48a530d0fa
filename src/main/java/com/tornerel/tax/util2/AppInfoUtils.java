package com.tornerel.tax.util2;

import android.content.Context;

import com.tornerel.tax.util.AppInfoUtil;

public class AppInfoUtils extends AppInfoUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
