/*
 * Base for ad loaders. loadAd prepares a default listener and an AdLoader helper from the stored
 * AdResponse. It then calls the subclass's startLoad only when the response's verification carries
 * non-empty markup, and otherwise reports a failure through the listener. Subclasses can rely on
 * v, helper and listener being set before startLoad runs.
 */
package com.tornerel.tax.core.loader;

import android.text.TextUtils;

import com.tornerel.tax.api.TorneRelAdError;
import com.tornerel.tax.core.AdConfig;
import com.tornerel.tax.b.d.AdResponse;
import com.tornerel.tax.b.d.AdResponse.Verification;
import com.tornerel.tax.core.load.AdLoader;
import com.tornerel.tax.log.LogUtil;

public abstract class BaseAdLoader {

    public LoadListener listener;

    public AdResponse adResponse;

    public AdLoader helper;

    public Verification v;

    /**
     * These timestamps are only stored and returned here; loadAd does not set them.
     */
    public long startTime = 0;
    public long endTime = 0;

    public String adId;
    public static final String TAG = "TaxBaseImp";

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setConfig(AdConfig config) {

    }

    public void setHelper(AdLoader helper) {
        this.helper = helper;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public BaseAdLoader(String adId, AdResponse adResponse) {
        this.adResponse = adResponse;
        this.adId = adId;

    }

    public void loadAd() {
        LogUtil.d("tornerel", "loadAd");
        try {
            // A default listener is created so the failure callbacks below have a target.
            if (null == listener) {
                listener = new LoadListener();
            }
            // An injected helper is reused and updated with this response; otherwise one is built
            // from it.
            if (null == helper) {
                helper = AdLoader.create(adResponse);
            } else {
                helper.update(adResponse);
            }
            v = adResponse.getVerification();
            // A null verification and a null or empty adm both take the failure path; for example,
            // adm "" reports "adm is null".
            if (v != null && !TextUtils.isEmpty(v.getAdm())) {
                startLoad();
            } else {
                listener.onAdLoadFailed(TorneRelAdError.parseError("adm is null"));
            }
        } catch (Exception e) {
            listener.onAdLoadFailed(TorneRelAdError.parseError("parse error"));
        }

    }

    // Called once the response carries ad markup.
    public abstract void startLoad();
}
