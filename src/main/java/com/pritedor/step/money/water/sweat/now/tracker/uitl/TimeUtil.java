package com.pritedor.step.money.water.sweat.now.tracker.uitl;

/**
 * Same as {@link TimeUtil2}.
 */
public class TimeUtil extends TimeUtil2 {
}
