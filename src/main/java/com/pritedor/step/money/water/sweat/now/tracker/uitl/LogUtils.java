package com.pritedor.step.money.water.sweat.now.tracker.uitl;

/**
 * Same as {@link LogUtil2}.
 */
public class LogUtils extends LogUtil2 {
}
