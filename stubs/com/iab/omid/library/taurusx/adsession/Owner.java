// Stand-in for the Open Measurement SDK's Owner (com.iab.omid.library.taurusx), which the registry does not
// serve.
package com.iab.omid.library.taurusx.adsession;

public enum Owner {
    NATIVE, NONE
}
