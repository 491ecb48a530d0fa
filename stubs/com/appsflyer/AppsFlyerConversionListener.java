// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which the registry does not serve: the listener
// that AppsFlyerLib tells of the install's conversion (attribution) data.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
