// Stand-in for the AppLovin MAX SDK's MaxAdRevenueListener (com.applovin:applovin-sdk), which the registry does
// not serve.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
