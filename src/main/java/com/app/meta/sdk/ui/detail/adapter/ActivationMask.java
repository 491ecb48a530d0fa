/*
 * An empty final subtype of MetaOffer that adds no fields or behavior.
 */
package com.app.meta.sdk.ui.detail.adapter;

import com.app.meta.sdk.api.offerwall.MetaOffer;

public final class ActivationMask extends MetaOffer {
}
