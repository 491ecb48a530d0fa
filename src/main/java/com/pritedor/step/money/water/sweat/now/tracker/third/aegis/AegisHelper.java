/*
 * Wraps the Aegis SDK. initAegis configures it with the cached media source and an optional server
 * URL. refreshShuMengId queries the SM id and pushes it, together with the aegis id, to Rangers
 * AppLog. It then updates the user's info, through MetaUserManager when there is no PlayWell uid
 * and through PlayWellUserManager otherwise. The aegis id can be cached in LocalCacheManager
 * preferences under aegisIdKey, and loadAegisId prefers that cached value over the SDK's.
 * refreshShuMengId and check both initialise the SDK lazily.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.aegis;

import android.content.Context;
import android.text.TextUtils;

import com.drarotec.sdk_oversea.api.AegisSDK;
import com.drarotec.sdk_oversea.api.SMListener;
import com.app.meta.sdk.api.common.MetaError;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

public class AegisHelper {

    /**
     * 获取aegisId
     */
    public static String getAegisId(Context context) {
        return AegisSDK.getInstance().getAegisId(context);
    }

    public static String getSmId(Context context) {
        return AegisSDK.getInstance().getSMId(context);
    }

    public static void initAegis(Context context) {
        AegisSDK.InitConfig builder = new AegisSDK.InitConfig();
        builder.setSMKey("YOUR_SM_PUBLIC_KEY");
        // The media source comes from the value AdjustHelper.updateMediaSource caches, so
        // initialising before attribution arrives uses whatever the cache held at that moment.
        builder.setMediaSource(LocalCacheManager.instance.getAfMediaSource(context));
        builder.setDebugMode(false);
        String serverUrl = SdkInitializer.getServerUrl();
        // A null or empty server URL leaves the SDK's own default URL in place.
        if (!TextUtils.isEmpty(serverUrl)) {
            builder.setUrl(serverUrl);
        }
        AegisSDK.getInstance().init(builder);
    }

    public static boolean isInit() {
        return AegisSDK.getInstance().hasInit();
    }

    /**
     * 每个用户只上报一次 SMId
     */
    public static void reportSmIdOnce(Context context, String smId) {
        // An empty id is ignored without setting the flag, so a later non-empty id can still be
        // reported. Once the flag is set, this method never sends another id.
        if (!TextUtils.isEmpty(smId) && !LocalCacheManager.instance.isHaveReportSmId(context)) {
            RangersAppLogHelper.setSmid(smId);
            LocalCacheManager.instance.setHaveReportSmId(context, true);
        }
    }

    /**
     * 只要能拿到最新的 SMId ，就立即上报
     *
     * @param context
     */
    public static void refreshShuMengId(Context context) {
        // 未初始化时先初始化
        if (!isInit()) {
            initAegis(context);
        }

        // The callback runs asynchronously. All follow-up work, including the user info update,
        // happens only after the SM id query finishes.
        AegisSDK.getInstance().querySMId(context, false, new SMListener() {
            @Override
            public void onFinish(String shuMengId) {
                // Unlike reportSmIdOnce, this sets the id on every finish, with no empty check and
                // no report flag.
                RangersAppLogHelper.setSmid(shuMengId);
                RangersAppLogHelper.setAegisId(getAegisId(context));
                LogUtil2.debug("AegisHelper", "refreshShuMeng onFinish, shuMengId: " + shuMengId);

                // An empty PlayWell uid sends the generic device info update. Otherwise, the
                // PlayWell user record is updated with the SM id.
                String uid = PlayWellUserManager.getInstance().getPlayWellUId(context);
                if (TextUtils.isEmpty(uid)) {
                    MetaUserManager.getInstance().updateDeviceInfo(context, new MetaUserManager.UpdateDeviceInfoListener() {
                        @Override
                        public void onFail(MetaError metaError) {
                            LogUtil2.debug("AegisHelper", "updateDeviceInfo onFail: " + metaError);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtil2.debug("AegisHelper", "updateDeviceInfo onSuccess");
                        }
                    });
                } else {
                    // The SM id is read again from the SDK through getSmId, not taken from the
                    // callback's shuMengId argument.
                    PlayWellUserManager.getInstance().updateInfo(context, uid, new PlayWellUserManager.UpdateInfoParams().setShuMengId(AegisHelper.getSmId(context)), new PlayWellUserManager.UpdateInfoListener() {
                        @Override
                        public void onFail(MetaResult result) {
                            LogUtil2.error("AegisHelper", "PlayWellUserManager updateInfo onFail, code: " + result.getCode() + ", message: " + result.getMessage());
                        }

                        @Override
                        public void onSuccess() {
                            LogUtil2.debug("AegisHelper", "PlayWellUserManager updateInfo onSuccess: ");
                        }
                    });
                }
            }
        });
    }

    /**
     * 读取缓存的 aegisId，没有缓存时从 SDK 获取
     */
    public static String loadAegisId(Context context) {
        // A cached empty string counts as missing, just like an absent key.
        String aegisId = LocalCacheManager.instance.getPrefs(context).getString(LocalCacheManager.instance.aegisIdKey, "");
        if (TextUtils.isEmpty(aegisId)) {
            // The value from the SDK is not written back here; only saveAegisId stores it.
            aegisId = getAegisId(context);
        }
        return aegisId;
    }

    public static void saveAegisId(Context context, String aegisId) {
        // Empty values are skipped, so this method cannot clear the cached id.
        if (!TextUtils.isEmpty(aegisId)) {
            LocalCacheManager.instance.getPrefs(context).edit().putString(LocalCacheManager.instance.aegisIdKey, aegisId).apply();
        }
    }

    /**
     * 登录时上传的设备标识
     */
    public static String getAegisToken(Context context) {
        // Returns the same value as loadAegisId: the cached id first, then the SDK's.
        return loadAegisId(context);
    }

    /**
     * 未初始化时先初始化
     */
    public static void check(Context context) {
        if (!isInit()) {
            initAegis(context);
        }
    }

    /**
     * 领奖前上报最新的 SMId
     */
    public static void report(Context context) {
        // This always queries and pushes the latest SM id, ignoring the once-only flag used by
        // reportSmIdOnce.
        refreshShuMengId(context);
    }

}
