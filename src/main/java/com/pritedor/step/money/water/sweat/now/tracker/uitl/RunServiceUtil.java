package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.content.Context;
import android.content.Intent;

import com.pritedor.step.money.water.sweat.now.tracker.step.RunService;

/**
 * Starts the step counting service.
 */
public class RunServiceUtil {

    public static final String TAG = "RunServiceUtil";

    public static void startRunService(Context context) {
        try {
            context.startService(new Intent(context, RunService.class));
        } catch (Exception e) {
            // not allowed from the background
            LogUtil2.error(TAG, "startRunService: " + e);
        }
    }

    public static void start(Context context) {
        startRunService(context);
    }

    public static void startServices(Context context) {
        startRunService(context);
    }
}
