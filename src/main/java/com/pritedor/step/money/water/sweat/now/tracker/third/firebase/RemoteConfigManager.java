package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

/**
 * Other name of {@link RemoteConfigHelper}.
 */
public class RemoteConfigManager extends RemoteConfigHelper {
}
