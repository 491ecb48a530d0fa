// Stand-in for the AppLovin MAX SDK's configuration (com.applovin:applovin-sdk), which the registry does not
// serve: the country comes from the device's locale, as there is no server to ask.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    private final String countryCode;

    AppLovinSdkConfiguration() {
        this.countryCode = Locale.getDefault().getCountry();
    }

    public String getCountryCode() {
        return countryCode;
    }
}
