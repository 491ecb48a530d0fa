package com.pritedor.step.money.water.sweat.now.tracker.uitl;

/**
 * Same as {@link ScreenUtil2}.
 */
public class ScreenUtil extends ScreenUtil2 {
}
