// Stand-in for the Open Measurement SDK's AdSessionContext (com.iab.omid.library.taurusx), which the registry
// does not serve: the partner, the ad's web view or native verification scripts, and the content URL.
package com.iab.omid.library.taurusx.adsession;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class AdSessionContext {
    private final Partner partner;
    private final WebView webView;
    private final List<VerificationScriptResource> verificationScriptResources;
    private final String contentUrl;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, List<VerificationScriptResource> verificationScriptResources,
                             String contentUrl, String customReferenceData) {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        this.partner = partner;
        this.webView = webView;
        this.verificationScriptResources = verificationScriptResources;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl,
                                                              String customReferenceData) {
        if (webView == null) {
            throw new IllegalArgumentException("WebView is null");
        }
        return new AdSessionContext(partner, webView, new ArrayList<VerificationScriptResource>(), contentUrl, customReferenceData);
    }

    public static AdSessionContext createJavascriptAdSessionContext(Partner partner, WebView webView, String contentUrl,
                                                                    String customReferenceData) {
        if (webView == null) {
            throw new IllegalArgumentException("WebView is null");
        }
        return new AdSessionContext(partner, webView, new ArrayList<VerificationScriptResource>(), contentUrl, customReferenceData);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
                                                                List<VerificationScriptResource> verificationScriptResources,
                                                                String contentUrl, String customReferenceData) {
        if (omidJsScriptContent == null || verificationScriptResources == null) {
            throw new IllegalArgumentException("OM SDK JS script content and verification script resources cannot be null");
        }
        return new AdSessionContext(partner, null, new ArrayList<>(verificationScriptResources), contentUrl, customReferenceData);
    }

    @Override
    public String toString() {
        return "AdSessionContext{" + partner + ", webView=" + webView + ", verificationScripts=" + verificationScriptResources
                + ", contentUrl='" + contentUrl + "', customReferenceData='" + customReferenceData + "'}";
    }
}
