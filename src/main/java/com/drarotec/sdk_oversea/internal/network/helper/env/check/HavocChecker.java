package com.drarotec.sdk_oversea.internal.network.helper.env.check;

import android.content.Context;
import android.text.TextUtils;

import com.meta.fraud.sdk.detect.RootAndHookDetector;

/**
 * Tells whether the device runs the Havoc ROM, by its build properties.
 */
public class HavocChecker {
    public static final String[] HAVOC_PROPERTIES = {
            "ro.havoc.build.date", "ro.havoc.build.variant", "ro.havoc.build.version",
            "ro.havoc.fingerprint", "ro.havoc.releasetype", "ro.havoc.version"
    };

    public static boolean check(Context context) {
        for (String property : HAVOC_PROPERTIES) {
            if (!TextUtils.isEmpty(RootAndHookDetector.getSystemProperty(property))) {
                return true;
            }
        }
        return false;
    }
}
