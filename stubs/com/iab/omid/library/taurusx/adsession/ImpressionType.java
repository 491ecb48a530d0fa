// Stand-in for the Open Measurement SDK's ImpressionType (com.iab.omid.library.taurusx), which the registry does
// not serve.
package com.iab.omid.library.taurusx.adsession;

public enum ImpressionType {
    BEGIN_TO_RENDER, VIEWABLE, AUDIBLE
}
