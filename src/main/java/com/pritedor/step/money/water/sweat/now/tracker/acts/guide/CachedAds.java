/*
 * Holds one guide point's filtered advertiser list together with the epoch-millisecond time after
 * which a non-forced request fetches it again.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.guide;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;

import java.util.List;

public class CachedAds {

    public long expireTime;
    public List<MetaAdvertiser> advertisers;

    public CachedAds(long expireTime, List<MetaAdvertiser> advertisers) {
        this.expireTime = expireTime;
        this.advertisers = advertisers;
    }
}
