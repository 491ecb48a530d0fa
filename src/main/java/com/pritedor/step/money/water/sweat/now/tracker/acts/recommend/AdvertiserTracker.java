package com.pritedor.step.money.water.sweat.now.tracker.acts.recommend;

import android.content.Context;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.util.MetaHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows, clicks and no-fills of the recommended advertisers of a scene ("home", "withdraw", "exit").
 */
public class AdvertiserTracker {
    private static final String TAG = "AdvertiserTracker";

    private static Map<String, Object> params(MetaAdvertiser advertiser, String scene) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        if (advertiser != null) {
            params.put("adv_id", advertiser.getId());
            params.put("adv_name", advertiser.getName());
        }
        return params;
    }

    public static void reportShow(Context context, MetaAdvertiser advertiser, String scene) {
        LogUtil2.debug(TAG, "reportShow, scene: " + scene);
        MetaOfferWallManager.getInstance().reportAdvertiserShow(context, advertiser);
        RangersAppLogHelper.reportEventWithMap(context, "o_recommend_show", params(advertiser, scene));
    }

    public static void openDetail(Context context, MetaAdvertiser advertiser, String scene) {
        LogUtil2.debug(TAG, "openDetail, scene: " + scene);
        MetaOfferWallManager.getInstance().reportListAdvClick(context, advertiser);
        RangersAppLogHelper.reportEventWithMap(context, "o_recommend_click", params(advertiser, scene));
        MetaHelper.openAdvertiserDetail(context, advertiser);
    }

    public static void reportOfferWallView(Context context) {
        EventReporter.reportNoRecommendAd(context);
    }
}
