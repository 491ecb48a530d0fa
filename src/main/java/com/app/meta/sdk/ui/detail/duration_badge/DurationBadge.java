/*
 * Empty final subclass of MetaOffer that adds no fields or behavior.
 */
package com.app.meta.sdk.ui.detail.duration_badge;

import com.app.meta.sdk.api.offerwall.MetaOffer;

public final class DurationBadge extends MetaOffer {}
