package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

/**
 * network_internal_config, read by {@link RemoteConfigHelper#getNetworkInternalConfig()}.
 */
public class NetworkInternalConfig {
}
