/*
 * Holds a flat, Gson-serializable snapshot of one offer together with its advertiser's attributes.
 * Both constructors call bindAdvertiser first. The MetaOffer path copies the offer's identity,
 * status and stage, then its timing through bindOffer. The MetaOfferProgress path copies only the
 * id and stage, leaving tag and category blank and timing at zero. Identity is offerId plus
 * packageName, so two instances for the same offer and package compare equal even if their status
 * or timing differ, which decides how they behave as set members or map keys.
 */
package com.app.meta.sdk.core.meta.duration

import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferProgress
import com.google.gson.annotations.SerializedName

import java.util.Objects

class DurationOffer() {

    constructor(advertiser: MetaAdvertiser, offer: MetaOffer) : this() {
        bindAdvertiser(advertiser)

        this.offerId = offer.id
        this.offerTag = offer.tag
        this.offerCategory = offer.category
        this.offerStatus = offer.status
        this.index = offer.currentStage

        bindOffer(offer)
    }

    /**
     * A progress record has no status or timing, so offerStatus stays empty and every timing field
     * stays 0 unless bindOffer is called later.
     */
    constructor(advertiser: MetaAdvertiser, progress: MetaOfferProgress) : this() {
        bindAdvertiser(advertiser)

        this.offerId = progress.offerId
        this.offerTag = ""
        this.offerCategory = ""
        this.index = progress.stage
    }

    /**
     * Overwrites only the offer-wall and advertiser fields, leaving offer identity, stage and
     * timing untouched.
     */
    fun bindAdvertiser(advertiser: MetaAdvertiser) {
        this.offerWallId = advertiser.offerWallId

        this.advertiserId = advertiser.getId()
        this.packageName = advertiser.packageName
        this.advertiserGenre = advertiser.genre
        this.advertiserInstallCount = advertiser.installCount
        this.advertiserScore = advertiser.score
        this.advertiserMonetization = advertiser.monetization
        this.appStoreType = advertiser.appStoreType
    }

    /**
     * Copies timing and cheat data, renaming canPlayTime to duration and expireTime to endTime.
     */
    fun bindOffer(offer: MetaOffer) {
        this.duration = offer.canPlayTime
        this.startTime = offer.startTime
        this.endTime = offer.expireTime
        // Stores time net of completed stages: for example, currentTime 900 with
        // stageCompletedDuration 600 stores 300.
        this.currentTime = offer.currentTime - offer.stageCompletedDuration
        this.cheatTime = offer.cheatTime
        this.cheatType = offer.cheatType
    }

    @SerializedName("offerwall_id")
    var offerWallId = ""

    @SerializedName("adv_id")
    var advertiserId: Long = 0

    @SerializedName("offer_id")
    var offerId: Long = 0

    @SerializedName("offer_tag")
    var offerTag = ""

    @SerializedName("offer_category")
    var offerCategory = ""

    @SerializedName("offer_status")
    var offerStatus = ""

    @SerializedName("index")
    var index = 0

    @SerializedName("pkg")
    var packageName = ""

    @SerializedName("adv_genre")
    var advertiserGenre = ""

    @SerializedName("adv_install_count")
    var advertiserInstallCount: Long = 0

    @SerializedName("adv_score")
    var advertiserScore = 0f

    @SerializedName("adv_monetization")
    var advertiserMonetization = ""

    @SerializedName("ast")
    var appStoreType = 0

    @SerializedName("start_time")
    var startTime: Long = 0

    @SerializedName("end_time")
    var endTime: Long = 0

    @SerializedName("duration")
    var duration: Long = 0

    /**
     * The fields from here on have no SerializedName, so Gson writes them under their property
     * names.
     */
    var currentTime: Long = 0

    var cheatTime: Long = 0

    var isCompleteOffer: Boolean = false

    var cheatType = ""

    /**
     * Only offerId and packageName take part; hashCode hashes the same pair, so equal instances
     * always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DurationOffer) return false
        return this.offerId == other.offerId && Objects.equals(
            this.packageName, other.packageName
        )
    }

    override fun hashCode(): Int {
        return Objects.hash(offerId, packageName)
    }

    override fun toString(): String {
        return "DurationOffer{" + "offerWallId=" + offerWallId + ", advertiserId=" + advertiserId + ", offerId=" + offerId + ", offerTag=" + offerTag + ", offerCategory=" + offerCategory + ", offerStatus=" + offerStatus + ", index=" + index + ", packageName=" + packageName + ", advertiserGenre=" + advertiserGenre + ", advertiserInstallCount=" + advertiserInstallCount + ", advertiserScore=" + advertiserScore + ", advertiserMonetization=" + advertiserMonetization + ", appStoreType=" + appStoreType + ", startTime=" + startTime + ", endTime=" + endTime + ", duration=" + duration + ", currentTime=" + currentTime + ", cheatTime=" + cheatTime + ", cheatType=" + cheatType + '}'
    }
}
