// Stand-in for the AppLovin MAX SDK's MaxError (com.applovin:applovin-sdk), which the registry does not serve.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    int getMediatedNetworkErrorCode();

    String getMediatedNetworkErrorMessage();

    String getAdLoadFailureInfo();
}
