/*
 * A Room row that snapshots one offer and its advertiser: the secondary constructor copies the
 * offer's id and tag and all other fields from the advertiser, and Room persists them in the
 * InstallingOffer table. The migrations in MetaDataBase extend that table, and the
 * event_track_list column is stored as JSON text through StringListConverter. Equality and hashing
 * look only at packageName, so sets and lookups treat rows for the same package as one.
 */
package com.app.meta.sdk.core.meta.install

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import java.util.Objects

/**
 * With no tableName given, the table is named InstallingOffer, which is the name the ALTER TABLE
 * migrations in MetaDataBase target.
 */
@Entity
class InstallingOffer {
    // 自增 id
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "offer_wall_id")
    var offerWallId: String? = null

    // 广告 id
    @ColumnInfo(name = "advertise_id")
    var advertiseId: Long = 0

    @ColumnInfo(name = "advertiser_detail_id")
    var advertiserDetailId: Long = 0

    // offer id
    @ColumnInfo(name = "offer_id")
    var offerId: Long = 0

    // offer tag
    @ColumnInfo(name = "offer_tag")
    var offerTag: String? = null

    // 广告包名
    @ColumnInfo(name = "package_name")
    var packageName: String? = null

    // 广告类型
    @ColumnInfo(name = "adv_genre")
    var advertiserGenre: String? = null

    // 安装人数
    @ColumnInfo(name = "adv_install_count")
    var advertiserInstallCount: Long = 0

    // 广告分数
    @ColumnInfo(name = "adv_score")
    var advertiserScore: Float = 0.0f

    // 广告变现标签
    @ColumnInfo(name = "adv_monetization")
    var advertiserMonetization: String? = null

    // 上报地址
    @ColumnInfo(name = "event_track_list")
    var eventTrackList: ArrayList<String>? = null

    // request_tracking_id
    @ColumnInfo(name = "rt_id")
    var rtId: String? = null

    // 应用市场类型
    @ColumnInfo(name = "ast")
    var appStoreType: Int = 0

    /**
     * Room can build a row through this empty constructor and then set each var.
     */
    constructor()

    /**
     * Only id and tag come from the offer; every other field is read from the advertiser. The row
     * id stays 0 until Room inserts it.
     */
    constructor(offer: MetaOffer, advertiser: MetaAdvertiser) : this() {
        offerWallId = advertiser.offerWallId
        advertiserDetailId = advertiser.advertiserDetailId
        offerId = offer.id
        offerTag = offer.tag
        packageName = advertiser.packageName
        advertiseId = advertiser.getId()
        advertiserGenre = advertiser.genre
        advertiserInstallCount = advertiser.installCount
        advertiserScore = advertiser.score
        advertiserMonetization = advertiser.monetization
        appStoreType = advertiser.appStoreType
        eventTrackList = advertiser.eventTrackingUrlList
        rtId = advertiser.requestTrackingId
    }

    /**
     * Only packageName is compared. Two rows with different ids or offers for the same package are
     * equal, and two rows with null packageName are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallingOffer) return false
        return packageName == other.packageName
    }

    override fun hashCode(): Int {
        // Hashes the same single field that equals compares, so equal rows land in the same hash
        // bucket.
        return Objects.hash(packageName)
    }

    override fun toString(): String {
        return "InstallingOffer{" +
                "id=" + id +
                ", offerWallId=" + offerWallId +
                ", offerId=" + offerId +
                ", offerTag=" + offerTag +
                ", packageName=" + packageName +
                ", advertiseId=" + advertiseId +
                ", advertiserGenre=" + advertiserGenre +
                ", advertiserInstallCount=" + advertiserInstallCount +
                ", advertiserScore=" + advertiserScore +
                ", advertiserMonetization=" + advertiserMonetization +
                ", eventTrackList=" + eventTrackList +
                ", rtId=" + rtId +
                ", appStoreType=" + appStoreType +
                '}'
    }
}
