package com.drarotec.sdk_oversea.internal.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class RomInfo {

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) info.getLongVersionCode();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return 0;
        }
    }
}
