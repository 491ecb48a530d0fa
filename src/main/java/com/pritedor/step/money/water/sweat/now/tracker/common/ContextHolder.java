package com.pritedor.step.money.water.sweat.now.tracker.common;

/**
 * Same as {@link AppContextHolder}.
 */
public class ContextHolder extends AppContextHolder {
}
