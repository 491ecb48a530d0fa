// Stand-in for the Adjust SDK's OnAdidReadListener (com.adjust.sdk:adjust-android), which the registry does not
// serve.
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
