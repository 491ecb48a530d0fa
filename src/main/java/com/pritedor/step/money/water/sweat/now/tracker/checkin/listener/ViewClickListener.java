/*
 * Single-method click callback that receives the clicked View.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.listener;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
