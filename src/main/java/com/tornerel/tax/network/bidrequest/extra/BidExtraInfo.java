package com.tornerel.tax.network.bidrequest.extra;

import android.content.Context;

import com.tornerel.tax.util.AppInfoUtil;

/**
 * The app's own details sent with a bid request.
 */
public class BidExtraInfo {
    public String packageName;
    public String versionName;
    public int versionCode;
    public long firstInstallTime;

    public static BidExtraInfo create(Context context) {
        BidExtraInfo info = new BidExtraInfo();
        info.packageName = context.getPackageName();
        info.versionName = AppInfoUtil.getVersionName(context);
        info.versionCode = AppInfoUtil.getVersionCode(context);
        info.firstInstallTime = AppInfoUtil.getFirstInstallTime(context);
        return info;
    }
}
