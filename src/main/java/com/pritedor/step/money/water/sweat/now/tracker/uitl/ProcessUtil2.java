package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Name of the running process.
 */
public class ProcessUtil2 {

    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Whether the process is the app's main process (named after its package).
     */
    public static boolean isCurrentProcess(Context context, String processName) {
        return TextUtils.isEmpty(processName) || TextUtils.equals(processName, context.getPackageName());
    }
}
