/*
 * Logs that the Play review launch flow finished; the task's result is never inspected.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.rateus;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

public class RateUsLaunchListener implements OnCompleteListener<Void> {

    @Override
    public void onComplete(Task<Void> task) {
        LogUtil2.debug("RateUsHelper", "launchReviewFlow, onComplete");
    }
}
