/*
 * Opens an app's store page, preferring the store app tied to the device brand. openInMarket
 * parses the market URL into an intent and asks the package manager which activities handle it. It
 * then pins the intent to the first handler whose package equals the brand's entry in
 * MARKET_PACKAGES, or to com.heytap.market on OPPO devices. If no handler matches, or anything
 * throws, it falls back to openUrl, which starts a plain view intent.
 */
package com.tornerel.tax.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppMarketUtils {

    /**
     * Keys are upper-case brand names, so a lookup with Build.BRAND.toUpperCase() matches them.
     * Several brands share one store, e.g. HONOR and HUAWEI. A brand with no entry yields null,
     * which no handler package equals.
     */
    public static final Map<String, String> MARKET_PACKAGES = new HashMap<>();

    static {
        MARKET_PACKAGES.put("HUAWEI", "com.huawei.appmarket");
        MARKET_PACKAGES.put("HONOR", "com.huawei.appmarket");

        MARKET_PACKAGES.put("OPPO", "com.oppo.market");
        MARKET_PACKAGES.put("REALME", "com.oppo.market");

        MARKET_PACKAGES.put("VIVO", "com.bbk.appstore");

        MARKET_PACKAGES.put("XIAOMI", "com.xiaomi.market");
        MARKET_PACKAGES.put("REDMI", "com.xiaomi.market");

        MARKET_PACKAGES.put("ONEPLUS", "com.oppo.market");
        MARKET_PACKAGES.put("MEIZU", "com.meizu.mstore");

        MARKET_PACKAGES.put("SAMSUNG", "com.sec.android.app.samsungapps");

        MARKET_PACKAGES.put("SMARTISAN", "com.smartisanos.appstore");
        MARKET_PACKAGES.put("LENOVO", "com.lenovo.leos.appstore");
        MARKET_PACKAGES.put("ZTE", "zte.com.market");
        MARKET_PACKAGES.put("360", "com.qihoo.appstore");
        MARKET_PACKAGES.put("NUBIA", "com.nubia.neostore");
        MARKET_PACKAGES.put("GIONEE", "com.gionee.aora.market");
    }

    /**
     * Open a URL in browser or default handler
     * @param context Application context
     * @param url URL to open
     * @return true if URL was opened successfully
     */
    public static boolean openUrl(Context context, String url) {
        // A null or empty URL returns false without starting anything.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Try to open an app in market with specified market URL
     *
     * @param context Application context
     * @param marketUrl Market URL to open (e.g., market://details?id=com.example.app)
     * @param packageName Package name of the app to open in market
     * @return true if market was opened successfully
     */
    public static boolean openInMarket(Context context, String marketUrl, String packageName) {
        if (context == null || TextUtils.isEmpty(marketUrl)) {
            return false;
        }

        String model = Build.BRAND;
        // On Samsung devices the given marketUrl is ignored and replaced by a web link built from
        // packageName.
        if ("SAMSUNG".equals(model.toUpperCase())) {
            marketUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=" + packageName;
        }

        try {
            String march = MARKET_PACKAGES.get(model.toUpperCase());
            // URI_INTENT_SCHEME accepts both intent: URIs and plain ones. Clearing the component
            // and selector afterward keeps any target named inside the URI from overriding the
            // handler chosen below.
            Intent intent = Intent.parseUri(marketUrl, Intent.URI_INTENT_SCHEME);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            List<ResolveInfo> marketHandlers = context.getPackageManager()
                    .queryIntentActivities(intent, 0);

            for (ResolveInfo resolveInfo : marketHandlers) {
                if (isInvalidResolveInfo(resolveInfo)) {
                    continue;
                }

                String pkg = resolveInfo.activityInfo.packageName;
                // Only the brand's own store qualifies; e.g. on a XIAOMI device only
                // com.xiaomi.market does. The first match in resolver order wins.
                if (pkg.equals(march) || isOppoHeytapMarket(pkg)) {
                    intent.setComponent(new ComponentName(pkg, resolveInfo.activityInfo.name));
                    context.startActivity(intent);
                    return true;
                }
            }

            // No handler matched, so the URL goes to whichever app the system picks.
            return openUrl(context, marketUrl);
        } catch (Exception e) {
            return openUrl(context, marketUrl);
        }
    }

    /**
     * Entries without an activity or package name are skipped, since they cannot form a
     * ComponentName.
     */
    public static boolean isInvalidResolveInfo(ResolveInfo resolveInfo) {
        return resolveInfo == null
                || resolveInfo.activityInfo == null
                || TextUtils.isEmpty(resolveInfo.activityInfo.packageName);
    }

    public static boolean isOppoHeytapMarket(String pkg) {
        return "OPPO".equals(Build.BRAND.toUpperCase())
                && "com.heytap.market".equals(pkg);
    }
}
