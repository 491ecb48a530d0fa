// Stand-in for the Adjust SDK's OnAttributionReadListener (com.adjust.sdk:adjust-android), which the registry
// does not serve.
package com.adjust.sdk;

public interface OnAttributionReadListener {
    void onAttributionRead(AdjustAttribution attribution);
}
