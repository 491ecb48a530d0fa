// Stand-in for the Open Measurement SDK's Partner (com.iab.omid.library.taurusx), which the registry does not
// serve: the integration partner's name and version.
package com.iab.omid.library.taurusx.adsession;

public class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty() || version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Name and version cannot be null or empty");
        }
        return new Partner(name, version);
    }

    @Override
    public String toString() {
        return "Partner{" + name + " " + version + "}";
    }
}
