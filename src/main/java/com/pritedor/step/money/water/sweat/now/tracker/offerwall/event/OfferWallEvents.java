package com.pritedor.step.money.water.sweat.now.tracker.offerwall.event;

/**
 * Other name of {@link EventReport}.
 */
public class OfferWallEvents extends EventReport {
}
