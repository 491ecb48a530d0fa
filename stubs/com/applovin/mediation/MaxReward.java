// Stand-in for the AppLovin MAX SDK's MaxReward (com.applovin:applovin-sdk), which the registry does not serve:
// the code only prints it.
package com.applovin.mediation;

public interface MaxReward {
}
