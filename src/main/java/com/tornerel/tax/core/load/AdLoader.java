package com.tornerel.tax.core.load;

import com.tornerel.tax.b.d.AdResponse;

/**
 * Keeps the ad response that a loader works on.
 */
public class AdLoader {
    public AdResponse adResponse;

    public static AdLoader create(AdResponse adResponse) {
        AdLoader loader = new AdLoader();
        loader.adResponse = adResponse;
        return loader;
    }

    public void update(AdResponse adResponse) {
        this.adResponse = adResponse;
    }
}
