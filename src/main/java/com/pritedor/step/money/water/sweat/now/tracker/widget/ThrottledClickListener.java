/*
 * Click listener that lets one click through to onThrottledClick and then ignores every click
 * until the owner calls reset. Reopening is manual rather than timed, so without reset the view
 * stays inert.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public boolean clickBlocked;

    public void reset(){
        clickBlocked = false;
    }

    @Override
    public void onClick(View v) {
        if (clickBlocked){
            return;
        }
        // stays blocked until reset() is called
        clickBlocked = true;
        onThrottledClick(v);
    }


    public abstract void onThrottledClick(View v);

    public interface OnCompleteListener2 {
        void onComplete();
    }

}
