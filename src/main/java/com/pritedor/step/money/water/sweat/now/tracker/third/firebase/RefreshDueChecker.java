package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.content.Context;
import android.text.TextUtils;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;

import org.json.JSONObject;

/**
 * Checks, from a Remote Config JSON, whether enough time has passed since the user's create time.
 *
 * Config JSON: { "enable": true, "timestamp": <millis> }
 * - enable: whether this check is active
 * - timestamp: if (currentTime - userCreateTime) > timestamp, return true
 */
public class RefreshDueChecker {
    public static RefreshDueChecker instance;

    public static RefreshDueChecker getInstance() {
        if (instance == null) {
            synchronized (RefreshDueChecker.class) {
                if (instance == null) {
                    instance = new RefreshDueChecker();
                }
            }
        }
        return instance;
    }

    public boolean isRefreshDue(Context context) {
        String jsonStr = RemoteConfigHelper.getInstance().getUserCheck();
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.optBoolean("enable", false)) {
                long createTime = LocalCacheManager.instance.getUserCreateTime(context);
                long timestamp = jsonObj.optLong("timestamp");
                if (System.currentTimeMillis() - createTime > timestamp) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        return false;
    }
}
