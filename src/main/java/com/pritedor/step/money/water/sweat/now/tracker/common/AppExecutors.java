package com.pritedor.step.money.water.sweat.now.tracker.common;

/**
 * Same as {@link BackgroundExecutor}.
 */
public class AppExecutors extends BackgroundExecutor {
}
