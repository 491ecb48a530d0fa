package com.pritedor.step.money.water.sweat.now.tracker.third.richox;

/**
 * Other name of {@link RichOxManager}.
 */
public class MissionHelper extends RichOxManager {
}
