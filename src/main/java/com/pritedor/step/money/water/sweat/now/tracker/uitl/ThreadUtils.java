package com.pritedor.step.money.water.sweat.now.tracker.uitl;

/**
 * Same as {@link ThreadUtil2}.
 */
public class ThreadUtils extends ThreadUtil2 {
}
