/*
 * Turns one AppLovin MAX ad impression into a Firebase "w_ad_imp" event. The bundle always carries
 * sdk_name, the mapped code of the fixed id "47". It then adds the MAX ad unit id and the mapped
 * format code. Last come the serving network, its placement and its eCPM, all taken from the line
 * item that MaxNetworkHelper builds.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.FirebaseHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.common.SdkIdMapper;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.common.SecondaryLineItem;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.max.MaxNetworkHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

public class MaxImpressionReporter {

    public static void reportImpression(Context context, MaxAd maxAd) {
        if (context == null || maxAd == null) {
            return;
        }
        // getFormatType returns -1 for formats it does not group, and toAdTypeCode turns that into
        // "4"; a banner gives 1 and then "0".
        String adType = String.valueOf(MaxNetworkHelper.getFormatType(maxAd));

        Bundle imp = new Bundle();
        imp.putString("sdk_name", SdkIdMapper.toNetworkCode("47"));
        if (!TextUtils.isEmpty(maxAd.getAdUnitId())) {
            imp.putString("pid", maxAd.getAdUnitId());
        }
        if (!TextUtils.isEmpty(adType)) {
            imp.putString("type", SdkIdMapper.toAdTypeCode(adType));
        }
        // Errors while building the network fields are caught and printed, so the event is still
        // sent with the fields already set.
        try {
            SecondaryLineItem secondaryLineItem = MaxNetworkHelper.createSecondaryLineItem(TAG, maxAd);
            if (secondaryLineItem != null) {
                imp.putString("m_sdk_name", SdkIdMapper.toNetworkCode(String.valueOf(secondaryLineItem.getNetwork().getSdkId())));
                imp.putString("m_pid", secondaryLineItem.getAdUnitId());
                imp.putString("m_ecpm", String.valueOf(secondaryLineItem.getECpm()));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil2.debug(TAG, "send_w_ad_impForMax: " + imp);
        FirebaseHelper.logEventWithBundle(context, "w_ad_imp", imp);
    }

    private static final String TAG = "NoTorneRelHelper";
}
