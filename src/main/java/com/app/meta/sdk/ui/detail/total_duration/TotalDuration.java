/*
 * Empty final subclass of MetaOffer that adds no fields or behavior.
 */
package com.app.meta.sdk.ui.detail.total_duration;

import com.app.meta.sdk.api.offerwall.MetaOffer;

public final class TotalDuration extends MetaOffer {
}
