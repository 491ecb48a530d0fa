/*
 * Callback interface with no arguments, used to signal that an operation is done.
 */
package com.pritedor.step.money.water.sweat.now.tracker.step.interfaces;

public interface SimpleCallback {
    void onDone();
}
