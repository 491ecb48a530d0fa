package com.pritedor.step.money.water.sweat.now.tracker.uitl;

/**
 * Same as {@link ToastUtil2}.
 */
public class ToastUtil extends ToastUtil2 {
}
