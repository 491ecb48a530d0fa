package com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.common;

/**
 * Ad networks of a MAX impression, with the sdk id that {@link SdkIdMapper} maps to a network code.
 */
public enum Network {
    UNKNOWN(0),
    ADMOB(1),
    DFP(2),
    INMOBI(3),
    FACEBOOK(4),
    IRON_SOURCE(5),
    APPLOVIN(6),
    UNITY(7),
    CHARTBOOST(8),
    TAPJOY(9),
    MINTEGRAL(10),
    MAIO(11),
    ADCOLONY(12),
    VUNGLE(13),
    PANGLE(14),
    NEND(15),
    FYBER(16),
    MOPUB(17),
    APPLOVIN_EXCHANGE(18);

    private final int sdkId;

    Network(int sdkId) {
        this.sdkId = sdkId;
    }

    public int getSdkId() {
        return sdkId;
    }
}
