package com.pritedor.step.money.water.sweat.now.tracker.uitl;

/**
 * Same as {@link ThreadUtil2}.
 */
public class ThreadUtil extends ThreadUtil2 {
}
