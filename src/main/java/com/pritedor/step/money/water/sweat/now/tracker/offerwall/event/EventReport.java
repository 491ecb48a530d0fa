package com.pritedor.step.money.water.sweat.now.tracker.offerwall.event;

import android.content.Context;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.pritedor.step.money.water.sweat.now.tracker.event.rangersapplog.RangersAppLogHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the offer wall: list requests, advertiser detail, install, offer finish and reward.
 */
public class EventReport {
    private static final String TAG = "EventReport";

    private static void report(Context context, String event, Map<String, Object> params) {
        LogUtil2.debug(TAG, event + ", params: " + params);
        RangersAppLogHelper.reportEventWithMap(context, event, params);
    }

    public static void reportRequestSuccess(Context context, int count, String scene) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", count);
        params.put("scene", scene);
        report(context, "o_offerwall_request_success", params);
    }

    public static void reportRequestFailed(Context context, int code, String message, String scene) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("msg", message);
        params.put("scene", scene);
        report(context, "o_offerwall_request_fail", params);
    }

    public static void reportDetailEnter(Context context, MetaAdvertiser advertiser) {
        Map<String, Object> params = new HashMap<>();
        if (advertiser != null) {
            params.put("adv_id", advertiser.getId());
            params.put("adv_name", advertiser.getName());
        }
        report(context, "o_detail_enter", params);
    }

    public static void reportDetailStart(Context context, MetaAdvertiser advertiser, String from) {
        Map<String, Object> params = new HashMap<>();
        if (advertiser != null) {
            params.put("adv_id", advertiser.getId());
            params.put("adv_name", advertiser.getName());
        }
        if (from != null) {
            params.put("from", from);
        }
        report(context, "o_detail_start", params);
    }

    public static void reportFirstInstallSuccess(Context context, String packageName, long advertiserId, String advertiserName) {
        Map<String, Object> params = new HashMap<>();
        params.put("package_name", packageName);
        params.put("adv_id", advertiserId);
        params.put("adv_name", advertiserName);
        report(context, "o_first_install_success", params);
    }

    public static void reportInstallResult(Context context, String packageName, String result, long advertiserId,
                                           String advertiserName, boolean isFirstInstall) {
        Map<String, Object> params = new HashMap<>();
        params.put("package_name", packageName);
        params.put("result", result);
        params.put("adv_id", advertiserId);
        params.put("adv_name", advertiserName);
        params.put("first_install", isFirstInstall);
        report(context, "o_install_result", params);
    }

    public static void reportOfferFinish(Context context, String packageName, long advertiserId, long offerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("package_name", packageName);
        params.put("adv_id", advertiserId);
        params.put("offer_id", offerId);
        report(context, "o_offer_finish", params);
    }

    public static void reportOfferComplete(Context context) {
        report(context, "o_offer_complete", new HashMap<>());
    }

    public static void reportRewardSuccess(Context context, String advertiserName, long advertiserId, long offerId, String category) {
        Map<String, Object> params = new HashMap<>();
        params.put("adv_name", advertiserName);
        params.put("adv_id", advertiserId);
        params.put("offer_id", offerId);
        params.put("category", category);
        report(context, "o_reward_success", params);
    }
}
