package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pritedor.step.money.water.sweat.now.tracker.user.ActionResult;

/**
 * Opens pages of the system or of the web.
 */
public class IntentUtil2 {

    public static final String TAG = "IntentUtil";

    public static final String ACTION_ADS_PRIVACY_SETTINGS = "com.google.android.gms.settings.ADS_PRIVACY";

    /**
     * Google's ads settings, where the user can reset or allow the advertising id.
     */
    public static ActionResult openAdsPrivacySettings(Activity activity) {
        ActionResult result = new ActionResult();
        try {
            activity.startActivity(new Intent(ACTION_ADS_PRIVACY_SETTINGS));
            result.setSuccess();
        } catch (Exception e) {
            LogUtil2.error(TAG, "openAdsPrivacySettings: " + e);
            result.setMessage(String.valueOf(e.getMessage()));
        }
        return result;
    }

    public static boolean openUrl(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil2.error(TAG, "openUrl: " + e);
            return false;
        }
    }
}
