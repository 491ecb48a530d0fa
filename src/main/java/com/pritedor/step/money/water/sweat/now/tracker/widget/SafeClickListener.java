/*
 * Click listener that runs onSafeClick at most once per second. The first click sets a cooldown
 * flag, and later clicks are dropped until a Handler clears the flag 1000 ms afterwards.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.os.Handler;
import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    public boolean inCooldown;

    @Override
    public void onClick(View v) {
        if (inCooldown){
            return;
        }
        inCooldown = true;

        onSafeClick(v);

        // Handler() binds to the calling thread's Looper, so onClick must run on a thread that has
        // one, as view clicks do.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inCooldown=false;
            }
        },1000);

    }

    public abstract void onSafeClick(View v);
}
