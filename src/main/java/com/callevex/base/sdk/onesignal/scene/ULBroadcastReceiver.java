/*
 * Listens for the device-unlock broadcast and turns it into the "unlock" scene trigger through
 * SceneHelper. register attaches a single receiver to the application context, so it outlives any
 * activity. The static flag makes later calls no-ops within the process.
 */
package com.callevex.base.sdk.onesignal.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.callevex.base.sdk.util.Logger;

public class ULBroadcastReceiver extends BroadcastReceiver {

    public static boolean registered;

    public static void register(Context context) {
        if (registered) {
            return;
        }
        // The flag is set before registering, so a registration that throws is never retried.
        registered = true;
        Logger.debug("ULBroadcastReceiver", "start");
        try {
            ULBroadcastReceiver receiver = new ULBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            // RECEIVER_EXPORTED exists only from API 33, so older versions use the two-argument
            // overload.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, intentFilter);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, an empty action or any other action is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(Intent.ACTION_USER_PRESENT)) {
                    SceneHelper.triggerScene(context, "unlock");
                }
            }
        }
    }
}
