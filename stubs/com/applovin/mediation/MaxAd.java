// Stand-in for the AppLovin MAX SDK's MaxAd (com.applovin:applovin-sdk), which the registry does not serve.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    String getCreativeId();

    double getRevenue();
}
