// Stand-in for the Open Measurement SDK's AdSession (com.iab.omid.library.taurusx), which the registry does not
// serve: a measurement session over an ad view, made only once OM is active; with no verification scripts run
// here, it measures nothing.
package com.iab.omid.library.taurusx.adsession;

import android.view.View;

import com.iab.omid.library.taurusx.Omid;

public class AdSession {

    private AdSession() {
    }

    public static AdSession createAdSession(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (adSessionConfiguration == null || adSessionContext == null) {
            throw new IllegalArgumentException("AdSessionConfiguration and AdSessionContext cannot be null");
        }
        return new AdSession();
    }

    public void registerAdView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("AdView is null");
        }
    }
}
