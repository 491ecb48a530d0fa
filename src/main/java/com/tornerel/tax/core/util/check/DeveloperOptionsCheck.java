package com.tornerel.tax.core.util.check;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the device's developer options are on.
 */
public class DeveloperOptionsCheck {

    public static boolean check(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        } catch (Exception | Error e) {
            return false;
        }
    }
}
