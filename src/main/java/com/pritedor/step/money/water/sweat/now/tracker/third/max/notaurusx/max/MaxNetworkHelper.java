/*
 * Translates AppLovin MAX ad data into the app's own types. toNetwork maps the network name
 * reported by MAX onto a Network constant. createSecondaryLineItem combines that constant with a
 * placement id and an eCPM derived from revenue. getFormatType folds MAX formats into four numeric
 * groups, and MaxImpressionReporter calls the last two for each impression and passes their
 * results through SdkIdMapper.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.common.Network;
import com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.common.SecondaryLineItem;

public class MaxNetworkHelper {

    /**
     * Matches the exact, case-sensitive name, so any other spelling such as "google admob" falls
     * to UNKNOWN; a null name makes the String switch throw NullPointerException.
     */
    public static Network toNetwork(String networkName) {
        Network network;
        switch (networkName) {
            case "Google AdMob":
                network = Network.ADMOB;
                break;
            case "Google Ad Manager":
                network = Network.DFP;
                break;
            case "InMobi":
                network = Network.INMOBI;
                break;
            case "Facebook":
                network = Network.FACEBOOK;
                break;
            case "IronSource":
                network = Network.IRON_SOURCE;
                break;
            case "AppLovin":
                network = Network.APPLOVIN;
                break;
            case "APPLOVIN_EXCHANGE":
                network = Network.APPLOVIN_EXCHANGE;
                break;
            case "Unity Ads":
                network = Network.UNITY;
                break;
            case "Chartboost":
                network =Network.CHARTBOOST;
                break;
            case "TapJoy":
                network = Network.TAPJOY;
                break;
            case "Mintegral":
                network = Network.MINTEGRAL;
                break;
            case "Maio":
                network = Network.MAIO;
                break;
            case "AdColony":
                network = Network.ADCOLONY;
                break;
            case "Vungle":
                network = Network.VUNGLE;
                break;
            case "Pangle":
                network =Network.PANGLE;
                break;
            case "Nend":
                network = Network.NEND;
                break;
            case "Fyber":
                network = Network.FYBER;
                break;
            case "MoPub":
                network = Network.MOPUB;
                break;
            default:
                network = Network.UNKNOWN;
                break;
        }
        return network;
    }

    public static SecondaryLineItem createSecondaryLineItem(String TAG, MaxAd ad) {
        // A null network name throws here; MaxImpressionReporter catches it and sends the event
        // without the network fields.
        Network network = toNetwork(ad.getNetworkName());
        // For the two AppLovin networks the MAX ad unit id serves as the placement id; for
        // mediated networks the network's own placement is reported instead.
        String adUnitId = network == Network.APPLOVIN
                || network == Network.APPLOVIN_EXCHANGE
                ? ad.getAdUnitId()
                : ad.getNetworkPlacement();
        // eCPM is revenue per thousand impressions: a revenue of 0.0025 gives 2.5, while zero or
        // negative revenue is reported as 0.
        double ecpm = ad.getRevenue() > 0
                ? 1000 * ad.getRevenue()
                : 0;

        SecondaryLineItem secondaryLineItem =
                SecondaryLineItem
                        .builder()
                        .setNetwork(network)
                        .setAdUnitId(adUnitId)
                        .setECpm(ecpm)
                        .build();
        Log.d(TAG, "generateSecondaryLineItem: "+ secondaryLineItem);
        return secondaryLineItem;
    }
    /**
     * Groups formats by comparing labels: banner, MREC and leader give 1, interstitial 2, native
     * 3, rewarded and rewarded interstitial 4, and anything else -1.
     */
    public static int getFormatType(MaxAd maxAd) {
        String label = maxAd.getFormat().getLabel();
        if (MaxAdFormat.BANNER.getLabel().equals(label)//广告Banner
                || MaxAdFormat.MREC.getLabel().equals(label)//广告Banner
                || MaxAdFormat.LEADER.getLabel().equals(label)) {//广告Banner
            return 1;
        } else if (label.equals(MaxAdFormat.INTERSTITIAL.getLabel())) {//广告 Interstitial
            return 2;
        }  else if (MaxAdFormat.NATIVE.getLabel().equals(label)) {//广告 Native
            return 3;
        } else if (MaxAdFormat.REWARDED.getLabel().equals(label)//激励广告
                || MaxAdFormat.REWARDED_INTERSTITIAL.getLabel().equals(label)) {//激励广告
            return 4;
        } else return -1;
    }
}
