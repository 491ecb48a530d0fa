/*
 * Callback with one method that receives the MetaOffer for details.
 */
package com.app.meta.sdk.ui.detail.listener;

import com.app.meta.sdk.api.offerwall.MetaOffer;

public interface OfferDetailListener {
    void onOfferDetail(MetaOffer offer);
}
