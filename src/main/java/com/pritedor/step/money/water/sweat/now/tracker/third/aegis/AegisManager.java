package com.pritedor.step.money.water.sweat.now.tracker.third.aegis;

/**
 * Other name of {@link AegisHelper}.
 */
public class AegisManager extends AegisHelper {
}
