// Stand-in for the AppLovin MAX SDK's mediation provider names (com.applovin:applovin-sdk), which the registry
// does not serve.
package com.applovin.sdk;

public class AppLovinMediationProvider {
    public static final String MAX = "max";
}
