/*
 * Decides whether the app's own process is in the foreground. It scans ActivityManager's running
 * processes for one named exactly like the package with IMPORTANCE_FOREGROUND.
 */
package com.pritedor.step.money.water.sweat.now.tracker.event.thinkinganalytics;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ForegroundChecker {
    public static boolean isAppInForeground(Context context) {
        // Never reassigned, so a null context, no ActivityManager, an empty list, no match or any
        // thrown Exception or Error all give false.
        boolean result = false;
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
                    if (tasks != null && tasks.size() > 0) {
                        for (ActivityManager.RunningAppProcessInfo process : tasks) {
                            // The name must match exactly, so a process whose name adds a colon
                            // suffix to the package never counts.
                            if (process != null
                                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    && process.processName.equals(context.getPackageName())) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
