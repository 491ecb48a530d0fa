package com.pritedor.step.money.water.sweat.now.tracker.step;

/**
 * EventBus event of the step counter.
 */
public class StepEvent {

    public int type;

    public StepEvent(int type) {
        this.type = type;
    }
}
