/*
 * Callback interface that delivers two int values, stepA and stepB, together.
 */
package com.pritedor.step.money.water.sweat.now.tracker.step.interfaces;

public interface IntPairCallback {
    void onPair(int stepA, int stepB);
}
