// Stand-in for the Adjust SDK's AdjustEvent (com.adjust.sdk:adjust-android), which the registry does not serve:
// an event token with its callback parameters and revenue.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    final String eventToken;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();
    private Double revenue;
    private String currency;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "AdjustEvent{eventToken='" + eventToken + "', callbackParameters=" + callbackParameters
                + ", revenue=" + revenue + " " + currency + "}";
    }
}
