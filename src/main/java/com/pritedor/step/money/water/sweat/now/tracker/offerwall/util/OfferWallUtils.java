package com.pritedor.step.money.water.sweat.now.tracker.offerwall.util;

/**
 * Other name of {@link MetaHelper}.
 */
public class OfferWallUtils extends MetaHelper {
}
