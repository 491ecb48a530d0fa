package com.bririlin.meta.helpcenter.bean;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

/**
 * 申诉时选择的广告主或 offer
 */
public class Selection {

    public MetaAdvertiser mMetaAdvertiser;

    public MetaOffer mMetaOffer;
}
