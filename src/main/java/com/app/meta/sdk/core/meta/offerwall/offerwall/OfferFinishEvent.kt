/*
 * Holds the fields of an offer-finish report as a Gson data object. Each property is bound to a
 * snake_case JSON key by @SerializedName, and toString gives a one-line dump of every field.
 */
package com.app.meta.sdk.core.meta.offerwall.offerwall

import com.google.gson.annotations.SerializedName

class OfferFinishEvent {
    /**
     * Numeric ids default to 0 and strings default to empty, so Gson writes every key even when a
     * caller never sets it.
     */
    @SerializedName("advertiser_detail_id")
    var advDetailId: Long = 0
    @SerializedName("advertiser_id")
    var advId: Long = 0
    @SerializedName("offer_id")
    var offerId: Long = 0
    @SerializedName("start_time")
    var startTime: Long = 0
    @SerializedName("report_duration")
    var duration: Long = 0
    @SerializedName("offerwall_id")
    var offerWallId: String = ""
    @SerializedName("category")
    var category: String = ""
    @SerializedName("stage")
    var stage = 1
    @SerializedName("rt_id")
    var requestTrackingId: String = ""

    /**
     * Fields are printed under their Kotlin names rather than their JSON keys, starting with
     * offerWallId.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("OfferFinishEvent").append("{")
                .append("offerWallId=").append(offerWallId)
                .append(", advDetailId=").append(advDetailId)
                .append(", advId=").append(advId)
                .append(", offerId=").append(offerId)
                .append(", category=").append(category)
                .append(", stage=").append(stage)
                .append(", startTime=").append(startTime)
                .append(", duration=").append(duration)
                .append(", requestTrackingId=").append(requestTrackingId)
                .append("}")
        }.toString()
    }
}
