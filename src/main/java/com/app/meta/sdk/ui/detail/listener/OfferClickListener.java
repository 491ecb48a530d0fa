/*
 * Callback with one method that receives the clicked MetaOffer.
 */
package com.app.meta.sdk.ui.detail.listener;

import com.app.meta.sdk.api.offerwall.MetaOffer;

public interface OfferClickListener {
    void onOfferClick(MetaOffer offer);
}
