// Stand-in for the Open Measurement SDK's Partner (com.iab.omid.library.taurusx), which the registry does not
// serve: the integration partner, whose name and version must be given.
package com.iab.omid.library.taurusx.adsession;

public class Partner {

    private Partner() {
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty() || version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Name and version cannot be null or empty");
        }
        return new Partner();
    }
}
