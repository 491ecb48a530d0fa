package com.pritedor.step.money.water.sweat.now.tracker.acts.recommend;

/**
 * Other name of {@link AdvertiserTracker}.
 */
public class RecommendEventLogger extends AdvertiserTracker {
}
