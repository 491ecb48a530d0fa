// Stand-in for the Adjust SDK's AdjustAttribution (com.adjust.sdk:adjust-android), which the registry does not
// serve: the attribution fields the app reads.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
    public String clickLabel;
    public String creative;

    AdjustAttribution(String network, String campaign, String clickLabel, String creative) {
        this.network = network;
        this.campaign = campaign;
        this.clickLabel = clickLabel;
        this.creative = creative;
    }
}
