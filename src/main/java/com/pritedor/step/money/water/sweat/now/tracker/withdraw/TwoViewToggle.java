/*
 * Switches between two views that share a place in a layout, showing one and hiding the other.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw;

import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;

public class TwoViewToggle {
    public View firstView;
    public View secondView;

    public TwoViewToggle(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Posted to the main thread, so it can be called off the UI thread. The second view becomes
     * GONE and frees its space.
     */
    public void showFirst() {
        ThreadUtil2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                firstView.setVisibility(View.VISIBLE);
                secondView.setVisibility(View.GONE);
            }
        });
    }

    public void showSecond() {
        // Runs on the calling thread and makes the first view INVISIBLE, so it keeps its space
        // while hidden.
        firstView.setVisibility(View.INVISIBLE);
        secondView.setVisibility(View.VISIBLE);
    }
}
