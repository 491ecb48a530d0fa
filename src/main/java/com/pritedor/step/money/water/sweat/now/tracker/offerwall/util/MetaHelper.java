/*
 * Static helpers around the MetaSDK offerwall. They switch on the SDK's remove-player dialog for
 * installs whose first recorded version code is below 20101, and drop form-type advertisers while
 * FormTaskConfig is enabled. They also recognise use-time keys, open an advertiser's detail screen
 * and show a PopupDialog kept in a static field.
 */
package com.pritedor.step.money.water.sweat.now.tracker.offerwall.util;

import android.app.Activity;
import android.content.Context;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FormTaskConfig;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.PopupDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetaHelper {
    public static PopupDialog dialog;

    public MetaHelper() {
    }

    public static void enableRemovePlayerDialog(Context context) {
        // Only users whose initial app version code, as stored by PlayWellUserManager, is below
        // 20101 get the flag; everyone else keeps the SDK's existing setting.
        if (PlayWellUserManager.getInstance().getInitAppVerCode(context) < 20101) {
            LogUtil2.debug("MetaHelper", "setShowRemovePlayerDialog");
            MetaSDK.getInstance().getInitConfig().setShowRemovePlayerDialog(true);
        }
    }

    // Drops form-type advertisers when the form task config is enabled.
    public static List<MetaAdvertiser> filterAdvertisers(List<MetaAdvertiser> advertisers) {
        // When disabled, the caller's own list is returned as is; when enabled, a new list keeps
        // the original order of the non-form advertisers.
        if (FormTaskConfig.getInstance().isEnable()) {
            List<MetaAdvertiser> filtered = new ArrayList<>();
            Iterator<MetaAdvertiser> iterator = advertisers.iterator();

            while(iterator.hasNext()) {
                MetaAdvertiser advertiser = iterator.next();
                if (!advertiser.isFormType()) {
                    filtered.add(advertiser);
                }
            }

            return filtered;
        } else {
            return advertisers;
        }
    }

    public static boolean isUseTimeKey(String key) {
        // Matching ignores case, so "USE_TIME" also counts; a null key throws
        // NullPointerException.
        return key.equalsIgnoreCase("use_time") || key.equalsIgnoreCase("use_time_v2");
    }

    public static void openAdvertiserDetail(Context context, MetaAdvertiser advertiser) {
        AdvertiserDetailActivity.start(context, advertiser);
    }

    public static void showDialog(Activity activity) {
        // Each call replaces the static reference, so the field holds only the most recent dialog.
        dialog = new PopupDialog(activity);
        dialog.show();
    }
}
