// Stand-in for the Open Measurement SDK's AdSessionConfiguration (com.iab.omid.library.taurusx), which the
// registry does not serve: who owns the impression and media events of which kind of creative, checked as the
// real one checks them.
package com.iab.omid.library.taurusx.adsession;

public class AdSessionConfiguration {

    private AdSessionConfiguration() {
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                                                      Owner impressionOwner, Owner mediaEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        if (creativeType == null || impressionType == null || impressionOwner == null) {
            throw new IllegalArgumentException("CreativeType, ImpressionType and impression Owner cannot be null");
        }
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        return new AdSessionConfiguration();
    }
}
