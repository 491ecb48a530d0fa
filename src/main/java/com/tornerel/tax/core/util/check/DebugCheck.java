package com.tornerel.tax.core.util.check;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/**
 * Whether the app runs under a debugger or as a debuggable build.
 */
public class DebugCheck {

    public static boolean check(Context context) {
        try {
            return Debug.isDebuggerConnected() || Debug.waitingForDebugger()
                    || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception | Error e) {
            return false;
        }
    }
}
