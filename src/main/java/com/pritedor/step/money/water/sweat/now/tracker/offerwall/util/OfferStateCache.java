package com.pritedor.step.money.water.sweat.now.tracker.offerwall.util;

/**
 * Other name of {@link CacheManager2}.
 */
public class OfferStateCache extends CacheManager2 {
    public static final OfferStateCache INSTANCE = new OfferStateCache();
}
