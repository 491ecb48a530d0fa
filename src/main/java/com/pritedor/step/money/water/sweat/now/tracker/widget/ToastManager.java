/*
 * Process-wide toast gate. show displays a toast on the main thread and then drops further toasts
 * until a reset, posted two seconds after the call, clears the flag.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.widget.Toast;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

public class ToastManager {

    public static ToastManager instance;

    public boolean cooldown;

    /**
     * Creates the single instance on first use, inside a block locked on the class.
     */
    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    public void show(final Toast toast) {
        if (cooldown) {
            return;
        }

        // allow the next toast after two seconds
        ThreadUtil2.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                cooldown = false;
            }
        }, 2000L);

        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                toast.show();
                cooldown = true;
            }
        });
    }


}
