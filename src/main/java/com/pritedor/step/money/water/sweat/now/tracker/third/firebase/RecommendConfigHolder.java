package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

/**
 * Other name of {@link RecommendConfigManager}.
 */
public class RecommendConfigHolder extends RecommendConfigManager {
}
