/*
 * Fetches the control flags for a logged-in user and stores them in CacheManager.
 * requestControlInfoIfNeeded does nothing when no PlayWell user id is stored or when a cached
 * ControlInfo exists. Otherwise it requests at once if at least one minute has passed since the
 * user's created time, or it schedules the request on the shared handler thread for the rest of
 * that minute. Failures are only logged, so a request is tried again only when
 * requestControlInfoIfNeeded is called again.
 */
package com.app.meta.sdk.playwell.user.controlinfo;

import android.content.Context;
import android.text.TextUtils;

import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.handlerthread.HandlerThreadManager;

public class ControlInfoHelper {
    private static final String TAG = "ControlInfoHelper";

    /**
     * The delayed runnable calls this entry, which repeats none of the login or cache checks.
     */
    public static void requestControlInfo2(Context context) {
        doRequestControlInfo(context);
    }

    public static void doRequestControlInfo(final Context context) {
        LogUtil.d(TAG, "doRequestControlInfo...");
        PlayWellUserManager.getInstance().requestControlInfo(context, new PlayWellUserManager.ControlInfoListener() {
            @Override
            public void onFail(MetaResult result) {
            	LogUtil.d(TAG, "doRequestControlInfo, onFail: " + result);
            }

            @Override
            public void onSuccess(ControlInfo controlInfo) {
            	LogUtil.d(TAG, "doRequestControlInfo, onSuccess: " + controlInfo);
                // Only a success writes the cache, and that cached value is what later makes
                // requestControlInfoIfNeeded skip the request.
                CacheManager.INSTANCE.saveControlInfo(context, controlInfo);
            }
        });
    }

    public static void requestControlInfoIfNeeded(final Context context) {
        LogUtil.d(TAG, "requestControlInfo...");
        boolean isLogin = !TextUtils.isEmpty(PlayWellUserManager.getInstance().getPlayWellUId(context));
        if (!isLogin) {
            LogUtil.e(TAG, "user don't login in");
            return;
        }

        final ControlInfo cacheControlInfo = CacheManager.INSTANCE.getControlInfo(context);
        LogUtil.d(TAG, "cache: " + cacheControlInfo);
        if (cacheControlInfo == null) {
            long createdTime = PlayWellUserManager.getInstance().getCreatedTime(context);
            long passTime = System.currentTimeMillis() - createdTime;
            // Worked example: a user created 20 000 ms ago gives passTime 20 000, so the request
            // waits 40 000 ms; at 60 000 ms or more it runs at once.
            if (passTime >= 1 * 60 * 1000) {
            	LogUtil.d(TAG, "passTime >= 1min, doRequestControlInfo now");
                doRequestControlInfo(context);
            } else {
                long delay = 1 * 60 * 1000 - passTime;
            	LogUtil.d(TAG, "passTime < 1min, doRequestControlInfo delay: " + delay + "ms");
                HandlerThreadManager.INSTANCE.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestControlInfo2(context);
                    }
                }, delay);
            }
        }
    }
}
