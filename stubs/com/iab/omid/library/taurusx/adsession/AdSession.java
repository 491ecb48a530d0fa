// Stand-in for the Open Measurement SDK's AdSession (com.iab.omid.library.taurusx), which the registry does not
// serve: a measurement session over an ad view; with no verification scripts run here, it measures nothing.
package com.iab.omid.library.taurusx.adsession;

import android.view.View;

import com.iab.omid.library.taurusx.Omid;

import java.lang.ref.WeakReference;

public class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private WeakReference<View> adView;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (adSessionConfiguration == null || adSessionContext == null) {
            throw new IllegalArgumentException("AdSessionConfiguration and AdSessionContext cannot be null");
        }
        return new AdSession(adSessionConfiguration, adSessionContext);
    }

    public void registerAdView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("AdView is null");
        }
        adView = new WeakReference<>(view);
    }

    @Override
    public String toString() {
        View view = adView != null ? adView.get() : null;
        return "AdSession{" + configuration + ", " + context + ", adView=" + view + "}";
    }
}
