// Stand-in for the Open Measurement SDK's VerificationScriptResource (com.iab.omid.library.taurusx), which the
// registry does not serve: a verification vendor's script URL and parameters.
package com.iab.omid.library.taurusx.adsession;

import java.net.URL;

public class VerificationScriptResource {
    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl,
                                                                                           String verificationParameters) {
        if (vendorKey == null || vendorKey.isEmpty() || resourceUrl == null || verificationParameters == null
                || verificationParameters.isEmpty()) {
            throw new IllegalArgumentException("Vendor key, resource URL and verification parameters cannot be null or empty");
        }
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    @Override
    public String toString() {
        return "VerificationScriptResource{" + vendorKey + ", " + resourceUrl + ", " + verificationParameters + "}";
    }
}
