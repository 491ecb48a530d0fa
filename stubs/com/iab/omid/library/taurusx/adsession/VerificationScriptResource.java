// Stand-in for the Open Measurement SDK's VerificationScriptResource (com.iab.omid.library.taurusx), which the
// registry does not serve: a verification vendor's script, whose vendor key, URL and parameters must be given.
package com.iab.omid.library.taurusx.adsession;

import java.net.URL;

public class VerificationScriptResource {

    private VerificationScriptResource() {
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl,
                                                                                           String verificationParameters) {
        if (vendorKey == null || vendorKey.isEmpty() || resourceUrl == null || verificationParameters == null
                || verificationParameters.isEmpty()) {
            throw new IllegalArgumentException("Vendor key, resource URL and verification parameters cannot be null or empty");
        }
        return new VerificationScriptResource();
    }
}
