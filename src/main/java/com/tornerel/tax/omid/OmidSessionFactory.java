/*
 * Creates Open Measurement ad sessions for two native cases and two WebView cases. The native
 * cases take verification scripts either from JSON strings in an ad response or from a VAST
 * config. The WebView cases build either an HTML context or a JavaScript context. Each factory
 * method first activates the SDK through initOmid, then picks the impression type and media-events
 * owner from the creative type. It then builds an AdSessionConfiguration, pairs a partner with
 * scripts or the WebView in an AdSessionContext, and returns the session. None of the methods
 * starts the session, and only createRenderSession registers an ad view.
 */
package com.tornerel.tax.omid;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.taurusx.Omid;
import com.iab.omid.library.taurusx.adsession.AdSession;
import com.iab.omid.library.taurusx.adsession.AdSessionConfiguration;
import com.iab.omid.library.taurusx.adsession.AdSessionContext;
import com.iab.omid.library.taurusx.adsession.CreativeType;
import com.iab.omid.library.taurusx.adsession.ImpressionType;
import com.iab.omid.library.taurusx.adsession.Owner;
import com.iab.omid.library.taurusx.adsession.Partner;
import com.iab.omid.library.taurusx.adsession.VerificationScriptResource;
import com.tornerel.tax.b.d.AdResponse;
import com.tornerel.tax.vast.VastConfig;
import com.tornerel.tax.vast.ViewabilityVendor;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state, so each call builds its own configuration, partner
 * and context.
 */
public final class OmidSessionFactory {

    /**
     * Returns null, before activating OMID, when the verification or its script list is null or
     * empty. Each script entry must be a JSON string with a url and an ext object holding
     * vendorKey and verification_parameters. Malformed JSON or a bad URL throws and propagates to
     * the caller. A missing url becomes an empty string, which new URL rejects.
     */
    public static AdSession createSessionFromResponse(Context context,
                                              String contentUrl,
                                              CreativeType creativeType,
                                              AdResponse.Verification verification) throws Exception {
        if (verification == null || verification.getVerificationScripts() == null
                || verification.getVerificationScripts().isEmpty()) {
            return null;
        }
        OmidSessionFactory.initOmid(context);

        // Audio creatives count an impression when audible; every other creative type counts it
        // when viewable.
        ImpressionType impressionType = creativeType == CreativeType.AUDIO ? ImpressionType.AUDIBLE : ImpressionType.VIEWABLE;
        Owner owner = Owner.NATIVE;
        // Display creatives, HTML or native, report no media events, so their media-events owner
        // is NONE. For example, NATIVE_DISPLAY gives NONE, while VIDEO keeps NATIVE.
        Owner mediaEventsOwner = creativeType == CreativeType.HTML_DISPLAY || creativeType == CreativeType.NATIVE_DISPLAY
                ? Owner.NONE
                : owner;
        // The final false leaves verification scripts unisolated, and the native owner is used for
        // impressions in all cases.
        AdSessionConfiguration adSessionConfiguration =
                AdSessionConfiguration.createAdSessionConfiguration(
                        creativeType,
                        impressionType,
                        owner,
                        mediaEventsOwner,
                        false);

        // Create an AdSessionContext
        Partner partner = Partner.createPartner("Examplead", "1.3.0");
        String omidJsScript = OmidScriptLoader.loadOmidJs(context);
        List<VerificationScriptResource> verificationScriptResources = new ArrayList<>();
        // Resources are added in the order the response lists its scripts, one resource per entry.
        for (String str : verification.getVerificationScripts()) {
            JSONObject jsonObject = new JSONObject(str);
            String url = jsonObject.optString("url");
            JSONObject ext = jsonObject.optJSONObject("ext");
            String vendorKey = ext.optString("vendorKey");
            String params = ext.optString("verification_parameters");
            verificationScriptResources.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, new URL(url), params));
        }
        AdSessionContext adSessionContext =
                AdSessionContext.createNativeAdSessionContext(partner, omidJsScript, verificationScriptResources, null, contentUrl);

        // Create the AdSession
        return AdSession.createAdSession(adSessionConfiguration, adSessionContext);
    }

    public static AdSession createSessionFromConfig(Context context,
                                            String contentUrl,
                                            CreativeType creativeType,
                                            VastConfig config) throws Exception {
        // Only a null config returns early. A config with an empty vendor list still activates
        // OMID and yields a session with no verification resources, unlike the response-based
        // method.
        if (config == null) {
            return null;
        }
        OmidSessionFactory.initOmid(context);

        ImpressionType impressionType = creativeType == CreativeType.AUDIO ? ImpressionType.AUDIBLE : ImpressionType.VIEWABLE;
        Owner owner = Owner.NATIVE;
        Owner mediaEventsOwner = creativeType == CreativeType.HTML_DISPLAY || creativeType == CreativeType.NATIVE_DISPLAY
                ? Owner.NONE
                : owner;
        AdSessionConfiguration adSessionConfiguration =
                AdSessionConfiguration.createAdSessionConfiguration(
                        creativeType,
                        impressionType,
                        owner,
                        mediaEventsOwner,
                        false);

        // Create an AdSessionContext
        Partner partner = Partner.createPartner("Examplead", "1.3.0");
        String omidJsScript = OmidScriptLoader.loadOmidJs(context);
        List<VerificationScriptResource> verificationScriptResources = new ArrayList<>();
        // Vendor fields arrive already typed, including the script URL, so no JSON parsing or URL
        // construction happens here.
        for (ViewabilityVendor vendor : config.getViewabilityVendors()) {
            verificationScriptResources.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(vendor.getVendorKey(), vendor.getJavascriptResourceUrl(), vendor.getVerificationParameters()));
        }
        AdSessionContext adSessionContext =
                AdSessionContext.createNativeAdSessionContext(partner, omidJsScript, verificationScriptResources, null, contentUrl);

        // Create the AdSession
        return AdSession.createAdSession(adSessionConfiguration, adSessionContext);
    }

    /**
     * Counts the impression from the start of rendering rather than from viewability. This is the
     * only factory method that registers the WebView as the ad view before returning.
     */
    public static AdSession createRenderSession(Context context,
                                        WebView webView,
                                        String contentUrl,
                                        CreativeType creativeType) {
        OmidSessionFactory.initOmid(context);

        ImpressionType impressionType = ImpressionType.BEGIN_TO_RENDER;
        Owner owner = Owner.NATIVE;
        // Here JavaScript-defined creatives, not native display ones, join HTML display in getting
        // no media-events owner.
        Owner mediaEventsOwner = creativeType == CreativeType.HTML_DISPLAY || creativeType == CreativeType.DEFINED_BY_JAVASCRIPT
                ? Owner.NONE
                : owner;
        AdSessionConfiguration adSessionConfiguration =
                AdSessionConfiguration.createAdSessionConfiguration(
                        creativeType,
                        impressionType,
                        owner,
                        mediaEventsOwner,
                        false);

        // Create an AdSessionContext
        Partner partner = Partner.createPartner("Examplead", "1.3.0");
        // The HTML context takes the WebView itself instead of a script and a resource list, so no
        // verification resources are attached.
        AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, null, contentUrl);

        // Create the AdSession
        AdSession adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);

        adSession.registerAdView(webView);
        return adSession;
    }

    /**
     * Passes the application context rather than the given one, so an Activity context is never
     * handed to the SDK. Each factory method calls this first, so it runs once per session
     * created.
     */
    public static void initOmid(Context context) {
        Omid.activate(context.getApplicationContext());
    }

    /**
     * Uses a JavaScript session context on the WebView with viewable impressions. Only
     * NATIVE_DISPLAY drops media events here, so HTML_DISPLAY keeps NATIVE, unlike in
     * createRenderSession.
     */
    public static AdSession createViewableSession(Context context,
                                           WebView webView,
                                           String contentUrl,
                                           CreativeType creativeType) {
        OmidSessionFactory.initOmid(context);

        ImpressionType impressionType = ImpressionType.VIEWABLE;
        Owner owner = Owner.NATIVE;
        Owner mediaEventsOwner = creativeType == CreativeType.NATIVE_DISPLAY
                ? Owner.NONE
                : owner;
        AdSessionConfiguration adSessionConfiguration =
                AdSessionConfiguration.createAdSessionConfiguration(
                        creativeType,
                        impressionType,
                        owner,
                        mediaEventsOwner,
                        false);

        // Create an AdSessionContext
        Partner partner = Partner.createPartner("Examplead", "1.3.0");
        AdSessionContext adSessionContext = AdSessionContext.createJavascriptAdSessionContext(partner, webView, null, contentUrl);

        // Create the AdSession
        AdSession adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);

        // The WebView is not registered as the ad view in this method.
        return adSession;
    }

}
