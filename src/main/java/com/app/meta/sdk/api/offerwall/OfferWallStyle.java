/*
 * Int constants that select an offer wall layout: large picture or thumbnail.
 */
package com.app.meta.sdk.api.offerwall;

public interface OfferWallStyle {
    int LargePic = 0;
    int Thumbnail = 1;
}
