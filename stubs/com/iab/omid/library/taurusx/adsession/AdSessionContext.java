// Stand-in for the Open Measurement SDK's AdSessionContext (com.iab.omid.library.taurusx), which the registry
// does not serve: the partner with the ad's web view or native verification scripts, checked as the real one
// checks them.
package com.iab.omid.library.taurusx.adsession;

import android.webkit.WebView;

import java.util.List;

public class AdSessionContext {

    private AdSessionContext(Partner partner) {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl,
                                                              String customReferenceData) {
        if (webView == null) {
            throw new IllegalArgumentException("WebView is null");
        }
        return new AdSessionContext(partner);
    }

    public static AdSessionContext createJavascriptAdSessionContext(Partner partner, WebView webView, String contentUrl,
                                                                    String customReferenceData) {
        if (webView == null) {
            throw new IllegalArgumentException("WebView is null");
        }
        return new AdSessionContext(partner);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
                                                                List<VerificationScriptResource> verificationScriptResources,
                                                                String contentUrl, String customReferenceData) {
        if (omidJsScriptContent == null || verificationScriptResources == null) {
            throw new IllegalArgumentException("OM SDK JS script content and verification script resources cannot be null");
        }
        return new AdSessionContext(partner);
    }
}
