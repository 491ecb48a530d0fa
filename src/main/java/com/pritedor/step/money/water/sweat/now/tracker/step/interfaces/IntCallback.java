/*
 * Callback interface that delivers a single int value.
 */
package com.pritedor.step.money.water.sweat.now.tracker.step.interfaces;

public interface IntCallback {
    void onValue(int value);
}
