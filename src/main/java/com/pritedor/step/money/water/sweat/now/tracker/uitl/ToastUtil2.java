package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast, on the main thread.
 */
public class ToastUtil2 {

    public static void showToast(final Context context, final String message) {
        if (context == null) {
            return;
        }
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Context context, int messageId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(messageId));
    }
}
