package com.tornerel.tax.vast;

import java.io.Serializable;
import java.net.URL;

/**
 * One OMID verification vendor of a VAST ad: its key, script and parameters.
 */
public class ViewabilityVendor implements Serializable {
    public String vendorKey;
    public URL javascriptResourceUrl;
    public String verificationParameters;

    public String getVendorKey() {
        return vendorKey;
    }

    public URL getJavascriptResourceUrl() {
        return javascriptResourceUrl;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }
}
