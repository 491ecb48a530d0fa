/*
 * Holds the network, placement id and eCPM of the ad that actually served, built through a fluent
 * builder. The item keeps a reference to the builder itself rather than copying its fields. Every
 * getter reads through the builder's static accessors, so a setter called on that builder after
 * build() changes what the item returns.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.common;

public class SecondaryLineItem {
    public SecondaryLineItem(SecondaryLineItemBuilder data) {
        this.data = data;
    }

    public static SecondaryLineItemBuilder builder() {
        return new SecondaryLineItemBuilder();
    }

    public String getAdUnitId() {
        return SecondaryLineItemBuilder.getAdUnitId(data);
    }

    public Network getNetwork() {
        return SecondaryLineItemBuilder.getNetwork(data);
    }

    public double getECpm() {
        return SecondaryLineItemBuilder.getECpm(data);
    }

    @Override
    public String toString() {
        return "SecondaryLineItem{" + "mNetwork=" + getNetwork() + ", mAdUnitId=" + getAdUnitId() + ", meCPM=" + getECpm() + '}';
    }

    /**
     * Shared with the builder that created it; if it is null, every getter throws
     * NullPointerException.
     */
    public SecondaryLineItemBuilder data;

    public static class SecondaryLineItemBuilder {
        public SecondaryLineItemBuilder() {
        }

        public static String getAdUnitId(SecondaryLineItemBuilder builder) {
            return builder.adUnitId;
        }

        public static Network getNetwork(SecondaryLineItemBuilder builder) {
            return builder.network;
        }

        public static double getECpm(SecondaryLineItemBuilder builder) {
            return builder.eCpm;
        }

        public SecondaryLineItem build() {
            return new SecondaryLineItem(this);
        }

        public SecondaryLineItemBuilder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public SecondaryLineItemBuilder setNetwork(Network network) {
            this.network = network;
            return this;
        }

        public SecondaryLineItemBuilder setECpm(double eCpm) {
            this.eCpm = eCpm;
            return this;
        }

        public String adUnitId;
        public Network network;
        /**
         * Stays 0.0 unless setECpm is called; MaxNetworkHelper passes 1000 times the ad revenue.
         */
        public double eCpm;
    }
}
