// Stand-in for the IAB Open Measurement SDK as bundled by TaurusX (com.iab.omid.library.taurusx), which the
// registry does not serve: activation, which ad sessions require.
package com.iab.omid.library.taurusx;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    public static void activate(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
