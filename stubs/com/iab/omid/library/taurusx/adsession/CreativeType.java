// Stand-in for the Open Measurement SDK's CreativeType (com.iab.omid.library.taurusx), which the registry does
// not serve.
package com.iab.omid.library.taurusx.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, AUDIO
}
