package com.tornerel.tax.vast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a VAST ad carries for measurement: its viewability vendors.
 */
public class VastConfig implements Serializable {
    public final List<ViewabilityVendor> viewabilityVendors = new ArrayList<>();

    public List<ViewabilityVendor> getViewabilityVendors() {
        return viewabilityVendors;
    }
}
