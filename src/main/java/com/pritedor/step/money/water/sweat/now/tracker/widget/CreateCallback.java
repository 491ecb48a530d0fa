/*
 * Callback through which ActivityDialog reports its onCreate and saved state.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.os.Bundle;

public interface CreateCallback {
    void onCreated(Bundle bundle);
}
