/*
 * Collects device, network, app and SDK-configuration values and loads them into a single
 * bid-request builder. The values come from the Android context, static helper classes, the shared
 * config holder and a key-value store.
 */
package com.tornerel.tax.bidrequest;

import android.content.Context;
import android.os.Build;

import com.tornerel.tax.util.DeviceUtil;
import com.tornerel.tax.util.KeyValueStore;
import com.tornerel.tax.core.SdkConfigHolder;
import com.tornerel.tax.network.bidrequest.extra.BidExtraInfo;
import com.tornerel.tax.util2.AppInfoUtils;
import com.tornerel.tax.util2.DeviceUtils;
import com.tornerel.tax.util2.NetworkInfoUtils;
import com.tornerel.tax.util2.UserAgentUtils;
import com.tornerel.tax.util2.sdk.SdkIdProvider;

import java.util.TimeZone;

/**
 * Stateless holder of a static factory method, so it is never instantiated to build a request.
 */
public class BidRequestFactory {
    public static final String TAG = "BidRequestFactory";

    /**
     * Returns the builder rather than a finished request, so the caller can still set or change
     * fields. userId is stored as the bundle and sdkVersion as the SDK version; every other value
     * is read from the device or from shared state on each call.
     */
    public static BidRequest.Builder createBidRequest(Context context, String userId, String sdkVersion) {
        BidRequest.Builder builder = BidRequest.builder();
        // Each yes/no check is encoded as 1 when true and 2 when false, never 0. The timezone is
        // the current UTC offset in whole minutes: at UTC+05:30 the offset is 19,800,000 ms, and
        // 19,800,000 / 1000 / 60 gives 330. The first launch time is read from the key-value store
        // under the key "first_launch_time".
        return builder.setDevice(DeviceUtils.getDeviceId(context))
                .setNetworkType(NetworkInfoUtils.getNetworkType(context))
                .setIpAddress(NetworkInfoUtils.getIpAddress(context))
                .setMacAddress(NetworkInfoUtils.getMacAddress(context))
                .setUserAgent(UserAgentUtils.getUserAgent(context))
                .setAppId(DeviceUtils.getLanguage(context))
                .setAppInfo(BidExtraInfo.create(context))
                .setScreenHeight(DeviceUtils.getScreenHeight(context))
                .setManufacturer(DeviceUtils.getManufacturer(context))
                .setAppName(AppInfoUtils.getAppName(context))
                .setBundle(userId)
                .setPackageName(AppInfoUtils.getPackageName(context))
                .setAppVersionCode(AppInfoUtils.getVersionCode(context))
                .setSdkId(SdkIdProvider.getSdkId())
                .setBrand(DeviceUtils.getBrand(context))
                .setModel(DeviceUtils.getModel(context))
                .setHardware(Build.HARDWARE)
                .setScreenDensity(DeviceUtils.getScreenDensity(context))
                .setSdkVersion(sdkVersion)
                .setAppKey(SdkConfigHolder.get().getAppKey())
                .setAppSecret(SdkConfigHolder.get().getAppSecret())
                .setLocale(SdkConfigHolder.get().getAdUnitId())
                .setTimeout(SdkConfigHolder.get().getTimeout())
                .setMockFlag(DeviceUtil.getSupportedAbis())
                .setActiveInterface(DeviceUtil.hasActiveInterface())
                .setFirstLaunchTime(KeyValueStore.get().getString("first_launch_time"))
                .setDisplayType(DeviceUtil.hasRootManagement() ? 1 : 2)
                .setSensor(DeviceUtil.hasSensor(context) ? 1 : 2)
                .setMockOrDebug(DeviceUtil.isMockOrDebug(context) ? 1 : 2)
                .setEmulator(DeviceUtil.isEmulator() ? 1 : 2)
                .setTimezone(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60)
                .setProxy(DeviceUtil.isProxySet(context) ? 1 : 2)
                .setRootMgmt(DeviceUtil.isRooted() ? 1 : 2)
                .setCompromised(DeviceUtil.isCompromised(context) ? 1 : 2)
                .setDeveloperOptions(DeviceUtil.isDeveloperOptions(context) ? 1 : 2)
                .setDebug(DeviceUtil.isDebugEnv(context) ? 1 : 2)
                .setDisplay(Build.DISPLAY)
        ;
    }
}
